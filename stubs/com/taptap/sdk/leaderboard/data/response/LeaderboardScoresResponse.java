package com.taptap.sdk.leaderboard.data.response;

import com.taptap.sdk.leaderboard.data.response.common.Score;

import java.util.List;

/** Stand-in for the TapTap SDK, which cannot be had here: one page of a leaderboard. */
public class LeaderboardScoresResponse {
    private final List<Score> scores;
    private final String nextPage;

    public LeaderboardScoresResponse(List<Score> scores, String nextPage) {
        this.scores = scores;
        this.nextPage = nextPage;
    }

    public List<Score> getScores() {
        return scores;
    }

    /** The position of the next page, or null on the last page. */
    public String getNextPage() {
        return nextPage;
    }
}
