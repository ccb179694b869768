/*
 * Launches MainActivity under Robolectric and checks its title, the asset page it loaded, and that
 * each bridge name holds an object of the expected class.
 */
package cn.torsavel.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import cn.torsavel.game.ad.TapAdBridge;
import cn.torsavel.game.tap.TapBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchShowsThePageWithBothBridges() {
        // setup() drives the activity through create, start and resume, so onCreate has already
        // built the WebView and called loadUrl by the time it is read.
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowWebView webView = shadowOf(StartApp.webViewOf(activity));
        assertEquals(activity.getString(R.string.app_name), activity.getTitle().toString());
        assertEquals("file:///android_asset/index.html", webView.getLastLoadedUrl());
        // Both checks need a build with TAPTAP_ENABLED and TAPAD_ENABLED set, because a name with
        // no interface gives null and fails instanceof.
        assertTrue(webView.getJavascriptInterface(TapBridgeHost.JS_NAME) instanceof TapBridge);
        assertTrue(webView.getJavascriptInterface(AdBridgeHost.JS_NAME) instanceof TapAdBridge);
    }
}
