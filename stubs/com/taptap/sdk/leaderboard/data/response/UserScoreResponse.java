package com.taptap.sdk.leaderboard.data.response;

import com.taptap.sdk.leaderboard.data.response.common.Score;

/** Stand-in for the TapTap SDK, which cannot be had here: the signed-in player's score on a leaderboard. */
public class UserScoreResponse {
    private final Score currentUserScore;

    public UserScoreResponse(Score currentUserScore) {
        this.currentUserScore = currentUserScore;
    }

    /** Null when the player has no score on that leaderboard. */
    public Score getCurrentUserScore() {
        return currentUserScore;
    }
}
