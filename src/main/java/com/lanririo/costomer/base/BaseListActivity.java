/*
 * Subclasses give the title, the URL and showList. initEvent wires the views, shows the spinner
 * and posts the first request; pull-to-refresh posts the same request again. onClientSuccess stops
 * both spinners, asks showList to fill the rows on code 200, and toggles the no-data view from its
 * result.
 */
package com.lanririo.costomer.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.lanririo.costomer.R;
import com.lanririo.costomer.util.MyUtilHelper;

import org.json.JSONObject;

/**
 * A list screen on the activity_balance_list layout: a title, the back arrow, and the rows of one
 * request for the logged-in customer, asked again on pull-to-refresh; no rows shows "暂无数据".
 */
public abstract class BaseListActivity extends BaseAppActivity {
    /**
     * Assigned in initEvent, so showList can set its adapter because it runs only after a
     * response.
     */
    protected RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;

    protected abstract String getTitleText();

    protected abstract String getListUrl();

    /** Shows the answer's rows; false when it has none. */
    protected abstract boolean showList(String json);

    /**
     * By default sends the stored customerId and its MD5 as sign; subclasses may override this to
     * add fields.
     */
    protected RequestParams getListParams() {
        RequestParams params = new RequestParams();
        params.put("customerId", sp.getString("customerId", ""));
        params.put("sign", MyUtilHelper.MD5(sp.getString("customerId", "")));
        return params;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_balance_list;
    }

    @Override
    protected void initEvent() {
        ((TextView) findViewById(R.id.tv_title)).setText(getTitleText());
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        // A refresh reuses getListUrl and getListParams, so it fetches the same data again with no
        // paging.
        swipeRefreshLayout.setOnRefreshListener(this::httpList);
        showLoadingProgress(this);
        httpList();
    }

    private void httpList() {
        startPostClientWithAtuhParams(getListUrl(), getListParams());
    }

    @Override
    protected void onClientSuccess(String url, JSONObject response) {
        hidenLoadingProgress();
        // Stops the pull spinner whether the request came from initEvent or a refresh.
        swipeRefreshLayout.setRefreshing(false);
        try {
            String code = response.getString("code");
            if (code.equals("200")) {
                // showList runs inside the try, so a parse exception is printed and the no-data
                // view keeps its previous visibility.
                findViewById(R.id.ll_no).setVisibility(showList(response.toString()) ? View.GONE : View.VISIBLE);
            } else if (code.equals("10000") || code.equals("40000")) {
                toLoginActivity();
            } else {
                showToast(this, response.getString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
