/*
 * Static helpers for lenient JSON parsing, Gson serialization and a one-button alert dialog.
 */
package com.lanririo.costomer.weight.llpay;

import android.app.AlertDialog;
import android.content.Context;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON and dialog helpers of the LianLian payment.
 */
public class BaseHelper {

    public static JSONObject string2JSON(String str) {
        try {
            return new JSONObject(str);
        } catch (JSONException e) {
            // Text that doesn't parse gives an empty object rather than an exception, so lookups
            // on it find no keys.
            return new JSONObject();
        }
    }

    public static String toJSONString(Object obj) {
        return new Gson().toJson(obj);
    }

    public static void showDialog(Context context, String title, String msg, int icon) {
        // The positive button has no listener, so tapping it only dismisses the dialog.
        new AlertDialog.Builder(context).setIcon(icon).setTitle(title).setMessage(msg).setPositiveButton("确定", null).show();
    }
}
