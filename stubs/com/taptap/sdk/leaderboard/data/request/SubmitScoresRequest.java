package com.taptap.sdk.leaderboard.data.request;

/** Stand-in for the TapTap SDK, which cannot be had here: the scores that a submit sends. */
public class SubmitScoresRequest {

    public static class ScoreItem {
        private final String leaderboardId;
        private final long score;

        public ScoreItem(String leaderboardId, long score) {
            this.leaderboardId = leaderboardId;
            this.score = score;
        }

        public String getLeaderboardId() {
            return leaderboardId;
        }

        public long getScore() {
            return score;
        }
    }
}
