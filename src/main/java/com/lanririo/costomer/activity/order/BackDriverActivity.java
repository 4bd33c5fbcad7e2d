/*
 * Lists one order's price-negotiation entries and lets the customer accept one. initEvent reads
 * the order ID from the intent extra "ID", registers for EventBus events, sets up the list and
 * pull-to-refresh, and requests the list. onClientSuccess routes each response by its request URL:
 * either the parsed list goes to the adapter, or, after an accept, ReceiptOrderActivity opens, a
 * refresh event is posted and the screen closes. An ON_BACK_PRICE event supplies the entry id and
 * price, and confirming the price dialog sends that stored id. onCreate runs through
 * ScreenAspect's around advice, which calls super.onCreate and binds the views.
 */
package com.lanririo.costomer.activity.order;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.leo.magic.screen.ScreenAspect;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.lanririo.costomer.R;
import com.lanririo.costomer.adapter.BackDriverAdapter;
import com.lanririo.costomer.base.BaseAppActivity;
import com.lanririo.costomer.bean.BackDriverBean;
import com.lanririo.costomer.util.ActivityUtils;
import com.lanririo.costomer.util.MyEventBus;
import com.lanririo.costomer.weight.BackOrderPriceDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class BackDriverActivity extends BaseAppActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Prefix of both request URLs. onClientSuccess matches the full request URL against these same
     * concatenations, so a request path and its case label must stay identical. Being compile-time
     * constants is what lets them serve as switch labels.
     */
    private static final String URLHead = "http://203.0.113.10:8083/";
    /**
     * Tag posted after an accept succeeds so that other subscribers can refresh their order views.
     */
    private static final int ON_BACK_ORDER_REFRESH = 29703;
    /**
     * Only events carrying this tag open the price dialog; events with any other tag are ignored.
     */
    private static final int ON_BACK_PRICE = 29722;

    /**
     * Set by preClinit in the static initializer and required by onCreate to build its join point.
     */
    private static JoinPoint.StaticPart onCreateStaticPart = null;

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.im_right)
    ImageView imRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_no_tip)
    ImageView ivNoTip;
    @BindView(R.id.btn_function)
    TextView btnFunction;
    @BindView(R.id.ll_no)
    RelativeLayout llNo;

    /**
     * getListSuccess replaces the adapter's data when this is 1 and appends for any other value.
     */
    private int PageIndex = 1;
    private int PageSize = 10;
    private int Type = 0;
    boolean isLoading = false;


    BackDriverAdapter adapter;

    public BackDriverBean bean;

    /**
     * Entry id from the latest ON_BACK_PRICE event, sent as "id" when accepting; stays 0 until
     * such an event arrives.
     */
    private int id = 0;
    /**
     * Order ID from the intent, 0 when the extra is absent; sent with both the list request and
     * the accept request.
     */
    private int orderID;

    static {
        preClinit();
    }

    // Join point describing onCreate, used by the ScreenAspect around advice
    private static void preClinit() {
        Factory factory = new Factory("BackDriverActivity.java", BackDriverActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.lanririo.costomer.activity.order.BackDriverActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 233);
    }

    @Override
    protected void onClientSuccess(String url, final JSONObject message) {
        hidenLoadingProgress();
        swipeRefreshLayout.setRefreshing(false);
        try {
            String code = message.getString("code");
            if (code.equals("200")) {
                // A String switch compares with equals; a URL matching neither case does nothing.
                switch (url) {
                    case URLHead + "orderNegotiatePriceReadOnlyContrller/getOrderNegotiate":

                        getListSuccess(message.toString());

                        break;
                    case URLHead + "OrderNegotiatePriceContrller/updateOrderNegotiate":
                        getSuccess();
                        break;
                }

            } else if (code.equals("10000") || code.equals("40000")) {
                toLoginActivity();
            } else {
                showToast(this, message.getString("msg"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the same order ID under "ID" to the receipt screen, notifies other screens, then
     * closes this one.
     */
    private void getSuccess() {
        showToast(BackDriverActivity.this,"接受报价");
        Bundle bundle = new Bundle();
        bundle.putInt("ID",orderID);
        ActivityUtils.startActivity(BackDriverActivity.this,ReceiptOrderActivity.class,bundle);
        EventBus.getDefault().post(new MyEventBus(ON_BACK_ORDER_REFRESH));
        finish();
    }

    /**
     * Parses the whole response text into a new bean. The first response creates and attaches the
     * adapter; later responses go to the existing adapter. Either way the empty-state layout is
     * hidden.
     */
    private void getListSuccess(String message) {
        bean = new Gson().fromJson(message, BackDriverBean.class);
        if (adapter == null) {
            adapter = new BackDriverAdapter(this, bean);
            recyclerView.setAdapter(adapter);
        } else {
            if (PageIndex == 1) {
                adapter.upDateBean(bean);
            } else {
                adapter.addList(bean);
            }
        }


        setNoMsg(false);
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_back_driver_view;
    }

    @Override
    protected void initEvent() {

        orderID = getIntent().getIntExtra("ID", 0);
        // Paired with unregister in onDestroy; registering the same subscriber twice makes
        // EventBus throw.
        EventBus.getDefault().register(this);
        tvTitle.setText("加价司机");
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        swipeRefreshLayout.setOnRefreshListener(this);
        setRecyclerScroll(mLayoutManager);
        httpGetList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it opens a dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventBus eventBus) {
        if (eventBus.getTag()==ON_BACK_PRICE) {
            // getNum becomes the entry id for the accept request, and getMsg is the price shown in
            // the dialog.
            id = eventBus.getNum();
            showBackOrderDialog(eventBus.getMsg());

        }
    }

    //加价dialog
    private void showBackOrderDialog(int price) {
        final BackOrderPriceDialog dialog = new BackOrderPriceDialog(this);
        dialog.builder().initPrice(price)
                .setOnBtnClickListener(() -> {
                    showLoadingProgress(BackDriverActivity.this);
                    httpAgreeThisPrice();
                    dialog.dismiss();
                }).show();

    }

    //同意司机报价
    private void httpAgreeThisPrice(){
        RequestParams params = new RequestParams();
        params.put("customer_id",sp.getString("customerId",""));
        params.put("id",id);
        params.put("Order_id",orderID);
        startPostClientWithAtuhParams(URLHead + "OrderNegotiatePriceContrller/updateOrderNegotiate", params);
    }

    /**
     * Used both on start and for pull-to-refresh; only order_id is sent.
     */
    private void httpGetList() {
        RequestParams params = new RequestParams();
        params.put("order_id", orderID);
        startPostClientWithAtuhParams(URLHead + "orderNegotiatePriceReadOnlyContrller/getOrderNegotiate", params);
    }

    /**
     * true shows the empty-state layout; false removes it from layout with GONE.
     */
    private void setNoMsg(boolean b) {
        llNo.setVisibility(b ? View.VISIBLE : View.GONE);
    }


    /**
     * The list counts as scrolled to the bottom when the last visible position plus one equals the
     * item count, e.g. index 9 with 10 items. At that point a running refresh returns early;
     * otherwise isLoading is set.
     */
    private void setRecyclerScroll(final LinearLayoutManager layoutManager) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //计算最后可见的itemPosition
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                int itemCount = adapter.getItemCount();
                // 判断是否滚动到底部
                if (lastVisibleItemPosition + 1 == itemCount) {

                    if (swipeRefreshLayout.isRefreshing()) {
                        adapter.notifyItemRemoved(adapter.getItemCount());
                        return;
                    }
                    if (!isLoading) {
                        isLoading = true;
                    }
                }
            }
        });
    }

    static final void onCreate_aroundBody0(BackDriverActivity activity, Bundle bundle, JoinPoint point) {
        activity.superOnCreate(bundle);
        ButterKnife.bind(activity);
    }

    // onCreate runs through the ScreenAspect around advice
    @Override
    protected void onCreate(Bundle bundle) {
        // Builds a join point with this as both this and target, then hands the closure to
        // ScreenAspect.around, which decides when the body runs. Anything thrown leaves through
        // rethrow unchanged.
        try {
            JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, bundle);
            ScreenAspect aspect = ScreenAspect.aspectOf();
            aspect.around(new BackDriverActivityOnCreateClosure(new Object[]{this, bundle, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @OnClick(R.id.im_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * The refresh spinner stops in onClientSuccess when the response arrives.
     */
    @Override
    public void onRefresh() {
        httpGetList();
    }

    /**
     * The unchecked cast to T lets any Throwable, checked ones included, be thrown without a
     * throws clause. It never returns; the return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static body onCreate_aroundBody0 reach super.onCreate, which a static method cannot
     * call directly.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
