package com.torvalia.ptgandroid.util;

import android.content.Context;
import android.os.Build;

/**
 * Device and app facts reported to the web pages and shown in the settings screen.
 */
public class DeviceInfoUtils {

    public static String getDeviceAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getAppVersionName(Context context) {
        return StringUtil.getAppVersionName(context);
    }
}
