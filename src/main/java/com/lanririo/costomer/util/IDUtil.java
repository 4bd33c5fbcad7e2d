package com.lanririo.costomer.util;

import android.content.Context;
import android.provider.Settings;

/**
 * The device's id, sent with the login.
 */
public class IDUtil {
    public static String getAndroidId(Context context) {
        // A factory reset can change this value. It is read anew on each call.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
