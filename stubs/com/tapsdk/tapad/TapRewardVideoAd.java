package com.tapsdk.tapad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the TapAd SDK, an ad service that cannot be had here: a rewarded video that plays as
 * for a viewer who watches to the end, its events posted to the main thread.
 */
public class TapRewardVideoAd {
    private final AdRequest request;
    private RewardAdInteractionListener listener;

    TapRewardVideoAd(AdRequest request) {
        this.request = request;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        final RewardAdInteractionListener l = listener;
        // Ignores the activity and shows nothing: all events fire in one main-thread task, with no
        // skip, click or error, unlike the SDK.
        new Handler(Looper.getMainLooper()).post(() -> {
            l.onAdShow(this);
            l.onAdValidShow(this);
            l.onVideoComplete(this);
            l.onRewardVerify(this, true, request.rewardAmount, request.rewardName, 0, "");
            l.onAdClose(this);
        });
    }

    public interface RewardAdInteractionListener {
        void onAdShow(TapRewardVideoAd ad);

        void onAdValidShow(TapRewardVideoAd ad);

        void onVideoError(TapRewardVideoAd ad);

        void onVideoComplete(TapRewardVideoAd ad);

        void onSkippedVideo(TapRewardVideoAd ad);

        void onAdClose(TapRewardVideoAd ad);

        void onAdClick(TapRewardVideoAd ad);

        void onRewardVerify(TapRewardVideoAd ad, boolean verified, int rewardAmount, String rewardName, int errorCode, String message);
    }
}
