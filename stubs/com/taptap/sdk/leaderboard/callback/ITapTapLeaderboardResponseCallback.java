package com.taptap.sdk.leaderboard.callback;

/** Stand-in for the TapTap SDK, which cannot be had here: the answer to a leaderboard request. */
public interface ITapTapLeaderboardResponseCallback<T> {
    void onSuccess(T response);

    void onFailure(int code, String message);
}
