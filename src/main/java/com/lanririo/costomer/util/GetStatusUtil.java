/*
 * Reads one string field from a JSON response body. It falls back to a fixed default whenever the
 * text does not parse or the key is absent, and logs the exception instead of throwing.
 */
package com.lanririo.costomer.util;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class GetStatusUtil {
    //获取 code状态
    public static String getStatus(String strJson) {
        Log.i("TAG", "getStatus: "+strJson);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(strJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returned when the body is not valid JSON or has no "code" key; getString also turns a
        // numeric code into its text, so 200 comes back as "200".
        String code = "400";
        if (jsonObject != null) {
            try {
                 code = jsonObject.getString("code");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return code;
    }

    //获取 data数据
    public static String getResult(String strJson) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(strJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returned when parsing fails or "data" is missing; a nested object or array under "data"
        // comes back as its JSON text.
        String result = "解析错误";
        if (jsonObject != null) {
            try {
                result = jsonObject.getString("data");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
