package com.taptap.sdk.core;

import android.content.Context;

import com.taptap.sdk.initializer.api.TapInitCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the TapTap SDK, which cannot be had here: init reports success to the registered callbacks. */
public final class TapTapSdk {
    private static final List<TapInitCallback> callbacks = new CopyOnWriteArrayList<>();

    private TapTapSdk() {
    }

    public static void addInitCallback(TapInitCallback callback) {
        callbacks.add(callback);
    }

    public static void init(Context context, TapTapSdkOptions options) {
        // Ignores context and options and always reports success, where the SDK can report
        // onInitFail.
        for (TapInitCallback callback : callbacks) callback.onInitSuccess();
    }
}
