/*
 * post and get build the token header, send base plus url through one shared client and attach a
 * handler bound to the relative url. Each response ends in exactly one Callback method:
 * onClientSuccess for a JSON object, onClientError for anything else. The client and the last
 * proxy setting are static, so every caller in the process shares them.
 */
package com.lanririo.costomer.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.message.BasicHeader;

/**
 * The HTTP side of HttpTikTActivity and HttpTikTFragment: one android-async-http client that
 * honours the standard proxy setting (http.proxyHost / http.proxyPort, followed when it changes), the "token" header on
 * authenticated requests, and answers delivered to the caller with the url it asked for.
 */
public final class HttpTikT {

    /**
     * The two methods callers implement to receive results.
     */
    interface Callback {
        void onClientSuccess(String url, JSONObject response);

        void onClientError(String url, Throwable error);
    }

    /**
     * Created on first use and never replaced; proxy holds the host:port last applied to it, or
     * null before any.
     */
    private static AsyncHttpClient client;
    private static String proxy;

    private HttpTikT() {
    }

    /**
     * Uses the application context, so the same private "costomer" preferences are returned
     * whichever activity or fragment asks.
     */
    public static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences("costomer", Context.MODE_PRIVATE);
    }

    private static AsyncHttpClient client() {
        if (client == null) {
            client = new AsyncHttpClient();
        }
        String host = System.getProperty("http.proxyHost");
        // A proxy host with no port gives "host:80".
        String port = System.getProperty("http.proxyPort", "80");
        // setProxy is called only when a non-empty host's host:port differs from the last one
        // applied; an unchanged setting costs one string comparison per request.
        if (!TextUtils.isEmpty(host) && !(host + ":" + port).equals(proxy)) {
            proxy = host + ":" + port;
            // A non-numeric proxy port makes parseInt throw here, before the request is sent.
            client.setProxy(host, Integer.parseInt(port));
        }
        return client;
    }

    static void post(Context context, String base, String url, RequestParams params, boolean auth, Callback callback) {
        // Unauthenticated posts send no headers; authenticated ones send the stored token, which
        // is empty if none is saved.
        Header[] headers = auth ? new Header[]{new BasicHeader("token", preferences(context).getString("token", ""))} : new Header[0];
        // Passing the context lets the library group this request with others from the same
        // context for cancelRequests.
        client().post(context, base + url, headers, params, null, handler(url, callback));
    }

    static void get(Context context, String base, String url, Callback callback) {
        // GET always carries the token header.
        Header[] headers = {new BasicHeader("token", preferences(context).getString("token", ""))};
        client().get(context, base + url, headers, null, handler(url, callback));
    }

    private static JsonHttpResponseHandler handler(String url, Callback callback) {
        return new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // The relative url is passed back, so callers compare it with the path they asked
                // for, not with base plus url.
                callback.onClientSuccess(url, response);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                // A JSON array is not what callers parse, so it is reported as an error.
                onFailure(statusCode, headers, new IllegalStateException("not an object"), response);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // A body that is not JSON is also turned into an error.
                onFailure(statusCode, headers, responseString, new IllegalStateException("not JSON"));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                fail(throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                fail(throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                fail(throwable);
            }

            // Every failure is logged under the url before the caller hears of it.
            private void fail(Throwable throwable) {
                Log.e("HttpTikT", url, throwable);
                callback.onClientError(url, throwable);
            }
        };
    }
}
