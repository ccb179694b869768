/*
 * Checks TapAdBridge as MainActivity registers it: its availability and version, a rewarded ad
 * watched to the end, and a second request made while the first is still open. Each expected
 * answer is the exact script that result() builds.
 */
package cn.torsavel.game.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import cn.torsavel.game.AdBridgeHost;
import cn.torsavel.game.MainActivity;
import cn.torsavel.game.StartApp;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TapAdBridgeTest {
    private WebView webView;
    private TapAdBridge bridge;

    @Before
    public void launch() {
        webView = StartApp.webViewOf(Robolectric.buildActivity(MainActivity.class).setup().get());
        bridge = (TapAdBridge) shadowOf(webView).getJavascriptInterface(AdBridgeHost.JS_NAME);
    }

    private static String result(String reqId, String result) {
        return "window.__tapAdResult&&window.__tapAdResult('" + reqId + "','" + result + "')";
    }

    @Test
    public void availabilityFollowsTheShippedIds() {
        // BuildConfig ships the media id as a placeholder, not a number.
        assertFalse(bridge.isAvailable());
        assertEquals("tapad-bridge/1", bridge.version());
    }

    @Test
    public void watchedAdEndsInSuccess() {
        bridge.showRewarded("x", "ad1");
        assertEquals(Arrays.asList(result("ad1", "success")), StartApp.scripts(webView));
    }

    @Test
    public void secondRequestIsBusyAndIdsAreCleaned() {
        bridge.showRewarded("x", "a'b c");
        bridge.showRewarded("x", "ad2");
        // The second request is answered "failed" before the first one's "success" arrives. The
        // first id comes back with its quote and space removed, so "a'b c" becomes "abc".
        assertEquals(Arrays.asList(result("ad2", "failed"), result("abc", "success")), StartApp.scripts(webView));
    }
}
