/*
 * Wraps screen starts so callers pass a class and a Bundle. The AndFinish variants finish the
 * calling screen after starting the next one, and the form without a bundle passes an empty
 * Bundle.
 */
package com.lanririo.costomer.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts screens with their extras.
 */
public class ActivityUtils {

    public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        // Android won't start an activity from a non-Activity context without a new task, so
        // services and the application context get FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivityAndFinish(Activity activity, Class<?> cls) {
        startActivityAndFinish(activity, cls, new Bundle());
    }

    public static void startActivityAndFinish(Activity activity, Class<?> cls, Bundle bundle) {
        startActivity(activity, cls, bundle);
        activity.finish();
    }

    /** Callers tell the answer by its result code alone. */
    public static void startActivityForResult(Activity activity, Class<?> cls, Bundle bundle) {
        activity.startActivityForResult(new Intent(activity, cls).putExtras(bundle), 1);
    }

    /** Closes every open screen and starts the given one in a new task. */
    public static void startActivityAndCloseAllActivity(Activity activity, Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        // CLEAR_TASK only takes effect together with NEW_TASK; the pair empties the task before
        // the new screen starts, and no extras are passed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
