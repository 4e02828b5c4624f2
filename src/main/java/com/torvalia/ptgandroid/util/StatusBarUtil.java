package com.torvalia.ptgandroid.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * Status bar styles for BaseActivity.setStateBarUi: transparent (content drawn under the bar),
 * a solid colour, and dark ("light mode") or white status bar icons. Icon colour can be changed
 * from Android 6.0 (androidSystem answers ANDROID_M there, 0 before).
 */
public class StatusBarUtil {
    public static final int ANDROID_M = 3;

    public static int androidSystem(Activity activity) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ANDROID_M : 0;
    }

    public static void transparencyBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Transparent bar with dark icons.
     */
    public static void transparencyBarLight(Activity activity) {
        transparencyBar(activity);
        statusBarLightMode(activity, androidSystem(activity));
    }

    /**
     * Transparent bar with white icons.
     */
    public static void transparencyBarLights(Activity activity) {
        transparencyBar(activity);
        statusBarDarkMode(activity, androidSystem(activity));
    }

    public static void setStatusBarColor(Activity activity, int colorId) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorId));
    }

    public static void StatusBarLightMode(Activity activity) {
        statusBarLightMode(activity, androidSystem(activity));
    }

    /**
     * Dark status bar icons, for light backgrounds.
     */
    public static void statusBarLightMode(Activity activity, int type) {
        if (type == ANDROID_M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * White status bar icons, for dark backgrounds.
     */
    public static void statusBarDarkMode(Activity activity, int type) {
        if (type == ANDROID_M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
