package com.torvalia.ptgandroid.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.torvalia.ptgandroid.WelcomeActivity;

import java.util.Locale;

/**
 * The app language, stored as a type: 1 English, 2 Khmer (the en and cambodia flags on the
 * welcome screen). Every BaseActivity is created in the stored language.
 */
public class LanguageUtil {
    private static final String PREFS = "language";
    private static final String KEY_TYPE = "language_type";

    public static int getLanguageType(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_TYPE, 1);
    }

    public static void putLanguageType(Context context, int type) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY_TYPE, type).apply();
    }

    /**
     * Whether the context's resources already use the language of this type.
     */
    public static boolean isSameLanguage(Context context, int type) {
        Locale current = context.getResources().getConfiguration().locale;
        return current != null && current.getLanguage().equals(getLocale(type).getLanguage());
    }

    public static void setLocale(Context context, int type) {
        Locale locale = getLocale(type);
        Locale.setDefault(locale);
        updateResources(context.getApplicationContext().getResources(), locale);
    }

    /**
     * Restarts at the welcome screen so that every screen is built again in the new language.
     */
    public static void toWelcomeActivity(Context context) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static Context attachBaseContext(Context context) {
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(getLocale(getLanguageType(context)));
        return context.createConfigurationContext(config);
    }

    private static void updateResources(Resources resources, Locale locale) {
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    private static Locale getLocale(int type) {
        return type == 2 ? new Locale("km") : Locale.ENGLISH;
    }
}
