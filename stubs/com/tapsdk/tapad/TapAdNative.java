package com.tapsdk.tapad;

/** Stand-in for the TapAd SDK, an ad service that cannot be had here: loads a rewarded video made for the request. */
public class TapAdNative {

    TapAdNative() {
    }

    public void loadRewardVideoAd(AdRequest request, RewardVideoAdListener listener) {
        // Answers at once, with no network load, onRewardVideoCached or onError, unlike the SDK.
        listener.onRewardVideoAdLoad(new TapRewardVideoAd(request));
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TapRewardVideoAd ad);

        void onRewardVideoCached(TapRewardVideoAd ad);
    }
}
