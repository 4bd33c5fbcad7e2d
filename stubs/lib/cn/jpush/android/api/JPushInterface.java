// Stand-in for JPush (cn.jpush.android.api.JPushInterface): no push service is reached. init()
// makes a registration id (from the device's ANDROID_ID, else a random UUID) and keeps it in the
// app's SharedPreferences; getRegistrationID() returns it once initialised in this process ("" before).
// The alias is stored in the same preferences.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Log;

import java.security.MessageDigest;
import java.util.UUID;

public final class JPushInterface {

    private static final String PREFS = "jpush_standin";
    private static final String KEY_ID = "registration_id";
    private static final String KEY_ALIAS = "alias";
    private static volatile boolean initialised;

    private JPushInterface() {
    }

    public static synchronized void init(Context context) {
        SharedPreferences sp = prefs(context);
        if (sp.getString(KEY_ID, "").isEmpty()) {
            sp.edit().putString(KEY_ID, newId(context)).apply();
        }
        initialised = true;
    }

    public static String getRegistrationID(Context context) {
        return initialised ? prefs(context).getString(KEY_ID, "") : "";
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString(KEY_ALIAS, alias).apply();
    }

    /** The real service answers through a receiver; here the stored alias is only logged. */
    public static void getAlias(Context context, int sequence) {
        Log.i("JPush", "alias[" + sequence + "]=" + prefs(context).getString(KEY_ALIAS, ""));
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove(KEY_ALIAS).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String newId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = androidId == null || androidId.isEmpty() ? UUID.randomUUID().toString() : androidId;
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(seed.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 9; i++) sb.append(String.format("%02x", digest[i]));
            return sb.toString();
        } catch (Exception e) {
            return seed.replace("-", "");
        }
    }
}
