/*
 * Base for list fragments that inflate a layout, keep the host context and shared preferences from
 * attach time, and send token-carrying POSTs through HttpTikT. One callback field forwards each
 * answer, with the url it was asked for, to the overridable onClientSuccess or onClientError, so a
 * subclass branches on the url. Order matters: onAttach must run before any request, because post
 * uses the stored context, and onCreateView only inflates, so initViewsAndEvents has to be called
 * separately.
 */
package com.lanririo.costomer.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * Root of the list fragments: inflates the layout, holds the context and preferences, and sends
 * requests through {@link HttpTikT} like HttpTikTActivity. initViewsAndEvents runs initView then
 * initEvent; BaseAppFragment calls it once the views are bound.
 */
public abstract class HttpTikTFragment extends Fragment {

    /**
     * Created with the fragment and shared by all its requests; it only routes each answer to this
     * fragment's own hooks below.
     */
    private final HttpTikT.Callback callback = new HttpTikT.Callback() {
        @Override
        public void onClientSuccess(String url, JSONObject response) {
            HttpTikTFragment.this.onClientSuccess(url, response);
        }

        @Override
        public void onClientError(String url, Throwable error) {
            HttpTikTFragment.this.onClientError(url, error);
        }
    };

    /**
     * Both stay null until onAttach, so a request or preference read before then has nothing to
     * use.
     */
    protected SharedPreferences sp;
    protected Context context;
    /**
     * Prefix that HttpTikT.post joins with each url; a subclass may change it before sending.
     */
    protected String BaseUrl = "http://203.0.113.10:8083";

    protected abstract int getContentViewLayoutID();

    protected abstract void initView();

    protected abstract void initEvent();

    protected void initViewsAndEvents() {
        initView();
        initEvent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        sp = HttpTikT.preferences(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; inflating into it here would add it twice.
        return inflater.inflate(getContentViewLayoutID(), container, false);
    }

    /**
     * Always passes the token flag as true; fragments have no untokened or GET variant.
     */
    protected void startPostClientWithAtuhParams(String url, RequestParams params) {
        HttpTikT.post(context, BaseUrl, url, params, true, callback);
    }

    protected void onClientSuccess(String url, JSONObject response) {
    }

    /**
     * The default only hides the loader, so an override should call super or hide it itself.
     */
    protected void onClientError(String url, Throwable error) {
        hidenLoadingProgress();
    }

    /**
     * Empty hooks; a subclass supplies the loader UI.
     */
    protected void showLoadingProgressWithStr(Context context, String str) {
    }

    protected void hidenLoadingProgress() {
    }

    public void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
