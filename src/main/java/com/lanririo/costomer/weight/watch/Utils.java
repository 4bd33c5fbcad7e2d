package com.lanririo.costomer.weight.watch;

import android.content.Context;

/**
 * Helpers for the full-screen pictures.
 */
public class Utils {

    /** The status bar's height in px, or 0 when the system has none. */
    public static int calcStatusBarHeight(Context context) {
        // The platform's own dimen, looked up by name; an id of 0 means the system has none.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
