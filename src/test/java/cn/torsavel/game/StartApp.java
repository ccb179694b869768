/*
 * A Robolectric test run as a console driver. start() reports the title, the page and which
 * bridges are registered. Then, for each non-blank line of the calls file, it finds the bridge
 * named before the first dot and picks a public method by name and argument count through
 * reflection. It converts the parsed arguments to that method's parameter types, invokes it and
 * prints what scripts() collects. The other tests reuse webViewOf and scripts.
 */
package cn.torsavel.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/**
 * The app's start. Robolectric hosts the app and its WebView runs no JavaScript, so this plays the
 * page's part: it launches MainActivity, prints what it shows, then makes the page calls in the file
 * named by -Dcalls, one a line such as {@code TapTapBridge.login("r1")}, and prints the scripts that
 * come back. Run as: mvn -q test -Dtest=StartApp -Dcalls=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView webView = webViewOf(activity);
        ShadowWebView shadow = shadowOf(webView);
        System.out.println("title: " + activity.getTitle());
        System.out.println("page: " + shadow.getLastLoadedUrl());
        for (String name : new String[]{TapBridgeHost.JS_NAME, AdBridgeHost.JS_NAME}) {
            System.out.println(name + (shadow.getJavascriptInterface(name) != null ? ": registered" : ": not registered"));
        }
        // -Dcalls must name a readable file: without it getProperty gives null and Paths.get
        // throws before any call is made.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            if (line.trim().isEmpty()) continue;
            System.out.println("> " + line.trim());
            // For TapTapBridge.login("r1"), dot is 12 and open is 18, giving bridge TapTapBridge
            // and method login; a line with no dot fails in substring.
            int dot = line.indexOf('.');
            int open = line.indexOf('(', dot);
            Object bridge = shadow.getJavascriptInterface(line.substring(0, dot).trim());
            String name = line.substring(dot + 1, open).trim();
            // The text between '(' and the last ')' is bracketed and parsed as JSON, so arguments
            // must be JSON literals: quoted strings, numbers, booleans or null.
            JSONArray args = new JSONArray("[" + line.substring(open + 1, line.lastIndexOf(')')) + "]");
            Method method = null;
            // If no method matches, method stays null and the run ends in a NullPointerException;
            // among overloads of equal arity, the last one listed wins.
            for (Method m : bridge.getClass().getMethods()) {
                if (m.getName().equals(name) && m.getParameterCount() == args.length()) method = m;
            }
            Object[] values = new Object[args.length()];
            for (int i = 0; i < values.length; i++) {
                Class<?> type = method.getParameterTypes()[i];
                // Only int, long and boolean are converted by type. Every other parameter is read
                // with getString, and a JSON null becomes Java null.
                values[i] = args.isNull(i) ? null : type == int.class ? args.getInt(i) : type == long.class ? args.getLong(i)
                        : type == boolean.class ? args.getBoolean(i) : args.getString(i);
            }
            Object result = method.invoke(bridge, values);
            if (method.getReturnType() != void.class) System.out.println("= " + result);
            for (String js : scripts(webView)) System.out.println("< " + js);
        }
    }

    /**
     * Takes the first child of the content frame, which is the WebView because onCreate passes it
     * straight to setContentView.
     */
    public static WebView webViewOf(Activity activity) {
        return (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Runs the main looper until no task is left, and gives the scripts handed to evaluateJavascript, in order. */
    public static List<String> scripts(WebView webView) {
        ShadowWebView shadow = shadowOf(webView);
        ShadowLooper looper = ShadowLooper.shadowMainLooper();
        List<String> scripts = new ArrayList<>();
        // Starting from the last script seen before this call keeps answers to earlier calls out
        // of the list.
        String last = shadow.getLastEvaluatedJavascript();
        while (!looper.isIdle()) {
            looper.runOneTask();
            // Each task hands on at most one script, a new string each time, so a new reference is a new script.
            String js = shadow.getLastEvaluatedJavascript();
            if (js != last) scripts.add(last = js);
        }
        return scripts;
    }
}
