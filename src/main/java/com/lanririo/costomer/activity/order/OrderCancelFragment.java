/*
 * Loads the cancelled-order list ten at a time and appends pages as the user scrolls to the
 * bottom. The bean field doubles as a lock: it is cleared when the next page is requested and set
 * again by a successful reply, so no second page is requested while one is pending. A
 * pull-to-refresh or a 29703 event resets to page 1, and that reply replaces the adapter's data
 * instead of appending to it.
 */
package com.lanririo.costomer.activity.order;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.lanririo.costomer.R;
import com.lanririo.costomer.adapter.MyOrderCancelAdapter;
import com.lanririo.costomer.base.BaseAppFragment;
import com.lanririo.costomer.bean.MyOrderBean;
import com.lanririo.costomer.util.MyEventBus;
import com.lanririo.costomer.util.MyUtilHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 已取消: the cancelled orders, ten a page, loaded again on pull and on 29703. Their delete and
 * order-again buttons post 29706 and 29719, which MyOrderActivity handles.
 */
public class OrderCancelFragment extends BaseAppFragment {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private MyOrderCancelAdapter adapter;
    private MyOrderBean bean;
    /**
     * Page numbers start at 1. PageSize is the page length sent to the server and also the test
     * for whether more pages may exist.
     */
    private int PageIndex = 1;
    private int PageSize = 10;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initView() {
        // EventBus throws on a second registration, so the check lets initView run again on the
        // same fragment.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        recyclerView = getView().findViewById(R.id.recycler_view);
        swipeRefreshLayout = getView().findViewById(R.id.swipe_refresh_layout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        swipeRefreshLayout.setOnRefreshListener(this::refresh);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example: page 1 returns 10 orders and the user scrolls until item index 9 is the
                // last visible one. Since 9 + 1 equals the 10 items, page 2 is requested. A page
                // with fewer than 10 orders ends paging, and no further loads follow.
                if (bean != null && bean.getData().size() == PageSize
                        && layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()) {
                    PageIndex++;
                    // Clearing bean stops further scroll events from requesting the same page
                    // again before this reply arrives.
                    bean = null;
                    httpOrderCancelList();
                }
            }
        });
    }

    @Override
    protected void initEvent() {
        httpOrderCancelList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void refresh() {
        PageIndex = 1;
        httpOrderCancelList();
    }

    private void httpOrderCancelList() {
        RequestParams params = new RequestParams();
        params.put("customerId", sp.getString("customerId", ""));
        params.put("sign", MyUtilHelper.MD5(sp.getString("customerId", "")));
        params.put("page_index", PageIndex);
        params.put("page_size", PageSize);
        startPostClientWithAtuhParams("http://203.0.113.10:8083/customer/orderCancelList", params);
    }

    @Override
    protected void onClientSuccess(String url, JSONObject json) {
        // The refresh spinner stops for every reply, failures included.
        swipeRefreshLayout.setRefreshing(false);
        try {
            String code = json.getString("code");
            if (code.equals("200")) {
                bean = new Gson().fromJson(json.toString(), MyOrderBean.class);
                // The adapter is created once. Later page-1 replies replace its data, and later
                // pages are appended to it.
                if (adapter == null || recyclerView.getAdapter() == null) {
                    adapter = new MyOrderCancelAdapter(getActivity(), bean);
                    recyclerView.setAdapter(adapter);
                } else if (PageIndex == 1) {
                    adapter.upDateBean(bean);
                } else {
                    adapter.AddList(bean);
                }
                // The empty view shows when the adapter holds no items after this reply.
                getView().findViewById(R.id.ll_no).setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            } else if (!code.equals("10000") && !code.equals("40000")) {
                showToast(context, json.getString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventBus bus) {
        if (bus.getTag() == 29703) refresh();
    }
}
