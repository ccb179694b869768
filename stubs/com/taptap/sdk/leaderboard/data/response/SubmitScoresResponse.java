package com.taptap.sdk.leaderboard.data.response;

/** Stand-in for the TapTap SDK, which cannot be had here: the answer to a submit that was stored. */
public class SubmitScoresResponse {
}
