package com.taptap.sdk.initializer.api;

/** Stand-in for the TapTap SDK, which cannot be had here: the result of init. */
public interface TapInitCallback {
    void onInitSuccess();

    void onInitFail(int code, String message);
}
