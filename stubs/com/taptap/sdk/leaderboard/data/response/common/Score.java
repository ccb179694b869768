package com.taptap.sdk.leaderboard.data.response.common;

/** Stand-in for the TapTap SDK, which cannot be had here: a player's score and rank on a leaderboard. */
public class Score {
    private final Integer rank;
    private final Long score;
    private final User user;

    public Score(Integer rank, Long score, User user) {
        this.rank = rank;
        this.score = score;
        this.user = user;
    }

    public Integer getRank() {
        return rank;
    }

    public Long getScore() {
        return score;
    }

    public String getRankDisplay() {
        return String.valueOf(rank);
    }

    public User getUser() {
        return user;
    }

    public static class User {
        private final String name;
        private final String openid;
        private final String avatar;

        public User(String name, String openid, String avatar) {
            this.name = name;
            this.openid = openid;
            this.avatar = avatar;
        }

        public String getName() {
            return name;
        }

        public String getOpenid() {
            return openid;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
