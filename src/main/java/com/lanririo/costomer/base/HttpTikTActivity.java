package com.lanririo.costomer.base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * Root of every screen: loads the layout and runs initView then initEvent, holds the preferences,
 * and sends the app's requests through {@link HttpTikT}, handing each answer back on the main
 * thread with the url it was asked for.
 */
public abstract class HttpTikTActivity extends AppCompatActivity {

    /**
     * Forwards both outcomes to the overridable methods below, so subclasses never implement the
     * interface themselves.
     */
    private final HttpTikT.Callback callback = new HttpTikT.Callback() {
        @Override
        public void onClientSuccess(String url, JSONObject response) {
            HttpTikTActivity.this.onClientSuccess(url, response);
        }

        @Override
        public void onClientError(String url, Throwable error) {
            HttpTikTActivity.this.onClientError(url, error);
        }
    };

    /**
     * Both fields are set in onCreate and are null before it runs.
     */
    protected SharedPreferences sp;
    protected Activity mActivity;
    /** Put before every url; BaseAppActivity clears it, so its screens pass whole urls. */
    protected String BaseUrl = "http://203.0.113.10:8083";

    protected abstract int getContentViewLayoutID();

    protected abstract void initEvent();

    protected void initView() {
    }

    /**
     * The preferences are read before setContentView and initView so subclasses can use sp there.
     * initEvent runs last, when the views exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        sp = HttpTikT.preferences(this);
        setContentView(getContentViewLayoutID());
        initView();
        initEvent();
    }

    /** POST carrying the stored login token. */
    protected void startPostClientWithAtuhParams(String url, RequestParams params) {
        HttpTikT.post(this, BaseUrl, url, params, true, callback);
    }

    /**
     * An authenticated POST with no parameters.
     */
    protected void startPostClientWithAtuh(String url) {
        HttpTikT.post(this, BaseUrl, url, new RequestParams(), true, callback);
    }

    protected void startGetClientWithAtuh(String url) {
        HttpTikT.get(this, BaseUrl, url, callback);
    }

    /** POST without a token, for the login itself. */
    protected void startPostClientWithHeaderParams(String url, RequestParams params) {
        HttpTikT.post(this, BaseUrl, url, params, false, callback);
    }

    /**
     * By default answers are ignored; subclasses override this and choose what to do by url.
     */
    protected void onClientSuccess(String url, JSONObject response) {
    }

    /**
     * The default only hides the progress indicator, so an override should call super or hide it
     * itself.
     */
    protected void onClientError(String url, Throwable error) {
        hidenLoadingProgress();
    }

    /**
     * Both progress hooks do nothing here; subclasses that show progress override them as a pair.
     */
    protected void showLoadingProgressWithStr(Context context, String str) {
    }

    protected void hidenLoadingProgress() {
    }

    public void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** Shows the number itself (an error code), not a string resource. */
    public void showToast(Context context, int num) {
        showToast(context, String.valueOf(num));
    }
}
