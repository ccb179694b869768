/*
 * Creates the JavaScript ad bridge by reflection, so this class compiles without the ad classes.
 * It returns null when those classes are absent or construction throws.
 */
package cn.torsavel.game;

import android.app.Activity;
import android.webkit.WebView;

import java.lang.reflect.Constructor;

public final class AdBridgeHost {
    private AdBridgeHost(){}
    public static final String JS_NAME = "TapAdnBridge";
    private static final String IMPL_CLASS = "cn.torsavel.game.ad.TapAdBridge";

    public static Object create(Activity activity, WebView webView) {
        try {
            Class<?> clazz = Class.forName(IMPL_CLASS);
            Constructor<?> ctor = clazz.getConstructor(Activity.class, WebView.class);
            return ctor.newInstance(activity, webView);
        } catch (Throwable t) {
            return null;
        }
    }
}
