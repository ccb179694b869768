package com.taptap.sdk.login;

import android.app.Activity;

import com.taptap.sdk.kit.internal.callback.TapTapCallback;

import java.util.UUID;

/**
 * Stand-in for the TapTap sign-in service, which cannot be had here: one player is signed in at a
 * time, and a login with nobody signed in makes a new player.
 */
public final class TapTapLogin {
    private static volatile TapTapAccount current;
    private static volatile TapTapAccount cached;

    private TapTapLogin() {
    }

    /**
     * Ignores activity and scopes, answering at once with a made-up player, where TapTap first
     * opens its sign-in page.
     */
    public static void loginWithScopes(Activity activity, String[] scopes, TapTapCallback<TapTapAccount> callback) {
        if (current == null) {
            String openId = UUID.randomUUID().toString();
            current = new TapTapAccount(openId, UUID.randomUUID().toString(), "player-" + openId.substring(0, 8), "");
            cached = current;
        }
        callback.onSuccess(current);
    }

    public static TapTapAccount getCurrentTapAccount() {
        return current;
    }

    public static TapTapAccount peekCachedTapAccount() {
        return cached;
    }

    public static void logout() {
        current = null;
        cached = null;
    }
}
