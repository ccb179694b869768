package com.tapsdk.tapad;

/** Stand-in for the TapAd SDK, an ad service that cannot be had here: what the app lets the ad SDK use. */
public interface TapAdCustomController {
    boolean alist();

    boolean isCanUseWriteExternal();

    boolean isCanUsePhoneState();

    boolean isCanUseLocation();

    boolean isCanUseSensor();
}
