/*
 * Lists the customer's saved consignor addresses or, with the "receiver" extra, receiver
 * addresses, fetched by httpGetList into one of two adapters. A tapped row becomes a
 * PoiResultBean, is returned as "place" with RESULT_OK, and finishes the screen. The add button
 * opens CarrierInfoActivity, and any OK result from it is passed straight back to this screen's
 * caller. Pull-to-refresh resets the page index to 1 and refetches. onCreate setup goes through
 * ScreenAspect.around and CarrierListActivityOnCreateClosure, as in CarrierInfoActivity.
 */
package com.lanririo.costomer.activity.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.leo.magic.screen.ScreenAspect;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.lanririo.costomer.R;
import com.lanririo.costomer.adapter.CarrierListAdapter;
import com.lanririo.costomer.adapter.ConsigneeListAdapter;
import com.lanririo.costomer.base.BaseAppActivity;
import com.lanririo.costomer.bean.CarrierListBean;
import com.lanririo.costomer.bean.ConsigneeListBean;
import com.lanririo.costomer.bean.PoiResultBean;
import com.lanririo.costomer.util.MyUtilHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;

/**
 * 发车地址列表 (收车地址 with "receiver"): a tap, or a newly added one, is handed back as "place"
 * (RESULT_OK).
 */
public class CarrierListActivity extends BaseAppActivity implements SwipeRefreshLayout.OnRefreshListener{
    /**
     * Static join-point part for onCreate(Bundle), set by ajc$preClinit at class load.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.im_right)
    ImageView imRight;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.btn_add)
    TextView btnAdd;
    /**
     * Sent as page_index and page_size with every list request; onRefresh is the only place that
     * changes the index.
     */
    private int PageIndex = 1;
    private int PageSize = 10;
    private int Type = 0;
    private CarrierListBean bean;
    /**
     * adapter holds consignor rows and consigneeAdapter holds receiver rows. Both are built and
     * given click listeners, but only the one matching receiver is attached.
     */
    private CarrierListAdapter adapter;
    private ConsigneeListAdapter consigneeAdapter;
    private boolean receiver;
    boolean isLoading=false;
    /**
     * Sent under the consignorLongitude and consignorLatitude keys in both modes. This class never
     * changes them.
     */
    private double lng = 120.212638,lat = 30.212411;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("CarrierListActivity.java", CarrierListActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.lanririo.costomer.activity.address.CarrierListActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 148);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_carrier_list;
    }

    @Override
    protected void initEvent() {
        receiver = getIntent().getBooleanExtra("receiver", false);
        tvTitle.setText(receiver ? "收车地址" : "发车地址");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        swipeRefreshLayout.setOnRefreshListener(this);
        setRecyclerScroll(layoutManager);
        // An empty bean gives the consignor adapter data to show before the first response.
        bean = new CarrierListBean();
        adapter = new CarrierListAdapter(this, bean);
        // The listener reads adapter.bean at tap time, so it sees the list that the latest
        // response installed.
        adapter.setOnItemClickListener((v, position) -> choose(adapter.bean.getData().get(position).toPlace()));
        consigneeAdapter = new ConsigneeListAdapter(this, new ConsigneeListBean());
        consigneeAdapter.setOnItemClickListener((v, position) -> choose(consigneeAdapter.bean.getData().get(position).toPlace()));
        // Only the attached adapter is visible; responses for the other mode do not reach this
        // screen.
        recyclerView.setAdapter(receiver ? consigneeAdapter : adapter);
        // The progress is hidden in onClientSuccess.
        showLoadingProgress(this);
        httpGetList();

    }
    private void httpGetList() {
        RequestParams params = new RequestParams();
        params.put("customerId", sp.getString("customerId",""));
        params.put("sign",MyUtilHelper.MD5(sp.getString("customerId","")));
        params.put("consignorLongitude", lng);
        params.put("consignorLatitude", lat);
        params.put("page_index", PageIndex);
        params.put("page_size", PageSize);

        // The same URL is the switch key in onClientSuccess, which routes the response to the
        // matching adapter.
        startPostClientWithAtuhParams(receiver ? "http://203.0.113.10:8083/customer/showReceiverList" : "http://203.0.113.10:8083/customer/showConsignor", params);
    }
    private void setRecyclerScroll(final LinearLayoutManager layoutManager){
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //判断是否滚动到最后一个可见的ITEM
                if (layoutManager.findLastVisibleItemPosition()+1==adapter.getItemCount()) {
                    //判断是否在刷新，也就是下拉刷新
                    if(swipeRefreshLayout.isRefreshing()){
                        // Reached when the last visible position plus one equals adapter's count,
                        // such as position 9 of 10 items, while a pull-to-refresh is running. It
                        // returns before the loading flag is touched.
                        adapter.notifyItemRemoved(adapter.getItemCount());
                        return;
                    }
                    // Outside a refresh, reaching the end only raises isLoading; no request is
                    // sent from here.
                    if(!isLoading){
                        isLoading=true;
                    }
                }
            }
        });


    }
    @Override
    protected void onClientSuccess(String api, JSONObject obj) {
        hidenLoadingProgress();
        // Stops the pull-to-refresh spinner for every response, whether it is a success, an error
        // code or a parse failure.
        swipeRefreshLayout.setRefreshing(false);
        try{
            // The code is read as an int here, so a response without a numeric "code" throws into
            // the catch.
            int status = obj.getInt("code");

            if (status == 200) {
                switch (api) {
                    case "http://203.0.113.10:8083/customer/showConsignor":
                        // The parsed bean replaces adapter.bean outright and the whole list
                        // redraws, so each response replaces rows instead of appending to them.
                        adapter.bean = new Gson().fromJson(obj.toString(), CarrierListBean.class);
                        adapter.notifyDataSetChanged();
                        break;
                    case "http://203.0.113.10:8083/customer/showReceiverList":
                        // Receiver responses are handed to the consignee adapter through
                        // upDateBean.
                        consigneeAdapter.upDateBean(new Gson().fromJson(obj.toString(), ConsigneeListBean.class));
                        break;
                    default:
                        break;
                }
            } else if(status == 10000 || status == 40000){
                //登录过期
                toLoginActivity();
            }  else {
                // Any code other than 200, 10000 or 40000 shows the server's "msg" and leaves the
                // list as it was.
                showToast(this, obj.getString("msg"));
            }
        }catch (Exception ex){
            // Parse failures are only printed, and the previously shown list stays.
            ex.printStackTrace();
        }
    }

    /**
     * onCreate body, reached only through CarrierListActivityOnCreateClosure.run: the base
     * onCreate, then ButterKnife binding.
     */
    static final void onCreate_aroundBody0(CarrierListActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
        ButterKnife.bind(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            ScreenAspect aspect = ScreenAspect.aspectOf();
            // The order must match the casts in CarrierListActivityOnCreateClosure.run.
            Object[] state = {this, savedInstanceState, joinPoint};
            // onCreate_aroundBody0 runs only if ScreenAspect's advice invokes the closure.
            aspect.around(new CarrierListActivityOnCreateClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Re-raises any throwable from the advice without onCreate declaring it.
            throw rethrow(throwable);
        }
    }

    @Override
    public void onRefresh() {
        // Returns to the first page before refetching, and the response then replaces the shown
        // list.
        PageIndex = 1;
        httpGetList();
    }

    @OnClick({R.id.im_back, R.id.btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.btn_add:
                // Uses request code 1, although onActivityResult ignores the code and looks only
                // at resultCode.
                startActivityForResult(new Intent(this, CarrierInfoActivity.class).putExtra("receiver", receiver), 1);
                break;
        }
    }

    /**
     * Shared by both adapters' click listeners. The chosen place goes back to the caller and this
     * screen closes.
     */
    private void choose(PoiResultBean place) {
        setResult(RESULT_OK, new Intent().putExtra("place", place));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result is forwarded unchanged with its "place" extra, and this screen closes as
        // well, so a newly added entry reaches the caller without a list reload.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure, the cast never fails and the original throwable is thrown as is.
        throw (T) thrown;
    }

    /**
     * Gives the static onCreate_aroundBody0 access to super.onCreate.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
