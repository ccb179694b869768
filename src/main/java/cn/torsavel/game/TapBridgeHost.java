package cn.torsavel.game;

import android.app.Activity;
import android.webkit.WebView;

import java.lang.reflect.Constructor;

/**
 * Instantiates the TapTap WebView bridge WITHOUT referencing the TapTap SDK
 * symbols at compile time. If the real `cn.torsavel.game.tap.TapBridge` class
 * is on the runtime classpath, it is created via reflection; otherwise null is
 * returned.
 */
public final class TapBridgeHost {
    private TapBridgeHost() {
    }

    public static final String JS_NAME = "TapTapBridge";
    private static final String IMPL_CLASS = "cn.torsavel.game.tap.TapBridge";

    /** @return a bridge instance, or null if the TapTap SDK is unavailable. */
    public static Object create(Activity activity, WebView webView) {
        // Catching Throwable covers a missing class, linkage errors from absent SDK dependencies,
        // and constructor exceptions. All of these yield null.
        try {
            Class<?> clazz = Class.forName(IMPL_CLASS);
            Constructor<?> ctor = clazz.getConstructor(Activity.class, WebView.class);
            return ctor.newInstance(activity, webView);
        } catch (Throwable ignored) {
            // SDK not bundled.
            return null;
        }
    }
}
