/*
 * Exposes rewarded-video ads to page script through a WebView JavaScript interface. showRewarded
 * moves to the UI thread, initialises the ad SDK once, then loads and shows a rewarded video. The
 * SDK callbacks funnel into finish, which reports one outcome per request by calling
 * window.__tapAdResult. pendingReqId and rewarded are shared state: at most one request is
 * outstanding, and rewarded records whether the reward was verified before the ad closed.
 */
package cn.torsavel.game.ad;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cn.torsavel.game.BuildConfig;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.TapAdCustomController;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapAdSdk;
import com.tapsdk.tapad.TapRewardVideoAd;

public class TapAdBridge {

    private static final String TAG = "TapAdBridge";
    private final Activity activity;
    private final WebView webView;
    /**
     * Set before TapAdSdk.init runs, so ensureInit executes its body at most once, even if init
     * throws.
     */
    private boolean initialized;
    private TapAdNative adNative;

    /**
     * Id of the request in flight, or null when idle; a non-null value makes new requests fail
     * with busy.
     */
    private String pendingReqId;
    private boolean rewarded;

    public TapAdBridge(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }


    @JavascriptInterface
    public boolean isAvailable() {
        // Only checks that both configured ids parse as positive numbers; the SDK itself is not
        // queried.
        return num(BuildConfig.TAPAD_MEDIA_ID) > 0 && num(BuildConfig.TAPAD_SPACE_ID) > 0;
    }

    @JavascriptInterface
    public String version() {
        return "tapad-bridge/1";
    }

    @JavascriptInterface
    public void showRewarded(final String extra, final String reqId) {
        // JavaScript interface methods are invoked on a WebView background thread, so the request
        // is started on the UI thread instead.
        activity.runOnUiThread(() -> requestRewarded(extra, reqId));
    }

    private void requestRewarded(String extra, final String reqId) {
        // The busy reply goes straight to postResult under the new id; finish would drop it
        // because the id differs from the pending one.
        if (pendingReqId != null) {
            postResult(reqId, "failed", "busy");
            return;
        }

        // The slot is claimed before any SDK call, so the catch below still reaches finish with a
        // matching id and frees it.
        pendingReqId = reqId;
        rewarded = false;
        try {
            ensureInit();

            if (adNative == null) {
                adNative = TapAdManager.get().createAdNative(activity);
            }
            // The space id goes through num, so non-numeric text becomes 0; the page's extra
            // string is passed through unchanged.
            AdRequest adRequest = new AdRequest.Builder()
                    .withSpaceId(num(BuildConfig.TAPAD_SPACE_ID))
                    .withRewardName("翡翠奖励").withRewardAmount(1).withUserId("")
                    .withExtra1(extra)
                    .build();

            adNative.loadRewardVideoAd(adRequest, new TapAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int code, String msg) {
                    finish(reqId, "failed", "load:" + code + " " + msg);
                }

                @Override
                public void onRewardVideoAdLoad(TapRewardVideoAd ad) {
                    showAd(ad, reqId);
                }

                @Override
                public void onRewardVideoCached(TapRewardVideoAd ad) {
                }
            });
        } catch (Throwable t) {
            finish(reqId, "failed", "exception:" + t.getMessage());
        }
    }

    private void showAd(TapRewardVideoAd ad, final String reqId) {
        if (ad == null) {
            finish(reqId, "failed", "null-ad");
            return;
        }
        ad.setRewardAdInteractionListener(new TapRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow(TapRewardVideoAd tapRewardVideoAd) {

            }

            @Override
            public void onAdValidShow(TapRewardVideoAd tapRewardVideoAd) {

            }

            @Override
            public void onVideoError(TapRewardVideoAd tapRewardVideoAd) {
                // Ends the request here; a later close for the same id is ignored by finish, since
                // pendingReqId is already null.
                finish(reqId, "failed", "video-error");
            }

            @Override
            public void onVideoComplete(TapRewardVideoAd tapRewardVideoAd) {

            }

            @Override
            public void onSkippedVideo(TapRewardVideoAd tapRewardVideoAd) {

            }

            @Override
            public void onAdClose(TapRewardVideoAd tapRewardVideoAd) {
                // The outcome is decided only at close: success if onRewardVerify reported
                // verified earlier, otherwise cancelled.
                finish(reqId, rewarded ? "success" : "cancelled", "close");
            }

            @Override
            public void onAdClick(TapRewardVideoAd tapRewardVideoAd) {

            }

            @Override
            public void onRewardVerify(TapRewardVideoAd tapRewardVideoAd, boolean verified, int rewardAmount, String rewardName, int errorCode, String msg) {
                if (verified) {
                    rewarded = true;
                } else {
                    Log.w(TAG, "reward not verified, code=" + errorCode + " msg=" + msg);
                }
            }
        });
        ad.showRewardVideoAd(activity);
    }

    private void ensureInit() {
        if (initialized) return;
        initialized = true;

        // All five hooks answer false.
        TapAdCustomController controller = new TapAdCustomController() {
            @Override
            public boolean alist() {
                return false;
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return false;
            }

            @Override
            public boolean isCanUsePhoneState() {
                return false;
            }

            @Override
            public boolean isCanUseLocation() {
                return false;
            }

            @Override
            public boolean isCanUseSensor() {
                return false;
            }
        };

        TapAdConfig config = new TapAdConfig.Builder()
                .withMediaId(num(BuildConfig.TAPAD_MEDIA_ID))
                .withMediaName(BuildConfig.TAPAD_MEDIA_NAME).withMediaKey(BuildConfig.TAPAD_MEDIA_KEY)
                .enableDebug(BuildConfig.DEBUG).shakeEnabled(false)
                .withCustomController(controller)
                .build();
        TapAdSdk.init(activity.getApplicationContext(), config);
        Log.i(TAG, "TapADN init ok, space=" + num(BuildConfig.TAPAD_SPACE_ID));
    }

    private void finish(String reqId, String result, String detail) {
        // Mismatched or already-finished ids are dropped, so only the first outcome for each
        // request is posted.
        if (pendingReqId == null || !pendingReqId.equals(reqId)) return;
        pendingReqId = null;
        Log.i(TAG, "reward result " + result + " (" + detail + ")");
        postResult(reqId, result, detail);
    }

    private void postResult(final String reqId, final String result, final String detail) {
        // Keeps only letters, digits, underscore and hyphen so the id is safe inside the
        // single-quoted literal. For example, a.b'1 becomes ab1, and null becomes an empty string.
        final String rid = reqId == null ? "" : reqId.replaceAll("[^A-Za-z0-9_-]", "");
        String js = "window.__tapAdResult&&window.__tapAdResult('" + rid + "','" + result + "')";
        // Posted to the WebView's thread for evaluateJavascript; the window.__tapAdResult guard
        // makes the script do nothing when the page has no handler.
        webView.post(() -> {
            try {
                webView.evaluateJavascript(js, null);
            } catch (Throwable t) {
                Log.w(TAG, "evaluateJavascript failed: " + t.getMessage());
            }
        });
    }

    /**
     * Parses trimmed decimal text; null or unparsable text yields 0. For example, " 42 " gives 42
     * and "abc" gives 0.
     */
    private static long num(String s) {
        if (s == null) return 0;
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }


}
