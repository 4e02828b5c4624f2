package com.torvalia.ptgandroid.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Flags kept in the app's default SharedPreferences.
 */
public class PreferencesUtils {
    /**
     * Set once the user has granted the permissions asked on the permission screen.
     */
    public static final String HAS_SHOW_PREMISSION_DIALOG = "has_show_premission_dialog";

    public static void putBoolean(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
