/*
 * Reads login state from the "user_token" and "user" Hawk keys, and signs out by clearing both
 * keys and Api.TOKEN.
 */
package com.pelvedex.common.utils;

import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;

public class Auth {

    public static synchronized boolean hasLogin() {
        // Either a non-empty token or any stored user counts as logged in.
        return !TextUtils.isEmpty(Hawk.get("user_token", "")) || Hawk.get("user") != null;
    }

    private static synchronized boolean removeToken() {
        Api.TOKEN = "";
        // Both flags start true, so an absent key counts as removed.
        boolean token_removed = true, user_removed = true;
        if (Hawk.get("user_token") != null)
            token_removed = Hawk.delete("user_token");
        if (Hawk.get("user") != null)
            user_removed = Hawk.delete("user");
        return token_removed && user_removed;
    }

    public static boolean signOut() {
        return Auth.removeToken();
    }
}
