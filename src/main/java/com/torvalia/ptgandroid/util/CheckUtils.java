/*
 * Checks used before loading a page: whether a string is a web address, and whether a network is
 * connected.
 */
package com.torvalia.ptgandroid.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Patterns;

/**
 * Checks before a page is loaded: a usable web address, and a connected network.
 */
public class CheckUtils {

    public static boolean isAvailable(String url) {
        // Null or empty fails before the pattern runs, and the pattern must match the whole
        // string.
        return !TextUtils.isEmpty(url) && Patterns.WEB_URL.matcher(url).matches();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as no network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
