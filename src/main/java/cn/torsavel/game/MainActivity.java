/*
 * Builds the only screen: a JavaScript-enabled WebView that gets each bridge from TapBridgeHost
 * and AdBridgeHost, under that host's JS name, when its BuildConfig flag is set and the host
 * returns non-null, then loads the bundled page.
 */
package cn.torsavel.game;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the game page in a WebView and registers the TapTap and TapAd bridges on it.
 */
public class MainActivity extends Activity {

    static final String PAGE_URL = "file:///android_asset/index.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        if (BuildConfig.TAPTAP_ENABLED) {
            Object tap = TapBridgeHost.create(this, webView);
            if (tap != null) webView.addJavascriptInterface(tap, TapBridgeHost.JS_NAME);
        }
        if (BuildConfig.TAPAD_ENABLED) {
            Object ad = AdBridgeHost.create(this, webView);
            if (ad != null) webView.addJavascriptInterface(ad, AdBridgeHost.JS_NAME);
        }
        // The bridges are added before loadUrl because a WebView exposes an added object only to
        // pages loaded after the call.
        webView.loadUrl(PAGE_URL);
        setContentView(webView);
    }
}
