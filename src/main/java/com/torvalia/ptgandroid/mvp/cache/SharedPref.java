/*
 * Thin wrapper over the app's private "sp_cache" preferences file: writes go through
 * edit().apply(), which updates memory at once and saves to disk in the background, and reads
 * return the stored value or the given default.
 */
package com.torvalia.ptgandroid.mvp.cache;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPref {
    private static final String NAME = "sp_cache";
    private final SharedPreferences sp;

    private SharedPref(Context context) {
        sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static SharedPref getInstance(Context context) {
        // Each call makes a new wrapper, but all of them share the same named preferences.
        return new SharedPref(context.getApplicationContext());
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
