package com.taptap.sdk.leaderboard.data.request;

/** Stand-in for the TapTap SDK, which cannot be had here: which players a leaderboard lists. */
public enum LeaderboardCollection {
    PUBLIC
}
