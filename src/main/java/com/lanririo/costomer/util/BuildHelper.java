package com.lanririo.costomer.util;

import android.os.Build;

/**
 * The device's system version, brand and model, sent with the login.
 */
public class BuildHelper {
    public static String getAndroidVersion() {
        // The user-visible release text, not the API level.
        return Build.VERSION.RELEASE;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getMode() {
        return Build.MODEL;
    }
}
