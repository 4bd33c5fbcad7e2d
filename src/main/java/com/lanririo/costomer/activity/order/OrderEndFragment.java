/*
 * Shows the customer's finished orders as a paged list with pull-to-refresh and load-more on
 * scroll, and lets the user open an order or delete it. initEvent sends the first request, and
 * onClientSuccess routes each response by URL. GetListSuccess parses the response into bean, then
 * either builds the adapter or replaces or appends rows depending on PageIndex. PageIndex,
 * isLoading and orderId are shared by the scroll listener, refresh, the event handler and the
 * request builders. orderId must be set by an item click or a delete event before httpDelOrder
 * runs, and a successful delete reloads from page 1.
 */
package com.lanririo.costomer.activity.order;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.lanririo.costomer.R;
import com.lanririo.costomer.adapter.MyOrderEndAdapter;
import com.lanririo.costomer.base.BaseAppFragment;
import com.lanririo.costomer.bean.MyOrderBean;
import com.lanririo.costomer.util.ActivityUtils;
import com.lanririo.costomer.util.MyEventBus;
import com.lanririo.costomer.util.MyUtilHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class OrderEndFragment extends BaseAppFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    Unbinder unbinder;
    private MyOrderEndAdapter adapter;
    @BindView(R.id.iv_no_tip)
    ImageView ivNoTip;
    @BindView(R.id.btn_function)
    TextView btnFunction;
    @BindView(R.id.ll_no)
    RelativeLayout llNo;
    private MyOrderBean bean;
    /**
     * 1-based page number sent as page_index. Refresh, delete and the reload event reset it to 1,
     * and only scroll paging raises it; GetListSuccess reads it to choose between replacing and
     * appending rows.
     */
    private int PageIndex=1;
    /**
     * A response with fewer rows than this is taken as the last page, so scrolling requests no
     * more.
     */
    private int PageSize=10;
    private int Type=0;
    /**
     * Blocks a second page request while one is pending; onClientSuccess clears it for every
     * response.
     */
    boolean isLoading=false;
    /**
     * Id of the order last clicked or named by a delete event; both toOrderInfoActivity and
     * httpDelOrder read it.
     */
    private int orderId;

    @Override
    protected void initView() {
        // EventBus throws if an already registered subscriber registers again, and unregistering
        // happens only in onDestroy, not when the view goes away, so the check keeps a second
        // initView call safe.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        swipeRefreshLayout.setOnRefreshListener(this);
        setRecyclerScroll(layoutManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initEvent() {

        // Loads page 1; the response arrives in onClientSuccess.
        httpOrderEndList();
    }

    private void setRecyclerScroll(LinearLayoutManager layoutManager) {

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The last visible position plus one equals the item count only when the bottom
                // row is on screen.
                if (layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()) {
                    //滑动到最后一条
                    if (!swipeRefreshLayout.isRefreshing()) {
                        if (!isLoading) {
                            isLoading = true;
                            // With PageSize 10, a last response of 7 rows returns here with no
                            // request, while 10 rows moves PageIndex from 1 to 2 and fetches the
                            // next page.
                            if (bean.getData().size() != PageSize) {
                                //说明数据没有那么多
                                return;
                            }
                            PageIndex++;
                            httpOrderEndList();
                        }
                    } else {
                        adapter.notifyItemRemoved(adapter.getItemCount());
                    }
                }

            }
        });

    }

    /**
     * Every response first clears the spinner, the refresh indicator and isLoading, so paging
     * works again even after an error code. Codes 10000 and 40000 are silent, and any other
     * non-200 code shows the server's msg. Exceptions such as a missing key are printed and
     * swallowed.
     */
    @Override
    protected void onClientSuccess(String url, JSONObject json) {
        hidenLoadingProgress();
        swipeRefreshLayout.setRefreshing(false);
        isLoading = false;
        try {
            String code = json.getString("code");
            if (code.equals("200")) {
                switch (url) {
                    case "http://203.0.113.10:8083/customer/orderEndList"://获取订单结束列表
                        GetListSuccess(json.toString());
                        break;
                    case "http://203.0.113.10:8083/customer/deleteOrder"://删除订单
                        showToast(context, json.getString("msg"));
                        // Reloads from page 1 so the deleted order drops out of the list.
                        PageIndex = 1;
                        httpOrderEndList();
                        break;
                }
            } else if (!code.equals("10000") && !code.equals("40000")) {
                showToast(context, json.getString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the whole response into bean, so bean always holds only the latest page. A new
     * adapter is built if there is none or it is no longer attached. Otherwise page 1 replaces the
     * adapter's data and later pages are appended.
     */
    private void GetListSuccess(String json) {

        Gson gson = new Gson();
        bean = gson.fromJson(json, MyOrderBean.class);
        if (adapter == null || recyclerView.getAdapter() == null) {
            adapter = new MyOrderEndAdapter(getActivity(), bean);
            recyclerView.setAdapter(adapter);
        } else {
            if (PageIndex == 1) {
                adapter.upDateBean(bean);
            } else {
                adapter.AddList(bean);
            }
        }
        //判断是否是第一页并且是否是空数据
        llNo.setVisibility(bean.getData().size() == 0 && PageIndex == 1 ? View.VISIBLE : View.GONE);


        // The listener is set again on each response and looks up the id through the adapter's own
        // bean, not the fragment's bean, which holds only the latest page.
        adapter.setOnItemClickListener((v, position) -> {
            //点击订单直接跳转
            orderId = adapter.bean.getData().get(position).getId();
            toOrderInfoActivity();
        });
    }

    private void toOrderInfoActivity() {
        Bundle bundle = new Bundle();
        bundle.putInt("ID", orderId);
        ActivityUtils.startActivity(context, OrderInfoActivity.class, bundle);
    }


    /**
     * customerId is read from preferences, with an empty string if absent, and the sign is the MD5
     * of that same id.
     */
    private void httpOrderEndList() {
        RequestParams params = new RequestParams();
        params.put("customerId", sp.getString("customerId", ""));
        params.put("sign", MyUtilHelper.MD5(sp.getString("customerId", "")));
        params.put("page_index", PageIndex);
        params.put("page_size", PageSize);
        startPostClientWithAtuhParams("http://203.0.113.10:8083/customer/orderEndList", params);
    }
    private void httpDelOrder() {
        RequestParams params = new RequestParams();
        params.put("customerId", sp.getString("customerId", ""));
        params.put("orderId", orderId);
        // Unlike the list request, the sign here is the MD5 of orderId.
        params.put("sign", MyUtilHelper.MD5(orderId));
        startPostClientWithAtuhParams("http://203.0.113.10:8083/customer/deleteOrder", params);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_order;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds only after super.onCreateView has inflated the layout; the bound views stay valid
        // until unbind in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        PageIndex = 1;
        showLoadingProgress(context);
        httpOrderEndList();
    }

    /**
     * Runs on the main thread. Tag 29707 carries an order id under "ID" and asks for delete
     * confirmation, and tag 29703 reloads from page 1. OrderEvaActivity posts 29703 after a
     * successful evaluation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventBus bus) {
        if (bus.getTag() == 29707) {
            orderId = bus.getBundle().getInt("ID");
            showTipDialog("删除订单","删除后将不能查看订单");
        }else if (bus.getTag() == 29703) {
            PageIndex = 1;
            httpOrderEndList();
        }
    }

    protected void showTipDialog(String title, String content) {
        View view = View.inflate(context, R.layout.tip_dialog_view, null);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        TextView tvTitle = view.findViewById(R.id.tv_dialog_title);
        TextView tvContent = view.findViewById(R.id.tv_dialog_content);

        tvTitle.setText(title);
        tvContent.setText(content);

        final Dialog dialog = new AlertDialog.Builder(context)
                .setView(view)
                .create();
        // Not cancelable, so only the two buttons close the dialog.
        dialog.setCancelable(false);
        dialog.show();

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes the order currently held in orderId, then closes the dialog.
                tipDialogSure();
                dialog.dismiss();
            }
        });
    }

    protected void tipDialogSure() {
        // The spinner is hidden by onClientSuccess when the delete response arrives.
        showLoadingProgress(context);
        httpDelOrder();
    }
}
