/*
 * Shows a customer's placed order while it waits for a driver to accept it. Once the order detail
 * loads, it draws the pickup and arrival points and a driving route on an AMap map, starts an
 * elapsed-time clock and polls the order status every five seconds. Requests are sent with
 * startPostClientWithAtuhParams, and onClientSuccess dispatches each successful reply on its
 * request URL. Cancelling runs as a chain: fetch the cancel fee, confirm, pick a reason, pay any
 * fee by Alipay, WeChat or balance, then send the cancel request. Tips are raised through a tip
 * dialog, and a polled accept status hands the order on to ReceiptOrderActivity.
 */
package com.lanririo.costomer.activity.order;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.TruckPath;
import com.amap.api.services.route.TruckRouteRestult;
import com.amap.api.services.route.WalkRouteResult;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lanririo.costomer.R;
import com.lanririo.costomer.activity.msg.MsgListActivity;
import com.lanririo.costomer.adapter.CancelReasonAdapter;
import com.lanririo.costomer.base.BaseAppActivity;
import com.lanririo.costomer.bean.CancelOrderFrightBean;
import com.lanririo.costomer.bean.CancelReasonBean;
import com.lanririo.costomer.bean.OrderDetailBean;
import com.lanririo.costomer.bean.OrderStatusBean;
import com.lanririo.costomer.bean.WeiXinPayData;
import com.lanririo.costomer.config.AppConfig;
import com.lanririo.costomer.util.AMapUtil;
import com.lanririo.costomer.util.ActivityUtils;
import com.lanririo.costomer.util.EmptyUtil;
import com.lanririo.costomer.util.MD5;
import com.lanririo.costomer.util.MyEventBus;
import com.lanririo.costomer.util.MyUtilHelper;
import com.lanririo.costomer.util.TimeTool;
import com.lanririo.costomer.weight.AppNormalDialog;
import com.lanririo.costomer.weight.AppOrderTipDialog;
import com.lanririo.costomer.weight.DrivingRouteOverlay;
import com.lanririo.costomer.weight.TruckRouteColorfulOverLay;
import com.lanririo.costomer.weight.alipay.AlipayTool;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 等待页面
 */
public class WaitOrderActivity extends BaseAppActivity implements RouteSearch.OnTruckRouteSearchListener, RouteSearch.OnRouteSearchListener {


    /**
     * The views below are injected by ButterKnife.bind in onCreate, so they are null until that
     * call returns.
     */
    @BindView(R.id.btn_re_order)
    LinearLayout btnReOrder;
    @BindView(R.id.btn_location)
    ImageView btnLocation;
    @BindView(R.id.btn_thank_price)
    LinearLayout btnThankPrice;
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.im_right)
    ImageView imRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.btn_cancel)
    LinearLayout btnCancel;
    @BindView(R.id.tv_thank_price)
    TextView tvThankPrice;
    @BindView(R.id.tv_make_time)
    TextView tvMakeTime;
    @BindView(R.id.tv_wait_tip)
    TextView tv_wait_tip;

    private AMap aMap;
    /**
     * Default camera target, used only in initEvent when the map is first obtained. The order's
     * real points come later from the detail reply.
     */
    private double lng = 120.212747;
    private double lat = 30.212389;

    private DriveRouteResult mDriveRouteResult;
    private TruckRouteRestult truckRouteResult;
    private LatLonPoint mStartPoint;
    private LatLonPoint mEndPoint;
    private RouteSearch mRouteSearch;
    /**
     * Time base from SystemClock.elapsedRealtime, set in initEvent. The clock shows (now −
     * baseTimer) / 1000 seconds plus time_difference.
     */
    private long baseTimer;
    //倒计时变量
    private Timer timer;
    /**
     * Receives one message per second from the Timer thread and is the only place the clock text
     * and the three-minute prompt touch views.
     */
    private Handler startTimeHandler;

    private Set<Integer> priceSet;


    private String mTip = "";//小费
    /**
     * Whole tip value. The server holds it times 100, so a stored tip of 500 reads in as 5 and
     * httpAddTip sends 5 × 100 = 500.
     */
    private int mThankPrice = 0;//小费
    /**
     * Only showTagByTimeDialog assigns this. The clock handler skips its automatic tip prompt
     * while this dialog is showing.
     */
    private Dialog dialog;
    private String title = "等待接单";
    private int orderId;
    private int cStatus;
    private int dStatus;
    private AppNormalDialog againOrderDialog;
    private List<CancelReasonBean> reasonList;

    private StringBuffer price;
    private String cancelReason = "我已经找到其它车了";
    /**
     * Index into reasons picked in the reason dialog. −1 means nothing is picked, which blocks the
     * confirm button; it is reset each time the dialog opens.
     */
    private int reasonPosition = -1;
    private String[] reasons = new String[]{"我已经找到其它车辆", "我赶时间", "重复下单了", "不需要用车"};
    /**
     * Intent extra "type". A value of 1 starts the wait clock at zero; any other value starts it
     * from the time since payment.
     */
    private int type = 0;
    /**
     * Cancel fee exactly as returned by the fee request. It is sent unchanged with PayDamage and
     * is also the input to md5Amount.
     */
    private int amount;
    /**
     * Payment method last sent to PayDamage, as doPay's cases use it: 1 Alipay, 2 WeChat, 3
     * balance. doPay reads it when the reply arrives, so httpPayCancelFright must set it first.
     */
    private int payType = 3;
    /**
     * Index 0 is the free-cancel title; index 1 is used when a fee applies.
     */
    private String[] cancelTitle = new String[]{"您确认要取消本次订单吗？", "您本次为有责取消，确定取消订单吗？"};
    private OrderDetailBean orderDetailBean;
    /**
     * Seconds added to the on-screen clock. getDetailSuccess sets it before setTime starts the
     * timer.
     */
    private long time_difference = 0;
    private CancelOrderFrightBean cancelOrderFrightBean;
    /**
     * Cancel fee divided by 100, e.g. a total of 1250 gives 12.5. Zero means cancelling asks for
     * no payment; above zero, the payment dialog is opened.
     */
    private double fright;
    /**
     * True only while a WeChat fee payment is pending, so event 29709 triggers the cancel request.
     * httpCancelOrder clears it, so the request goes out once.
     */
    boolean isCancel = false;
    //小费
    private List<String> thankPriceList;//列表
    private List<Integer> intThankPriceList;
    private AppOrderTipDialog appOrderTipDialog;
    /**
     * Cleared when a tip dialog opens, so the three-minute check in the clock handler prompts once
     * instead of on every tick.
     */
    private boolean isCanShowTip = true;
    /**
     * Positions in thankPriceList. selectTipPosition is the latest pick and oldTipPosition the one
     * the server confirmed; getDetailSuccess sets both from the saved tip.
     */
    private int selectTipPosition = -1;
    private int oldTipPosition = -1;
    private String balance;
    private double overTimeAmount;
    private double waitingFee;
    private double serviceCharge;
    private PopupWindow pricePop;
    private View priceView;
    private View homePopView;
    private PopupWindow homePop;
    /**
     * True when the cancel fee's total is no more than the account balance. It is handed to
     * payDialogView.
     */
    private boolean isBalance = true;
    /**
     * Drives order-status polling. It is started in getDetailSuccess and cancelled on an accept
     * status in RefreshOrderSuccess, or in onDestroy.
     */
    private Handler RefreshOrderTimerHandler;
    private Timer RefreshOrderTimer;

    /**
     * Re-order opens ReleaseOrderActivity with isNew=false and this order's ID, then closes this
     * screen. Cancel starts the fee lookup, and its reply decides which cancel dialog appears.
     * btn_location has no action.
     */
    @OnClick({R.id.btn_location, R.id.btn_thank_price, R.id.im_back, R.id.im_right, R.id.btn_cancel, R.id.btn_re_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_location:
                break;
            case R.id.btn_thank_price:
                showAppOrderTipDialog();
                break;
            case R.id.im_back:
                finish();
                break;
            case R.id.im_right:
                showHomePop();
                break;
            case R.id.btn_cancel:
                // onClientSuccess hides this indicator when the fee reply arrives.
                showLoadingProgress(this);
                httpCancelOrderFright();
                break;
            case R.id.btn_re_order:
                Bundle bc = new Bundle();
                bc.putBoolean("isNew", false);
                bc.putInt("ID", orderId);
                ActivityUtils.startActivity(this, ReleaseOrderActivity.class, bc);
                finish();
                break;
        }
    }

    @OnClick(R.id.im_back)
    public void onViewClicked() {
    }

    /**
     * Runs when the base tip dialog is confirmed. In this activity showTipDialog is called only
     * for the customer-service prompt in showHomePop, so confirming dials that number.
     */
    @Override
    protected void tipDialogSure() {
        super.tipDialogSure();
        startCallBase(getResources().getString(R.string.customer_service_tel));
    }

    /**
     * Builds a fresh menu on each call, with call-service and messages rows, and places it under
     * imRight. The window is dimmed to 0.9 alpha until the popup is dismissed.
     */
    private void showHomePop() {
        homePopView = LayoutInflater.from(this).inflate(R.layout.home_list_pop, null);
        LinearLayout list_pop_call = homePopView.findViewById(R.id.list_pop_call);
        LinearLayout list_pop_msg = homePopView.findViewById(R.id.list_pop_msg);

        String tel = getResources().getString(R.string.customer_service_tel);
        list_pop_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拨打电话
                homePop.dismiss();
                // Confirming this prompt lands in tipDialogSure, which starts the call.
                showTipDialog("拨打电话", "是否拨打客服电话：" + tel);
            }
        });
        list_pop_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(MsgListActivity.class);
                homePop.dismiss();
            }
        });
        homePop = new PopupWindow(homePopView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        homePop.setBackgroundDrawable(new ColorDrawable());
        homePop.setOutsideTouchable(true);
        homePop.setFocusable(true);
        homePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        int popupWidth = 0;
        int popupHeight = 0;
        //测量view
        homePopView.measure(0, 0);
        //得到宽高
        imRight.measure(0, 0);
        // measure(0, 0) passes UNSPECIFIED specs, so each view reports its natural size; the popup
        // is not laid out yet, so its getWidth would still be 0.
        popupHeight = imRight.getMeasuredHeight();
        popupWidth = homePopView.getMeasuredWidth();
        //得到按钮相对于屏幕的坐标
        int[] location = new int[2];
        //获得控件在窗口的位置。x,y分别与location[0]，location[1]对应
        imRight.getLocationOnScreen(location);
        //相对按钮水平居中
        int popupX = location[0] + imRight.getWidth() / 2 - popupWidth / 2;
        //显示在按钮下方
        int popupY = location[1] + popupHeight;
        // With imRight at x = 1000, width 60 and a popup 300 wide, popupX = 1000 + 30 − 150 = 880,
        // centring the popup under the icon. popupY is the icon's top plus its measured height.
        homePop.showAtLocation(imRight, Gravity.NO_GRAVITY, popupX, popupY);
        backgroundAlpha(0.9f);
    }

    /*等待动画*/
    private void waitAnimation() {
//获取动画资源
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
//LinearInterpolator :匀速动画
        animation.setInterpolator(new LinearInterpolator());
//设置
        RelativeLayout llwait = findViewById(R.id.img);
        // Starts rotate_anim on the R.id.img container as the waiting spinner.
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        if (operatingAnim != null) {
            llwait.startAnimation(operatingAnim);
        } else {
            llwait.setAnimation(operatingAnim);
            llwait.startAnimation(operatingAnim);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_wait_order;
    }

    /**
     * Reads the ID and type extras, both defaulting to 0, and registers for EventBus events and
     * the WeChat API. The map is centred on the default point at zoom 18, tilt 30 and bearing 30
     * before the detail request goes out. The clock, polling and route all start only after that
     * detail arrives.
     */
    @Override
    protected void initEvent() {
        tvTitle.setText(title);
        imRight.setImageResource(R.mipmap.icon_home_more2);
        try {
            orderId = getIntent().getIntExtra("ID", 0);
        } catch (Exception e) {
            e.printStackTrace();
            showToast(this, "订单异常");
            finish();
        }
        try {
            type = getIntent().getIntExtra("type", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("type", "type" + type);
        // Matched by unregister in onDestroy. The EventBus subscriber below depends on this
        // registration to receive event 29709.
        EventBus.getDefault().register(this);
        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp(AppConfig.wxAppId);
        if (aMap == null) {
            aMap = mapView.getMap();
            LatLng latLng = new LatLng(lat, lng);
            changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 18, 30, 30)));
        }
        // The wait clock counts from here, before the detail request is sent.
        baseTimer = SystemClock.elapsedRealtime();
        showLoadingProgress(this);//加载条加载
        httpGetDetail();//数据加载
        waitAnimation();
    }


    /**
     * Starts the one-second wait clock. The TimerTask runs on the Timer's own thread, so it only
     * builds the text and posts it to startTimeHandler. Example: 3725 seconds gives 01:02:05.
     */
    private void setTime() {
        startTimeHandler = new Handler() {
            public void handleMessage(Message msg) {
                //更新界面
                if (tvMakeTime != null) {
                    tvMakeTime.setText((String) msg.obj);
                    // 等待三分钟出现弹框弹框
                    if (msg.arg1 >= 180) {
                        // From 180 seconds on, the tip dialog is offered. This happens only if no
                        // tip prompt has been opened yet and the time-based tag dialog is not
                        // showing.
                        if (!isCanShowTip) {
                            return;
                        }
                        if (dialog != null && dialog.isShowing()) {
                            return;
                        }
                        showAppOrderTipDialog();

                    }
                }
            }
        };
        //定时器-显示时间
        timer = new Timer();

        // First tick runs immediately, then every 1000 ms, until onDestroy cancels the timer.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Whole seconds since baseTimer plus the offset. For example, 20 s elapsed with
                // time_difference 170 gives 190, which is past the 180-second prompt threshold.
                int time = (int) ((SystemClock.elapsedRealtime() - baseTimer) / 1000 + time_difference);
                int difference = (int) time_difference;
                String hh = new DecimalFormat("00").format(time / 3600);
                String mm = new DecimalFormat("00").format(time % 3600 / 60);
                String ss = new DecimalFormat("00").format(time % 60);
                String timeFormat = new String(hh + ":" + mm + ":" + ss);
                Message message = new Message();
                message.obj = timeFormat;
                message.what = difference;
                message.arg1 = time;               //给消息准备一些数据
                startTimeHandler.sendMessage(message);      //用Handle发送消息更新UI
            }
        }, 0, 1000);

    }

    /**
     * Hides the loading indicator for any reply, then acts on the code. Code 200 dispatches on the
     * request URL, 10000 or 40000 sends the user to log in, and anything else toasts the server's
     * msg. Exceptions while parsing are only logged, so the screen stays as it was.
     */
    @Override
    protected void onClientSuccess(String url, JSONObject response) {
        hidenLoadingProgress();
        try {
            String code = response.getString("code");
            if (code.equals("200")) {
                switch (url) {
                    case "http://203.0.113.1:8083/customer/orderDetail"://订单详情
                        getDetailSuccess(response.toString());
                        break;
                    case "http://203.0.113.1:8083/customer/cancelOrder"://取消订单
                        // Posts event 29703 for other subscribers before offering to re-order.
                        EventBus.getDefault().post(new MyEventBus(29703));
                        showAgainDialog();
                        break;
                    case "http://203.0.113.1:8083/customer/addTip":
                        // The server accepted the tip, so the pending pick becomes the confirmed
                        // one and the label shows the tip the server returned.
                        oldTipPosition = selectTipPosition;
                        String tip = MyUtilHelper.NumToMoney2(response.getInt("data"));
                        tvThankPrice.setText(tip);
                        break;

                    case "http://203.0.113.1:8083/customer/selectOrderSource":
                        RefreshOrderSuccess(response.toString());
                        break;

                    case "http://203.0.113.1:8083/priceList/calcelOrderFright":
                        CancelOrderFright(response.toString());
                        break;

                    case "http://203.0.113.1:8083/pay/PayDamage":
                        doPay(response.getString("data"));
                        break;

                    default:
                        break;
                }
            } else if (code.equals("10000") || code.equals("40000")) {
                toLoginActivity();
            } else {
                showToast(this, response.getString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both buttons close this screen. The right button first opens ReleaseOrderActivity with
     * isNew=false and the same order ID.
     */
    private void showAgainDialog() {
        againOrderDialog = new AppNormalDialog(this);
        againOrderDialog
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setTitle("取消成功")
                .setContent("是否重新下单？")
                .LeftBtnClick("不需要", new AppNormalDialog.OnBtnClickListener() {
                    @Override
                    public void onClick() {
                        againOrderDialog.dismiss();
                        finish();
                    }
                })
                .RightBtnClick("重新下单", new AppNormalDialog.OnBtnClickListener() {
                    @Override
                    public void onClick() {
                        Bundle bc = new Bundle();
                        bc.putBoolean("isNew", false);
                        bc.putInt("ID", orderId);
                        ActivityUtils.startActivity(WaitOrderActivity.this, ReleaseOrderActivity.class, bc);
                        againOrderDialog.dismiss();
                        finish();
                    }
                })
                .show();
    }

    /**
     * Acts only on tag 29709, and only while isCancel marks a pending WeChat fee payment; it then
     * sends the cancel request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventBus event) {
        if (event.getTag() == 29709) {
            Log.e("TAG", "你执行了吗");
            if (isCancel) {
                paySuccess();
            }
        }
    }

    /**
     * Caches the fee breakdown for the later dialogs and the price popup. Example: totalAmount
     * 1500 and accountBalance 2000 give fright 15.0, amount 1500 and isBalance true. A totalAmount
     * of 0 shows the free-cancel dialog instead.
     */
    private void CancelOrderFright(String reponse) {
        cancelOrderFrightBean = new Gson().fromJson(reponse, CancelOrderFrightBean.class);
        fright = cancelOrderFrightBean.getData().getTotalAmount() / 100.00;
        amount = cancelOrderFrightBean.getData().getTotalAmount();
        balance = MyUtilHelper.NumToMoney(cancelOrderFrightBean.getData().getAccountBalance());
        overTimeAmount = cancelOrderFrightBean.getData().getOverTimeAmount() / 100.00;
        waitingFee = cancelOrderFrightBean.getData().getWaitingFee() / 100.00;
        serviceCharge = cancelOrderFrightBean.getData().getServiceCharge() / 100.00;
        isBalance = MyUtilHelper.intValueOf(cancelOrderFrightBean.getData().getTotalAmount()) <= MyUtilHelper.intValueOf(cancelOrderFrightBean.getData().getAccountBalance());
        if (0 == fright) {
            showCancelDialog();//取消弹框
        } else {
            showCancelDialog(cancelTitle[1], MyUtilHelper.valueOf(fright));
        }
    }


    /**
     * Sends the chosen payment method with the fee to PayDamage; the reply is handled by doPay.
     */
    @Override
    protected void payEvent(int payType) {
        super.payEvent(payType);
        showLoadingProgress(WaitOrderActivity.this);
        httpPayCancelFright(payType);
    }

    /**
     * Routes the PayDamage data by the payType sent with it. Alipay continues to cancellation from
     * its aftersuccess callback. WeChat only sends the request and waits for event 29709. Balance
     * goes straight to paySuccess.
     */
    private void doPay(String order) {
        switch (payType) {
            case 1://支付宝
                httpPay(order);
                break;
            case 2://微信
                isCancel = true;
                WeiXinPayData weiXinData = new Gson().fromJson(order, WeiXinPayData.class);
                sendWeiXin(weiXinData);
                break;
            case 3://余额支付
                paySuccess();
                break;
        }
    }

    /**
     * Only aftersuccess leads on to cancellation; a failure is logged and the order stays open.
     */
    private void httpPay(String order) {
        AlipayTool pay = new AlipayTool(this);
        pay.setPayResultListener(new AlipayTool.payResultListener() {
            @Override
            public void success() {
            }

            @Override
            public void failure() {
                Log.e("Tag", "支付失败");
            }

            @Override
            public void aftersuccess() {
                Log.e("Tag", "支付成功后");
                paySuccess();
            }
        });
        pay.pay(order);
    }

    /*微信支付*/
    private void sendWeiXin(WeiXinPayData data) {
        Log.e("package----->", data.getPackageX());
        // Copies every field of the prepay data into a PayReq. No result comes back here; the
        // cancel continues only when event 29709 arrives.
        PayReq req = new PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.packageValue = data.getPackageX();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp();
        req.sign = data.getSign();
        msgApi.sendReq(req);
    }

    /**
     * Common end of every paid cancel path: shows progress and sends the cancel request with the
     * chosen reason.
     */
    private void paySuccess() {
        showLoadingProgress(this);
        httpCancelOrder();
    }

    /**
     * Builds the tip choices from the starting price plus the counting fee, then restores the
     * saved tip and works out the clock offset. It then starts the clock and status polling and
     * draws the route; this is the only place these three start.
     */
    private void getDetailSuccess(String reponse) {
        orderDetailBean = new Gson().fromJson(reponse, OrderDetailBean.class);
        int basePrice = MyUtilHelper.intValueOf(orderDetailBean.getData().getStartingPrice()) +
                MyUtilHelper.intValueOf(orderDetailBean.getData().getCountingFee());

        thankPriceList = MyUtilHelper.getThankPrices(basePrice);
        intThankPriceList = MyUtilHelper.getThankPricesInt(basePrice);
        if (EmptyUtil.isEmpty(orderDetailBean.getData().getTip())) {
            mThankPrice = 0;
        } else {
            mThankPrice = orderDetailBean.getData().getTip() / 100;
        }
        String tip = MyUtilHelper.NumToMoney2(orderDetailBean.getData().getTip());
        tvThankPrice.setText(tip);
        // Marks the saved tip as selected by matching its formatted text against the list entries.
        // If no entry matches, both positions keep their earlier values.
        for (int i = 0; i < thankPriceList.size(); i++) {
            if (tip.equals(thankPriceList.get(i))) {
                selectTipPosition = i;
                oldTipPosition = i;
                break;
            }
        }
        cStatus = orderDetailBean.getData().getCustomerOrderSource();
        dStatus = orderDetailBean.getData().getDriverOrderSource();
        if (type == 1) {
            time_difference = 0;
        } else {
            // Example: a timestamp of 1000100 and a payDatetime of 1000000000 give 1000100 −
            // 1000000 = 100, so the clock starts at 00:01:40.
            time_difference = TimeTool.getTimeStamp() - (orderDetailBean.getData().getPayDatetime() / 1000);
        }

        // An order that has already waited at least 180 s prompts for a tip right away instead of
        // waiting for the clock.
        if (time_difference >= 180) {
            showAppOrderTipDialog();
        }

        setTime();
        startTimerRefreshOrder();
        setFromAndToMarker(
                orderDetailBean.getData().getStartLongitudeLatitude(),
                orderDetailBean.getData().getArrivalLongitudeLatitude());
    }

    private void httpGetDetail() {
        RequestParams params = new RequestParams();
        params.put("orderId", orderId);
        params.put("sign", MyUtilHelper.MD5(orderId));
        startPostClientWithAtuhParams("http://203.0.113.1:8083/customer/orderDetail", params);
    }

    /**
     * 取消订单
     */
    private void httpCancelOrder() {
        // Cleared first so that a later 29709 event cannot send a second cancel request.
        isCancel = false;
        Log.e("TAG", "等待页面：");
        RequestParams params = new RequestParams();
        params.put("customerId", sp.getString("customerId", ""));
        params.put("orderId", orderId);
        params.put("cancel_reason", cancelReason);
        params.put("sign", MyUtilHelper.MD5(orderId));
        startPostClientWithAtuhParams("http://203.0.113.1:8083/customer/cancelOrder", params);
    }

    /**
     * 获取取消费用
     */
    private void httpCancelOrderFright() {
        // The reply goes to CancelOrderFright, which chooses the free or fee dialog.
        RequestParams params = new RequestParams();
        params.put("customerId", sp.getString("customerId", ""));
        params.put("orderId", orderId);
        params.put("sign", MyUtilHelper.MD5(orderId));
        startPostClientWithAtuhParams("http://203.0.113.1:8083/priceList/calcelOrderFright", params);
    }

    /*支付有责费用*/
    private void httpPayCancelFright(int pay_type) {
        // Stored before sending because doPay reads payType when the reply arrives. md5Amount is
        // MD5.Md5 of the amount's text joined to AppConfig.MD5_Key; for amount 1500, that is
        // "1500" followed by the key.
        payType = pay_type;
        RequestParams params = new RequestParams();
        params.put("orderId", orderId);
        params.put("pay_type", pay_type);
        params.put("cancelReason", cancelReason);
        params.put("amount", amount);
        params.put("md5Amount", MD5.Md5(amount + AppConfig.MD5_Key));
        startPostClientWithAtuhParams("http://203.0.113.1:8083/pay/PayDamage", params);
    }


    /**
     * 添加小费
     */
    private void httpAddTip() {
        RequestParams params = new RequestParams();
        params.put("customerId", sp.getString("customerId", ""));
        params.put("orderId", orderId);
        params.put("sign", MyUtilHelper.MD5(orderId));
        // Whole tip times 100, e.g. 8 is sent as 800.
        params.put("tip", mThankPrice * 100);
        startPostClientWithAtuhParams("http://203.0.113.1:8083/customer/addTip", params);
    }

    /**
     * ButterKnife must bind before mapView is used, and the MapView needs onCreate with the saved
     * state. The other lifecycle overrides forward onResume, onPause, onSaveInstanceState and
     * onDestroy to it the same way.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mapView.onCreate(savedInstanceState);
    }

    /**
     * 更改地图中心点的函数
     */
    private void changeCamera(CameraUpdate update) {
        aMap.moveCamera(update);
    }


    /**
     * Cancels both timers so their threads stop posting to handlers of a destroyed screen.
     * Unregistering matches the EventBus registration in initEvent.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        EventBus.getDefault().unregister(this);
        if (timer != null) {
            timer.cancel();
        }
        if (RefreshOrderTimer != null) {
            RefreshOrderTimer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }


    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    /**
     * Error code 1000 is treated as success and the first path is drawn. An empty result toasts no
     * result, 1904 toasts a network problem, and other codes are only logged.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mDriveRouteResult = result;
                    DrivePath drivePath = mDriveRouteResult.getPaths().get(0);
                    if (drivePath == null) {
                        return;
                    }
                    // clear() removes every overlay, including the two markers placed by
                    // setFromAndToMarker, before the route overlay is added.
                    aMap.clear();// 清理地图上的所有覆盖物
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                            this, aMap, drivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos(), null);
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.setIsColorfulline(false);
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                } else {
                    showToast(this, "没有结果");
                }
            } else {
                showToast(this, "没有结果");
            }
        } else if (errorCode == 1904) {
            showToast(this, "网络异常");
        } else {
            Log.e("rCode", "结果：" + errorCode);
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    /**
     * Handled like the drive callback, but draws the first truck path with
     * TruckRouteColorfulOverLay.
     */
    @Override
    public void onTruckRouteSearched(TruckRouteRestult result, int errorCode) {
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    truckRouteResult = result;
                    TruckPath truckPath = truckRouteResult.getPaths()
                            .get(0);
                    if (truckPath == null) {
                        return;
                    }
                    aMap.clear();// 清理地图上的所有覆盖物
                    TruckRouteColorfulOverLay truckRouteOverlay = new TruckRouteColorfulOverLay(
                            this, aMap, truckPath,
                            truckRouteResult.getStartPos(),
                            truckRouteResult.getTargetPos(), null);
                    truckRouteOverlay.removeFromMap();
                    truckRouteOverlay.setIsColorfulline(false);
                    truckRouteOverlay.addToMap();
                    truckRouteOverlay.zoomToSpan();
                } else {
                    showToast(this, "没有结果");
                }
            } else {
                showToast(this, "没有结果");
            }
        } else if (errorCode == 1904) {
            showToast(this, "网络异常");
        } else {
            Log.e("rCode", "结果：" + errorCode);
        }
    }

    /**
     * Free-cancel confirmation. It is non-cancelable, so only its buttons close it, and the cancel
     * button moves on to the reason dialog.
     */
    protected void showCancelDialog() {
        View commonDialogView = View.inflate(this, R.layout.cancel_dialog_view, null);
        TextView tvCancel = commonDialogView.findViewById(R.id.tv_cancel);
        TextView tvSure = commonDialogView.findViewById(R.id.tv_sure);
        TextView tvDialogTitle = commonDialogView.findViewById(R.id.tv_dialog_title);
        TextView tvDialogContent = commonDialogView.findViewById(R.id.tv_dialog_content);

        tvDialogTitle.setText("您确认要取消本次订单吗？");
        tvDialogContent.setText("有缘千里来相会，见面聊聊行不行~");
        tvSure.setText("暂不取消");
        tvCancel.setText("狠心取消");

        final Dialog dialogEditPerson = new android.app.AlertDialog.Builder(this)
                .setView(commonDialogView)
                .create();
        dialogEditPerson.setCancelable(false);
        dialogEditPerson.show();
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCancelReasonDialog();
                dialogEditPerson.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogEditPerson.dismiss();
            }
        });
    }


    /**
     * Fee version of the confirmation. It shows the passed title and fee text, plus a tip icon
     * that opens the fee breakdown popup.
     */
    protected void showCancelDialog(String title, String cotent) {
        View commonDialogView = View.inflate(this, R.layout.cancel_dialog_view2, null);
        TextView tvCancel = commonDialogView.findViewById(R.id.tv_cancel);
        TextView tvSure = commonDialogView.findViewById(R.id.tv_sure);
        TextView tvDialogTitle = commonDialogView.findViewById(R.id.tv_dialog_title);
        TextView tvDialogContent = commonDialogView.findViewById(R.id.tv_dialog_content);
        ImageView btn_tip = commonDialogView.findViewById(R.id.btn_tip);

        tvDialogTitle.setText(title);
        tvDialogContent.setText(cotent);
        tvSure.setText("暂不取消");
        tvCancel.setText("狠心取消");

        final Dialog dialogEditPerson = new android.app.AlertDialog.Builder(this)
                .setView(commonDialogView)
                .create();
        dialogEditPerson.setCancelable(false);
        dialogEditPerson.show();
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCancelReasonDialog();
                dialogEditPerson.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogEditPerson.dismiss();
            }
        });
        btn_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPricePop(btn_tip);
            }
        });
    }

    /**
     * Needs at least six formatted tip choices; otherwise nothing opens and isCanShowTip stays
     * true, so the clock keeps trying. The range given runs from the current tip, or the first
     * choice when the tip is 0, up to intThankPriceList entry 6.
     */
    private void showAppOrderTipDialog() {
        if (thankPriceList != null && thankPriceList.size() >= 6) {
            isCanShowTip = false;
            appOrderTipDialog = new AppOrderTipDialog(this);
            appOrderTipDialog.builder()
                    .setPrice(thankPriceList)
                    .setIntPrice(intThankPriceList)
                    .setSelectPrice(-1)
                    .setOldSelectPrice(-1)
                    .setTipPrice(mThankPrice)
                    .setIntPrice(mThankPrice == 0 ? intThankPriceList.get(0) : mThankPrice, intThankPriceList.get(6), false)
                    .setBtnClicker((selectPrice, strPrice, isCustom) -> {
                        selectTipPosition = selectPrice;
                        // Acts only on a non-empty custom amount. A value different from
                        // mThankPrice replaces it and is sent; the same value just closes the
                        // dialog. Example: a current tip of 5 and input "8" sends 800.
                        if (!strPrice.isEmpty() && isCustom) {
                            if (mThankPrice != Integer.valueOf(strPrice)) {
                                mThankPrice = Integer.valueOf(strPrice);
                                showLoadingProgress(mActivity);
                                httpAddTip();
                                appOrderTipDialog.dismiss();
                            } else {
                                appOrderTipDialog.dismiss();
                            }
                        }
                    })
                    .show();
        }
    }

    /**
     * tv1 shows the waiting fee plus overtime and tv2 the service charge, both from the last fee
     * reply. With the icon at x = 500 and a popup 200 wide, popupX = 500 − 100 = 400, at a fixed
     * 20 px from the top.
     */
    private void showPricePop(ImageView im) {
        priceView = LayoutInflater.from(this).inflate(R.layout.cancel_price_list_pop, null);
        TextView tv1 = priceView.findViewById(R.id.tv1);
        TextView tv2 = priceView.findViewById(R.id.tv2);
        tv1.setText(MyUtilHelper.valueOf(waitingFee + overTimeAmount));
        tv2.setText(MyUtilHelper.valueOf(serviceCharge));

        int popupWidth = 0;
        int popupHeight = 0;
        //测量view
        priceView.measure(0, 0);
        //得到宽高
        popupHeight = priceView.getMeasuredHeight();
        popupWidth = priceView.getMeasuredWidth();

        pricePop = new PopupWindow(priceView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        pricePop.setBackgroundDrawable(new ColorDrawable());
        pricePop.setOutsideTouchable(true);
        pricePop.setFocusable(true);
        pricePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        //得到按钮相对于屏幕的坐标
        int[] location = new int[2];
        //获得控件在窗口的位置。x,y分别与location[0]，location[1]对应
        im.getLocationOnScreen(location);
        int popupX = location[0] - popupWidth / 2;
        int popupY = 20;
        pricePop.showAtLocation(im, Gravity.NO_GRAVITY, popupX, popupY);
    }

    //通知
    protected void showTipDialog2(String title, String cotent) {
        // Non-cancelable notice whose single button moves the order on to ReceiptOrderActivity.
        View commonDialogView = View.inflate(this, R.layout.tip_dialog_view2, null);
        TextView tvSure = commonDialogView.findViewById(R.id.tv_sure);
        TextView tvDialogTitle = commonDialogView.findViewById(R.id.tv_dialog_title);
        TextView tvDialogContent = commonDialogView.findViewById(R.id.tv_dialog_content);
        tvDialogTitle.setText(title);
        tvDialogContent.setText(cotent);
        final Dialog dialogEditPerson = new android.app.AlertDialog.Builder(this)
                .setView(commonDialogView)
                .create();
        dialogEditPerson.setCancelable(false);
        dialogEditPerson.show();

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toReceiptOrderActivity();
                dialogEditPerson.dismiss();
            }
        });
    }

    /**
     * Passes the order ID on, posts event 29703 as the cancel path does, then closes this screen.
     */
    private void toReceiptOrderActivity() {
        Bundle bc = new Bundle();
        bc.putInt("ID", orderId);
        ActivityUtils.startActivity(mActivity, ReceiptOrderActivity.class, bc);
        EventBus.getDefault().post(new MyEventBus(29703));
        finish();
    }

    //取消原因
    protected void showCancelReasonDialog() {
        // Clears any earlier pick and rebuilds the list from reasons on each opening, so no row
        // starts selected.
        reasonPosition = -1;
        View commonDialogView = View.inflate(this, R.layout.cancel_reason_dialog_view, null);
        ListView listView = commonDialogView.findViewById(R.id.reason_list_view);
        TextView tvSure = commonDialogView.findViewById(R.id.tv_sure);
        ImageView btnBack = commonDialogView.findViewById(R.id.btn_back);

        final Dialog dialogEditPerson = new android.app.AlertDialog.Builder(this)
                .setView(commonDialogView)
                .create();
        dialogEditPerson.setCanceledOnTouchOutside(false);
        dialogEditPerson.show();
        reasonList = new ArrayList<>();
        for (int i = 0; i < reasons.length; i++) {
            CancelReasonBean bean = new CancelReasonBean();
            bean.setReason(reasons[i]);
            bean.setSelect(false);
            reasonList.add(bean);
        }
        CancelReasonAdapter adapter = new CancelReasonAdapter(this, reasonList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single selection: only the tapped row is marked, and cancelReason follows it.
                for (int i = 0; i < reasonList.size(); i++) {
                    reasonList.get(i).setSelect(i == position);
                }
                reasonPosition = position;
                cancelReason = reasons[position];
                adapter.notifyDataSetChanged(reasonList);
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (reasonPosition == -1) {
                    showToast(mActivity, "请选择原因");
                } else {
                    cancelReason = reasons[reasonPosition];
                    // A fee opens the payment dialog with fright, balance, 1 and isBalance. A free
                    // cancel is sent at once.
                    if (fright > 0) {
                        payDialogView(fright, balance, 1, isBalance);
                    } else {
                        showLoadingProgress(mActivity);
                        httpCancelOrder();
                    }
                    dialogEditPerson.dismiss();
                }
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogEditPerson.dismiss();
            }
        });
    }


    /**
     * Tip picker with preset tags, of which at most one is selectable, plus a numeric field. Text
     * typed in the field takes priority over the selected tag.
     */
    private void showTagDialog(List<String> priceList, Set<Integer> priceSet1) {
        LayoutInflater mInflater = LayoutInflater.from(this);
        View commonDialogView = View.inflate(this, R.layout.order_tag_dialog_view, null);
        TextView tvCancel = commonDialogView.findViewById(R.id.btn_cancel);
        TextView tvSure = commonDialogView.findViewById(R.id.btn_sure);
        TagFlowLayout tagFlowLayout = commonDialogView.findViewById(R.id.id_flowlayout);
        final EditText dialog_input = commonDialogView.findViewById(R.id.dialog_input);
        dialog_input.setInputType(InputType.TYPE_CLASS_NUMBER);
        tagFlowLayout.setMaxSelectCount(1);
        TagAdapter<String> tagAdapter = new TagAdapter<String>(priceList) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tag_tv,
                        tagFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        };
        tagAdapter.setSelectedList(priceSet1);
        tagFlowLayout.setAdapter(tagAdapter);
        final Dialog tagDialog = new AlertDialog.Builder(this)
                .setView(commonDialogView)
                .create();
        tagDialog.show();

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tagDialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String input = dialog_input.getText().toString().trim();
                if (input.isEmpty()) {
                    priceSet = tagFlowLayout.getSelectedList();
                    List<Integer> priceList = new ArrayList<>(priceSet);
                    price = new StringBuffer();
                    for (int i = 0; i < priceList.size(); i++) {
                        price.append(thankPriceList.get(priceList.get(i)));
                    }
                    // The selected tag's text, minus its last unit character, becomes the tip; for
                    // example "15" followed by a unit gives 15. With no tag and no input, nothing
                    // is sent.
                    if (price.length() > 0) {
                        // 去掉末尾的单位字符
                        mThankPrice = Integer.valueOf(price.substring(0, price.length() - 1));
                        showLoadingProgress(mActivity);
                        httpAddTip();
                    }
                } else {
                    mTip = input;
                    // Typed text that isNum rejects leaves mThankPrice as it was, and httpAddTip
                    // below still sends that value.
                    if (MyUtilHelper.isNum(mTip)) {
                        mThankPrice = MyUtilHelper.StringToInt(mTip);
                    }
                    showLoadingProgress(mActivity);

                    httpAddTip();
                }
                tagDialog.dismiss();
            }
        });
    }


    /**
     * Works like showTagDialog, but it is stored in the dialog field and clears isCanShowTip, so
     * the clock's prompt does not stack on top of it.
     */
    private void showTagByTimeDialog(List<String> priceList, Set<Integer> priceSet1) {
        isCanShowTip = false;
        LayoutInflater mInflater = LayoutInflater.from(this);
        View commonDialogView = View.inflate(this, R.layout.order_tag_dialog_view2, null);
        TextView tvCancel = commonDialogView.findViewById(R.id.btn_cancel);
        TextView tvSure = commonDialogView.findViewById(R.id.btn_sure);
        TagFlowLayout tagFlowLayout = commonDialogView.findViewById(R.id.id_flowlayout);
        final EditText dialog_input = commonDialogView.findViewById(R.id.dialog_input);
        dialog_input.setInputType(InputType.TYPE_CLASS_NUMBER);
        tagFlowLayout.setMaxSelectCount(1);
        TagAdapter<String> tagAdapter = new TagAdapter<String>(priceList) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tag_tv,
                        tagFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        };
        tagAdapter.setSelectedList(priceSet1);
        tagFlowLayout.setAdapter(tagAdapter);
        dialog = new AlertDialog.Builder(this)
                .setView(commonDialogView)
                .create();
        dialog.show();

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String input = dialog_input.getText().toString().trim();
                if (input.isEmpty()) {
                    priceSet = tagFlowLayout.getSelectedList();
                    List<Integer> priceList = new ArrayList<>(priceSet);
                    price = new StringBuffer();
                    for (int i = 0; i < priceList.size(); i++) {
                        price.append(thankPriceList.get(priceList.get(i)));
                    }
                    if (price.length() > 0) {
                        // 去掉末尾的单位字符
                        mThankPrice = Integer.valueOf(price.substring(0, price.length() - 1));
                        showLoadingProgress(mActivity);
                        httpAddTip();
                    }
                } else {
                    mTip = input;
                    if (MyUtilHelper.isNum(mTip)) {
                        mThankPrice = MyUtilHelper.StringToInt(mTip);
                    }
                    showLoadingProgress(mActivity);

                    httpAddTip();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * The reply goes to RefreshOrderSuccess.
     */
    public void httpRefreshOrder() {
        RequestParams params = new RequestParams();
        params.put("customerId", sp.getString("customerId", ""));
        params.put("orderId", orderId);
        params.put("sign", MyUtilHelper.MD5(orderId));
        startPostClientWithAtuhParams("http://203.0.113.1:8083/customer/selectOrderSource", params);
    }

    /**
     * The Handler binds to the thread that calls this method, so each poll request starts there
     * rather than on the Timer thread. The first poll runs after 3 s, then every 5 s.
     */
    private void startTimerRefreshOrder() {
        //显示或更新UI
        RefreshOrderTimerHandler = new Handler() {
            public void handleMessage(Message msg) {
                httpRefreshOrder();
            }
        };

        RefreshOrderTimer = new Timer();
        // 3s后启动任务，每5s执行一次
        RefreshOrderTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();      //用Handle发送消息更新UI
                RefreshOrderTimerHandler.sendMessage(message);


            }
        }, 3000, 5000);
    }

    //刷新订单状态
    private void RefreshOrderSuccess(String response) {
        // The local cStatus comes from this poll; the cStatus field set from the detail is left
        // unchanged. Status 10 or 3 stops polling and offers the hand-off. Status 23 or 24 closes
        // the screen, and onDestroy then stops polling.
        baseOrderStatusBean = new Gson().fromJson(response, OrderStatusBean.class);
        int cStatus = baseOrderStatusBean.getData().getCustomerOrderSource();
        baseOrderStatusBean.getData().getDriverOrderSource();

        if (cStatus == 10) {//已接单
            showTipDialog2("提示", "司机已接单");
            RefreshOrderTimer.cancel();
        } else if (cStatus == 3) {//已接单，并到达出车地
            showTipDialog2("提示", "司机已接单,并已到达出车地");
            RefreshOrderTimer.cancel();
        } else if (cStatus == 23 || cStatus == 24) {
            showToast(this, "订单已被取消");
            finish();
        }
    }


    /**
     * Empty coordinate text ends here with a toast. Otherwise both points are kept for
     * searchRouteResult, marked on the map, and the drive search is started.
     */
    private void setFromAndToMarker(String start, String end) {
        if (EmptyUtil.isEmpty(start) || EmptyUtil.isEmpty(end)) {
            showToast(this, "坐标有误，无法规划路径");
        } else {
            mStartPoint = AMapUtil.convertToLatLonPoint(start);
            mEndPoint = AMapUtil.convertToLatLonPoint(end);
            aMap.addMarker(new MarkerOptions()
                    .position(AMapUtil.convertToLatLng(mStartPoint))
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_fa)));

            aMap.addMarker(new MarkerOptions()
                    .position(AMapUtil.convertToLatLng(mEndPoint))
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_shou)));
            SearchRoute();
        }
    }

    /**
     * Builds a new RouteSearch on each call, with this activity as the listener for the
     * asynchronous reply.
     */
    private void SearchRoute() {
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
        searchRouteResult(10);// 驾车
    }


    /**
     * 开始搜索路径规划方案
     */
    public void searchRouteResult(int routeType) {
        if (mStartPoint == null) {
            showToast(this, "定位中，稍后再试...");
            return;
        }
        if (mEndPoint == null) {
            showToast(this, "终点未设置.");
        }
        com.amap.api.services.route.RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                mStartPoint, mEndPoint);

        // Only routeType 10 runs a query, and the same 10 is passed as the drive mode.
        if (routeType == 10) {// 驾车路径规划
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, routeType, null,
                    null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        }
    }

    /**
     * Changes the whole window's alpha. showHomePop sets 0.9, and its dismiss listener restores 1.
     */
    private void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }
}
