package com.tapsdk.tapad;

import android.content.Context;

/** Stand-in for the TapAd SDK, an ad service that cannot be had here: init records the config. */
public final class TapAdSdk {
    private static volatile TapAdConfig config;

    private TapAdSdk() {
    }

    public static void init(Context context, TapAdConfig config) {
        TapAdSdk.config = config;
    }
}
