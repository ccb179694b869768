package com.tapsdk.tapad;

import android.app.Activity;

/** Stand-in for the TapAd SDK, an ad service that cannot be had here: hands out the ad loader. */
public final class TapAdManager {
    private static final TapAdManager INSTANCE = new TapAdManager();

    private TapAdManager() {
    }

    public static TapAdManager get() {
        return INSTANCE;
    }

    public TapAdNative createAdNative(Activity activity) {
        return new TapAdNative();
    }
}
