package com.torvalia.ptgandroid.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed app's version code, compared with the server's edition number.
 */
public class PackageUtils {

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
