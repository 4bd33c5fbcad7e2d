/*
 * Shows a waiting order together with the return-route drivers that match it, and lets the
 * customer filter and page that list, invite drivers, and cancel the order. A cancel pays a fee
 * first when one is due. Every request goes through startPostClientWithAtuhParams, and every reply
 * comes back to onClientSuccess, which dispatches by URL to the list, invite, fee, payment and
 * cancel handlers. The filters (start cities, end cities, time) and the page index are fields that
 * httpGetBackList reads on each call. So any filter change resets PageIndex to 1 and fetches
 * again. Cancelling runs in this order: fee lookup, confirm dialog, reason dialog, optional
 * payment, then the cancel request; a finished cancel posts an EventBus tag and offers to order
 * again.
 */
package com.lanririo.costomer.activity.order;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.leo.magic.screen.ScreenAspect;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lanririo.costomer.R;
import com.lanririo.costomer.activity.address.BackCityActivity;
import com.lanririo.costomer.activity.msg.MsgListActivity;
import com.lanririo.costomer.adapter.BackWaitOrderAdapter;
import com.lanririo.costomer.adapter.CancelReasonAdapter;
import com.lanririo.costomer.base.BaseAppActivity;
import com.lanririo.costomer.bean.BackWaitOrderBean;
import com.lanririo.costomer.bean.CancelOrderFrightBean;
import com.lanririo.costomer.bean.CancelReasonBean;
import com.lanririo.costomer.bean.WeiXinPayData;
import com.lanririo.costomer.config.AppConfig;
import com.lanririo.costomer.util.ActivityUtils;
import com.lanririo.costomer.util.MD5;
import com.lanririo.costomer.util.MyEventBus;
import com.lanririo.costomer.util.MyUtilHelper;
import com.lanririo.costomer.util.TimeTool;
import com.lanririo.costomer.weight.AppNormalDialog;
import com.lanririo.costomer.weight.alipay.AlipayTool;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class BackWaitOrderActivity extends BaseAppActivity implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.im_right)
    ImageView imRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_top_bar)
    LinearLayout llTopBar;
    @BindView(R.id.iv_driver_image)
    ImageView ivDriverImage;
    @BindView(R.id.iv_driver_num)
    TextView ivDriverNum;
    @BindView(R.id.tv_iv_driver_num_msg)
    TextView tvIvDriverNumMsg;
    @BindView(R.id.rl_driver)
    RelativeLayout rlDriver;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_c_address)
    TextView tvCAddress;
    @BindView(R.id.tv_r_address)
    TextView tvRAddress;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.ll_order_msg)
    LinearLayout llOrderMsg;
    @BindView(R.id.btn_start_ads)
    TextView btnStartAds;
    @BindView(R.id.btn_end_ads)
    TextView btnEndAds;
    @BindView(R.id.btn_order_time)
    TextView btnOrderTime;
    @BindView(R.id.btn_function)
    TextView btnFunction;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_no_tip)
    ImageView ivNoTip;
    @BindView(R.id.ll_no)
    RelativeLayout llNo;


    private BackWaitOrderAdapter adapter;
    /**
     * 1-based page to request next; refresh and every filter change reset it to 1, and only the
     * scroll listener increments it.
     */
    private int PageIndex = 1;
    /**
     * Sent as page_size and also used to detect the last page: a reply with fewer rows than this
     * stops further paging.
     */
    private int PageSize = 10;
    private List<BackWaitOrderBean.DataBean.MatchingPathListBean> matchingPathList;
    private int Type = 0;
    /**
     * Stops a second page request while one is pending; every reply to onClientSuccess clears it,
     * whatever its URL or code.
     */
    private boolean isLoading = false;
    /**
     * Read from the "ID" intent extra, 0 when absent; every request in this screen sends it.
     */
    private int orderID = 0;
    /**
     * Most recent list reply; the scroll listener checks its row count to decide whether another
     * page exists.
     */
    private BackWaitOrderBean backBean;
    /**
     * Codes for up to three chosen start cities, kept per slot so they can be handed back to
     * BackCityActivity on the next pick.
     */
    private String start_city_id_1 = "", start_city_id_2 = "", start_city_id_3 = "";
    /**
     * Comma-joined form of the chosen start codes, sent as start_city_id_1; empty when none are
     * chosen.
     */
    private String start_city_id = "";
    private String start_city_str_1 = "", start_city_str_2 = "", start_city_str_3 = "";
    private String s1 = "", s2 = "", s3 = "";
    private String end_city_id_1 = "", end_city_id_2 = "", end_city_id_3 = "";
    /**
     * Comma-joined end-city codes sent as end_city_id_1, built the same way as start_city_id.
     */
    private String end_city_id = "";
    private String end_city_str_1 = "", end_city_str_2 = "", end_city_str_3 = "";
    private String e1 = "", e2 = "", e3 = "";
    /**
     * Index into timeTitles, sent as consign_end_datetime; 0 is the default "出发时间" entry.
     */
    private int timeType = 0;
    /**
     * Adapter row of the invite in progress, saved when the invite dialog opens so the reply can
     * mark that row.
     */
    private int position = 0;
    private boolean isTel = true;
    private boolean isFirst3 = true;
    private boolean isBalance = true;//余额是否足够支付
    private View homePopView;
    private PopupWindow homePop;
    CancelOrderFrightBean cancelOrderFrightBean;
    /**
     * Fee in currency units: the server total divided by 100.0.
     */
    private double fright;//取消订单的运费
    /**
     * Raw server total, sent unchanged to the payment request and fed into its md5Amount check
     * value.
     */
    private int amount;
    private String balance;
    private double overTimeAmount;//超时费
    private double waitingFee;//等待费
    private double serviceCharge;//服务费
    /**
     * Index into reasons; showCancelReasonDialog sets it to -1 so confirming without a choice is
     * refused.
     */
    private int reasonPosition = 0;
    private List<CancelReasonBean> reasonList;//取消原因的列表
    private String[] reasons = {
            "我已经找到其它车了",
            "司机让我私下联系",
            "司机说我要运的车型不符",
            "司机告诉我要等很久",
            "司机态度恶劣、服务差",
            "司机说要另外加钱"
    };
    private String cancelReason = "";//取消订单的原因
    /**
     * Set before this activity posts tag 29703, so its own subscriber does not finish it and the
     * re-order dialog stays up.
     */
    private boolean thisCancel = false;
    /**
     * Saved by payEvent so doPay knows which channel the PayDamage reply belongs to.
     */
    private int payType;
    /**
     * Set only after a WeChat payment request is sent; the next tag 29709 then cancels the order
     * once and clears it.
     */
    private boolean isCancel = false;

    /**
     * Built once in the static initializer; onCreate uses it each time to build its join point.
     */
    private static JoinPoint.StaticPart onCreateStaticPart;

    static {
        initStaticParts();
    }

    /**
     * Describes onCreate's signature for the join point that ScreenAspect receives.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("BackWaitOrderActivity.java", BackWaitOrderActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.lanririo.costomer.activity.order.BackWaitOrderActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 355);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_back_wait_view;
    }

    // onCreate runs its body through ScreenAspect's around advice
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            ScreenAspect aspect = ScreenAspect.aspectOf();
            // The order here (activity, bundle, join point) must match the order
            // BackWaitOrderActivityOnCreateClosure unpacks.
            Object[] state = {this, savedInstanceState, joinPoint};
            aspect.around(new BackWaitOrderActivityOnCreateClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow passes any Throwable on unchanged and unwrapped, checked ones included.
            throw rethrow(throwable);
        }
    }

    static final void onCreate_aroundBody0(BackWaitOrderActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
        ButterKnife.bind(activity);
    }

    /**
     * A static method cannot call super.onCreate, so the closure body reaches it through this
     * instance method.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape without being declared; the method
     * never returns, and its return type only lets callers write throw rethrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Order matters: EventBus is registered and the WeChat API is set up before any request or
     * payment can arrive, and the scroll listener is set before the first fetch, which uses page
     * 1, no city filter and timeType 0.
     */
    @Override
    protected void initEvent() {
        tvTitle.setText("待接单");
        EventBus.getDefault().register(this);
        orderID = getIntent().getIntExtra("ID", 0);
        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp(AppConfig.wxAppId);
        imRight.setImageResource(R.mipmap.icon_home_more2);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        swipeRefreshLayout.setOnRefreshListener(this);
        setRecyclerScroll(manager);
        showLoadingProgress(this);
        httpGetBackList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventBus mes) {
        // Invite request: getMsg is the row to mark, getA is passed as the route-set id and getNum
        // as the driver id. The request is sent only after the user confirms.
        if (mes.getTag() == 29721) {
            position = mes.getMsg();
            int id = mes.getA();
            AppNormalDialog dialog = new AppNormalDialog(this);
            dialog.builder().setTitle("邀请").setContent("是否邀请司机？")
                    .LeftBtnClick("取消", dialog::dismiss)
                    .RightBtnClick("确定", () -> {
                        showLoadingProgress(this);
                        httpInviteDriver(mes.getNum(), id);
                        dialog.dismiss();
                    }).show();
        } else if (mes.getTag() == 29703) {
            // Tag 29703 is also posted by this activity after its own cancel; thisCancel keeps it
            // open so showAgainDialog can be answered.
            if (!thisCancel) {
                finish();
            }
        } else if (mes.getTag() == 29709 && isCancel) {
            isCancel = false;
            httpCancelOrder();
        }
    }

    private void httpInviteDriver(int driverId, int wayID) {
        RequestParams params = new RequestParams();
        params.put("order_id", orderID);
        params.put("driver_id", driverId);
        params.put("bytheway_set_id", wayID);
        startPostClientWithAtuhParams("http://203.0.113.10:8083/ReturnTheCarPathAlikeController/driverInvite", params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initEvent, so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reads the current filter fields and PageIndex at call time, so callers set those fields
     * first.
     */
    private void httpGetBackList() {
        RequestParams params = new RequestParams();
        params.put("order_id", orderID);
        params.put("consign_end_datetime", timeType);
        params.put("start_city_id_1", start_city_id);
        params.put("end_city_id_1", end_city_id);
        params.put("page_index", PageIndex);
        params.put("page_size", PageSize);
        startPostClientWithAtuhParams("http://203.0.113.10:8083/ReturnTheCarPathAlikeController/insertOrderNegotiate", params);
    }

    @Override
    protected void onClientSuccess(String url, JSONObject jsonObject) {
        hidenLoadingProgress();
        swipeRefreshLayout.setRefreshing(false);
        isLoading = false;
        try {
            String code = jsonObject.getString("code");
            if (code.equals("200")) {
                switch (url) {
                    case "http://203.0.113.10:8083/ReturnTheCarPathAlikeController/driverInvite":
                        showToast(this, jsonObject.getString("msg"));
                        // Uses the row saved when the invite dialog opened, then redraws only that
                        // row.
                        adapter.bean.get(position).setIsInvite(true);
                        adapter.notifyItemChanged(position);
                        break;
                    case "http://203.0.113.10:8083/ReturnTheCarPathAlikeController/insertOrderNegotiate":
                        getMsgSuccess(jsonObject.toString());
                        break;
                    case "http://203.0.113.10:8083/priceList/calcelOrderFright":
                        CancelOrderFright(jsonObject.toString());
                        break;
                    case "http://203.0.113.10:8083/pay/PayDamage":
                        doPay(jsonObject.getString("data"));
                        break;
                    case "http://203.0.113.10:8083/customer/cancelOrder":
                        // Must be set before the post, so this activity's own subscriber sees it
                        // and does not finish.
                        thisCancel = true;
                        EventBus.getDefault().post(new MyEventBus(29703));
                        showAgainDialog();
                        break;

                }
            } else if (code.equals("10000") || code.equals("40000")) {
                toLoginActivity();
            } else {
                String msg = jsonObject.getString("msg");
                showToast(this, msg);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first reply creates the adapter. Later replies replace the rows on page 1 and append
     * them on any other page.
     */
    private void getMsgSuccess(String json) {
        backBean = new Gson().fromJson(json, BackWaitOrderBean.class);
        matchingPathList = backBean.getData().getMatchingPathList();
        if (adapter == null) {
            adapter = new BackWaitOrderAdapter(this, matchingPathList);
            recyclerView.setAdapter(adapter);
        } else {
            if (PageIndex == 1) {
                adapter.upDateBean(matchingPathList);
            } else {
                adapter.addList(matchingPathList);
            }
        }
        setNoMsg(matchingPathList.size() == 0);
        String msg;
        // Badge rules: 0 hides the badge and shows the no-quote text; 1 to 9 shows the count
        // padded with spaces; 10 or more shows "9+". For example, 12 drivers gives "9+" while the
        // message still reads 12.
        int driverNum = MyUtilHelper.intValueOf(backBean.getData().getDriversize());
        if (driverNum == 0) {
            ivDriverNum.setVisibility(View.GONE);
            msg = "暂无司机报价";
        } else if (driverNum < 10) {
            msg = "已有" + driverNum + "位司机参与报价";
            ivDriverNum.setText(" " + driverNum + " ");
            ivDriverNum.setVisibility(View.VISIBLE);
        } else {
            ivDriverNum.setText("9+");
            msg = "已有" + driverNum + "位司机参与报价";
            ivDriverNum.setVisibility(View.VISIBLE);
        }
        tvIvDriverNumMsg.setText(msg);
        String fee = "￥" + MyUtilHelper.NumToMoney(backBean.getData().getOrderDetails().getFee());
        tvOrderNo.setText("");
        tvCAddress.setText(backBean.getData().getOrderDetails().getStartCityName());
        tvRAddress.setText(backBean.getData().getOrderDetails().getEndCityName());
        tvOrderPrice.setText(fee);
        tvOrderNo.setText(MyUtilHelper.valueOf(backBean.getData().getOrderDetails().getOrderNo()));
        // Both timestamps are divided by 1000 before formatting as MM.dd.HH:mm, then joined into
        // one range text.
        String time1 = TimeTool.getTimeStamp2Date(backBean.getData().getOrderDetails().getConsignorTimestamp() / 1000, "MM.dd.HH:mm");
        String time2 = TimeTool.getTimeStamp2Date(backBean.getData().getOrderDetails().getConsignorEndTimestamp() / 1000, "MM.dd.HH:mm");
        String time = time1 + " 至 " + time2;
        tvOrderTime.setText(time);
    }

    private void setNoMsg(boolean isNo) {
        llNo.setVisibility(isNo ? View.VISIBLE : View.GONE);
    }

    /**
     * Requests the next page when the last visible row is the adapter's last item.
     */
    private void setRecyclerScroll(LinearLayoutManager layoutManager) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastItem = layoutManager.findLastVisibleItemPosition();
                if (lastItem + 1 == adapter.getItemCount()) {
                    // While a pull-to-refresh is running, no next page is requested.
                    if (swipeRefreshLayout.isRefreshing()) {
                        adapter.notifyItemRemoved(adapter.getItemCount());
                        return;
                    }
                    if (!isLoading) {
                        isLoading = true;
                        // A full page (10 rows) means more may exist. A shorter one shows the
                        // "已加载全部" toast, and isLoading stays set until the next reply, so the
                        // toast is not repeated.
                        if (backBean.getData().getMatchingPathList().size() == PageSize) {
                            PageIndex++;
                            httpGetBackList();
                        } else {
                            showToast(mActivity, "已加载全部");
                        }
                    }
                }

            }
        });
    }


    @OnClick({R.id.im_back, R.id.btn_start_ads, R.id.btn_end_ads, R.id.btn_order_time, R.id.im_right, R.id.ll_order_msg})
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.ll_order_msg:
                // The driver list opens only once a list reply has arrived and reports at least
                // one driver.
                if (backBean != null && backBean.getData().getDriversize() != 0) {
                    Bundle bs = new Bundle();
                    bs.putInt("ID", orderID);
                    ActivityUtils.startActivity(this, BackDriverActivity.class, bs);
                }
                break;
            case R.id.btn_start_ads:
                bundle = new Bundle();
                // Current names and codes go to the picker so it opens with the present selection;
                // its reply returns in onActivityResult.
                bundle.putInt("type", 1);//1 出发地  0 目的地
                bundle.putString("city1", start_city_str_1);
                bundle.putString("city2", start_city_str_2);
                bundle.putString("city3", start_city_str_3);
                bundle.putString("code1", start_city_id_1);
                bundle.putString("code2", start_city_id_2);
                bundle.putString("code3", start_city_id_3);
                ActivityUtils.startActivityForResult(this, BackCityActivity.class, bundle);
                break;
            case R.id.btn_end_ads:
                bundle = new Bundle();
                bundle.putInt("type", 0);//1 出发地  0 目的地
                bundle.putString("city1", end_city_str_1);
                bundle.putString("city2", end_city_str_2);
                bundle.putString("city3", end_city_str_3);
                bundle.putString("code1", end_city_id_1);
                bundle.putString("code2", end_city_id_2);
                bundle.putString("code3", end_city_id_3);
                ActivityUtils.startActivityForResult(this, BackCityActivity.class, bundle);
                break;
            case R.id.btn_order_time:
                showTimeDialog();
                break;
            case R.id.im_right:
                showHomePop();
                break;
        }
    }

    /**
     * Labels for the time filter, indexed by timeType; index 0 is shown in black, the others in
     * green.
     */
    String[] timeTitles = {"出发时间", "今天", "明天", "后天", "一周内"};

    /**
     * The five rows map in order to time indices 0 to 4.
     */
    private void showTimeDialog() {

        View timePopView = View.inflate(this, R.layout.back_time_pop_view, null);
        TextView tv1, tv2, tv3, tv4, tv5;
        tv1 = timePopView.findViewById(R.id.tv1);
        tv2 = timePopView.findViewById(R.id.tv2);
        tv3 = timePopView.findViewById(R.id.tv3);
        tv4 = timePopView.findViewById(R.id.tv4);
        tv5 = timePopView.findViewById(R.id.tv5);
        PopupWindow pop = new PopupWindow(timePopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        pop.setBackgroundDrawable(new ColorDrawable());
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        pop.setOnDismissListener(() -> backgroundAlpha(1f));
        pop.showAsDropDown(btnOrderTime);

        tv1.setOnClickListener(view -> selectTime(0, pop));
        tv2.setOnClickListener(view -> selectTime(1, pop));
        tv3.setOnClickListener(view -> selectTime(2, pop));
        tv4.setOnClickListener(view -> selectTime(3, pop));
        tv5.setOnClickListener(view -> selectTime(4, pop));

    }

    /**
     * Example: tapping tv3 gives i = 2, so the label becomes "明天" in green, timeType 2 is sent,
     * and page 1 is fetched again.
     */
    private void selectTime(int i, PopupWindow pop) {
        timeType = i;
        PageIndex = 1;
        btnOrderTime.setText(timeTitles[i]);
        btnOrderTime.setTextColor(i == 0 ? getResources().getColor(R.color.font_black) : getResources().getColor(R.color.font_green));
        httpGetBackList();
        pop.dismiss();
    }

    /**
     * Dims or restores the whole window; the popups set 0.9 when shown and 1 on dismiss.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 297297 with data is handled. The type extra defaults to 2, which
        // matches neither branch, so such a result is ignored.
        if (resultCode == 297297 && data != null) {
            int type = data.getIntExtra("type", 2);
            int size = data.getIntExtra("size", 0);
            if (type == 0) {
                end_city_str_1 = data.getStringExtra("city1");
                end_city_str_2 = data.getStringExtra("city2");
                end_city_str_3 = data.getStringExtra("city3");
                end_city_id_1 = data.getStringExtra("code1");
                end_city_id_2 = data.getStringExtra("code2");
                end_city_id_3 = data.getStringExtra("code3");
                // size says how many code slots to join. For example, size 2 with codes "a" and
                // "b" gives "a,b"; a size outside 0 to 3 keeps the previous joined value.
                if (size == 0) {
                    end_city_id = "";
                } else if (size == 1) {
                    end_city_id = end_city_id_1;
                } else if (size == 2) {
                    end_city_id = end_city_id_1 + "," + end_city_id_2;
                } else if (size == 3) {
                    end_city_id = end_city_id_1 + "," + end_city_id_2 + "," + end_city_id_3;
                }
                if (size == 0) {
                    btnEndAds.setTextColor(getResources().getColor(R.color.font_black));
                } else {
                    btnEndAds.setTextColor(getResources().getColor(R.color.font_green));
                }
                // A filter change restarts at page 1, so getMsgSuccess replaces the list instead
                // of appending to it.
                PageIndex = 1;
                httpGetBackList();
            } else if (type == 1) {
                start_city_str_1 = data.getStringExtra("city1");
                start_city_str_2 = data.getStringExtra("city2");
                start_city_str_3 = data.getStringExtra("city3");
                start_city_id_1 = data.getStringExtra("code1");
                start_city_id_2 = data.getStringExtra("code2");
                start_city_id_3 = data.getStringExtra("code3");
                if (size == 0) {
                    start_city_id = "";
                } else if (size == 1) {
                    start_city_id = start_city_id_1;
                } else if (size == 2) {
                    start_city_id = start_city_id_1 + "," + start_city_id_2;
                } else if (size == 3) {
                    start_city_id = start_city_id_1 + "," + start_city_id_2 + "," + start_city_id_3;
                }
                if (size == 0) {
                    btnStartAds.setTextColor(getResources().getColor(R.color.font_black));
                } else {
                    btnStartAds.setTextColor(getResources().getColor(R.color.font_green));
                }
                PageIndex = 1;
                httpGetBackList();
            }
        }
    }

    /**
     * Pull-to-refresh restarts at page 1 with the current filters.
     */
    @Override
    public void onRefresh() {
        PageIndex = 1;
        showLoadingProgress(this);
        httpGetBackList();
    }


    /**
     * Menu with call, message and cancel entries. The cancel entry first asks the server for the
     * fee, and the cancel flow continues in CancelOrderFright.
     */
    private void showHomePop() {
        homePopView = LayoutInflater.from(this).inflate(R.layout.order_list_pop, null);
        LinearLayout callLayout = (LinearLayout) homePopView.findViewById(R.id.list_pop_call);
        LinearLayout msgLayout = (LinearLayout) homePopView.findViewById(R.id.list_pop_msg);
        LinearLayout cancelLayout = (LinearLayout) homePopView.findViewById(R.id.list_pop_cancel);
        String tel = getResources().getString(R.string.customer_service_tel);
        callLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                homePop.dismiss();
                isTel = true;
                showTipDialog("拨打电话", "是否拨打客服电话：" + tel);
            }
        });
        msgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toActivity(MsgListActivity.class);
                homePop.dismiss();
            }
        });
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                httpCancelOrderFright();
                homePop.dismiss();
            }
        });
        homePop = new PopupWindow(homePopView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        homePop.setBackgroundDrawable(new ColorDrawable());
        homePop.setOutsideTouchable(true);
        homePop.setFocusable(true);
        homePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        homePopView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        imRight.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int height = imRight.getMeasuredHeight();
        int popW = homePopView.getMeasuredWidth();
        int[] location = new int[2];
        imRight.getLocationOnScreen(location);
        // Centres the popup horizontally under the icon. For example, an icon at x 900 and 60 wide
        // with a 200-wide popup gives 900 + 30 - 100 = 830; y is the icon's top plus its measured
        // height.
        int x = location[0] + imRight.getWidth() / 2 - popW / 2;
        int y = location[1] + height;
        homePop.showAtLocation(imRight, Gravity.NO_GRAVITY, x, y);
        backgroundAlpha(0.9f);
    }


    private void httpCancelOrderFright() {
        RequestParams params = new RequestParams();
        params.put("customerId", sp.getString("customerId", ""));
        params.put("orderId", orderID);
        // The sign is MyUtilHelper.MD5 of the order id; httpCancelOrder uses the same sign.
        params.put("sign", MyUtilHelper.MD5(orderID));
        startPostClientWithAtuhParams("http://203.0.113.10:8083/priceList/calcelOrderFright", params);
    }

    /**
     * Example: a total of 1250 gives fright 12.5 while amount keeps 1250. The overtime, waiting
     * and service fees are divided by 100.0 the same way.
     */
    private void CancelOrderFright(String json) {
        cancelOrderFrightBean = new Gson().fromJson(json, CancelOrderFrightBean.class);
        fright = cancelOrderFrightBean.getData().getTotalAmount() / 100.0;
        amount = cancelOrderFrightBean.getData().getTotalAmount();
        balance = MyUtilHelper.NumToMoney(cancelOrderFrightBean.getData().getAccountBalance());
        overTimeAmount = cancelOrderFrightBean.getData().getOverTimeAmount() / 100.0;
        waitingFee = cancelOrderFrightBean.getData().getWaitingFee() / 100.0;
        serviceCharge = cancelOrderFrightBean.getData().getServiceCharge() / 100.0;
        // The balance is enough when the total is at most the account balance, both compared as
        // ints.
        isBalance = MyUtilHelper.intValueOf(cancelOrderFrightBean.getData().getTotalAmount()) <=
                MyUtilHelper.intValueOf(cancelOrderFrightBean.getData().getAccountBalance());
        showCancelDialog();
    }

    /**
     * The tv_sure button is labelled to keep the order and only closes; tv_cancel opens the reason
     * dialog.
     */
    protected void showCancelDialog() {
        View dialogView = View.inflate(this, R.layout.cancel_dialog_view, null);
        TextView cancelBtn = dialogView.findViewById(R.id.tv_cancel);
        TextView sureBtn = dialogView.findViewById(R.id.tv_sure);
        TextView titleTv = dialogView.findViewById(R.id.tv_dialog_title);
        TextView contentTv = dialogView.findViewById(R.id.tv_dialog_content);

        titleTv.setText("您确认要取消本次订单吗？");
        contentTv.setText("有缘千里来相会，见面聊聊行不行~");
        sureBtn.setText("暂不取消");
        cancelBtn.setText("狠心取消");

        Dialog dialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .create();
        // Not cancellable, so the dialog closes only through one of its two buttons.
        dialog.setCancelable(false);
        dialog.show();
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCancelReasonDialog();
                dialog.dismiss();
            }
        });
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    protected void showCancelReasonDialog() {
        reasonPosition = -1;
        View dialogView = View.inflate(this, R.layout.cancel_reason_dialog_view, null);
        ListView reasonListView = dialogView.findViewById(R.id.reason_list_view);
        TextView sureBtn = dialogView.findViewById(R.id.tv_sure);
        ImageView backBtn = dialogView.findViewById(R.id.btn_back);
        Dialog dialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The list is rebuilt each time with nothing selected.
        reasonList = new ArrayList<>();
        for (int i = 0; i < reasons.length; i++) {
            CancelReasonBean bean = new CancelReasonBean();
            bean.setReason(reasons[i]);
            bean.setSelect(false);
            reasonList.add(bean);
        }

        CancelReasonAdapter adapter = new CancelReasonAdapter(this, reasonList);
        reasonListView.setAdapter(adapter);
        reasonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Single choice: only the tapped row is marked selected.
                for (int j = 0; j < reasonList.size(); j++) {
                    reasonList.get(j).setSelect(j == i);
                }
                reasonPosition = i;
                adapter.notifyDataSetChanged(reasonList);
            }
        });
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (reasonPosition == -1) {
                    showToast(mActivity, "请选择原因");
                } else {
                    cancelReason = reasons[reasonPosition];
                    // A positive fee goes to the base payment dialog first, with type 1 and
                    // whether the balance covers it; a zero fee cancels at once.
                    if (fright > 0) {
                        payDialogView(fright, balance, 1, isBalance);
                    } else {
                        showLoadingProgress(mActivity);
                        httpCancelOrder();
                    }
                    dialog.dismiss();
                }
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void payEvent(int payType) {
        super.payEvent(payType);
        this.payType = payType;
        showLoadingProgress(this);
        RequestParams params = new RequestParams();
        params.put("orderId", orderID);
        params.put("pay_type", payType);
        params.put("cancelReason", cancelReason);
        params.put("amount", amount);
        params.put("md5Amount", MD5.Md5(amount + AppConfig.MD5_Key));
        startPostClientWithAtuhParams("http://203.0.113.10:8083/pay/PayDamage", params);
    }

    private void doPay(String data) {
        // payType 1 pays through AlipayTool and cancels in aftersuccess. payType 2 sends a WeChat
        // request and waits for tag 29709. Any other type cancels at once.
        if (payType == 1) {
            AlipayTool alipayTool = new AlipayTool(this);
            alipayTool.setPayResultListener(new AlipayTool.payResultListener() {
                @Override
                public void success() {
                }

                @Override
                public void failure() {
                }

                @Override
                public void aftersuccess() {
                    httpCancelOrder();
                }
            });
            alipayTool.pay(data);
        } else if (payType == 2) {
            // Set before sending, so the later 29709 event is accepted as this payment's result.
            isCancel = true;
            WeiXinPayData weiXinData = new Gson().fromJson(data, WeiXinPayData.class);
            PayReq req = new PayReq();
            req.appId = weiXinData.getAppid();
            req.partnerId = weiXinData.getPartnerid();
            req.prepayId = weiXinData.getPrepayid();
            req.packageValue = weiXinData.getPackageX();
            req.nonceStr = weiXinData.getNoncestr();
            req.timeStamp = weiXinData.getTimestamp();
            req.sign = weiXinData.getSign();
            msgApi.sendReq(req);
        } else {
            httpCancelOrder();
        }
    }

    /**
     * Sends the reason chosen in showCancelReasonDialog, which is empty if no reason was chosen.
     */
    private void httpCancelOrder() {
        RequestParams params = new RequestParams();
        params.put("customerId", sp.getString("customerId", ""));
        params.put("orderId", orderID);
        params.put("cancel_reason", cancelReason);
        params.put("sign", MyUtilHelper.MD5(orderID));
        startPostClientWithAtuhParams("http://203.0.113.10:8083/customer/cancelOrder", params);
    }

    /**
     * Either choice finishes this activity; "重新下单" first opens ReleaseOrderActivity with this
     * order id and isNew false.
     */
    private void showAgainDialog() {
        AppNormalDialog dialog = new AppNormalDialog(this);
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true)
                .setTitle("取消成功")
                .setContent("是否重新下单？")
                .LeftBtnClick("不需要", () -> {
                    dialog.dismiss();
                    finish();
                }).RightBtnClick("重新下单", () -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isNew", false);
            bundle.putInt("ID", orderID);
            ActivityUtils.startActivity(this, ReleaseOrderActivity.class, bundle);
            dialog.dismiss();
            finish();
        })
                .show();
    }


    @Override
    protected void tipDialogSure() {
        super.tipDialogSure();
        String tel = getResources().getString(R.string.customer_service_tel);
        startCallBase(tel);
    }

}
