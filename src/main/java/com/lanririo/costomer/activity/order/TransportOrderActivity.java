/*
 * Shows a transport order that is under way. It loads the order detail from the server, fills in
 * the driver card, draws the driving route from the start point to the arrival point on an AMap
 * view, and then tracks the driver. Every server reply comes back through onClientSuccess, which
 * routes it by request URL to the detail, status or driver-position handler. Once the detail has
 * loaded, a timer polls the order status and reacts to cancellation, arrival and completion.
 * Driver coordinates, from a delayed position request or from long-connection EventBus events,
 * each start a new route search. The needRoute flag, set before each search, decides whether the
 * result redraws the whole route or only moves the truck marker.
 */
package com.lanririo.costomer.activity.order;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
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
import com.lanririo.costomer.R;
import com.lanririo.costomer.activity.msg.MsgListActivity;
import com.lanririo.costomer.base.BaseAppActivity;
import com.lanririo.costomer.bean.CancelOrderFrightBean;
import com.lanririo.costomer.bean.CancelReasonBean;
import com.lanririo.costomer.bean.DriverLatLngBean;
import com.lanririo.costomer.bean.OrderDetailBean;
import com.lanririo.costomer.bean.OrderStatusBean;
import com.lanririo.costomer.config.AppConfig;
import com.lanririo.costomer.netty.AppCache;
import com.lanririo.costomer.netty.LocationNettyBean;
import com.lanririo.costomer.netty.LoginNettyBean;
import com.lanririo.costomer.service.NetUtil;
import com.lanririo.costomer.service.NettyService;
import com.lanririo.costomer.util.AMapUtil;
import com.lanririo.costomer.util.ActivityUtils;
import com.lanririo.costomer.util.AppCancelDialog;
import com.lanririo.costomer.util.EmptyUtil;
import com.lanririo.costomer.util.MD5;
import com.lanririo.costomer.util.MyEventBus;
import com.lanririo.costomer.util.MyUtilHelper;
import com.lanririo.costomer.weight.DrivingRouteOverlay;
import com.lanririo.costomer.weight.TruckRouteColorfulOverLay;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Receives AMap route-search callbacks. Only driving queries are issued here, so route results are
 * handled in onDriveRouteSearched.
 */
@SuppressLint("NonConstantResourceId")
public class TransportOrderActivity extends BaseAppActivity implements
        RouteSearch.OnTruckRouteSearchListener,
        RouteSearch.OnRouteSearchListener{

    @BindView(R.id.iv_driver_image)
    ImageView ivDriverImage;
    @BindView(R.id.rl_driver)
    RelativeLayout rlDriver;
    @BindView(R.id.tv_order_tip)
    TextView tvOrderTip;
    @BindView(R.id.tv_driver_license)
    TextView tvDriverLicense;
    @BindView(R.id.ll_tel)
    LinearLayout llTel;
    @BindView(R.id.tv_driver_name)
    TextView tvDriverName;
    @BindView(R.id.btn_tel)
    ImageView btnTel;
    @BindView(R.id.tv_driver_num)
    TextView tvDriverNum;
    @BindView(R.id.tv_driver_start)
    TextView tvDriverStart;
    @BindView(R.id.tv_driver_age)
    TextView tvDriverAge;
    @BindView(R.id.tv_driver_type)
    TextView tvDriverType;
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.im_right)
    ImageView imRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.btn_location)
    ImageView btnLocation;
    @BindView(R.id.btn_order_pay)
    TextView btnOrderPay;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.tv_status)
    TextView tvStatus;

    /**
     * Fallback camera target, used only until real order coordinates arrive; the order is
     * longitude here and latitude on the next line, but LatLng takes latitude first.
     */
    private double lng = 120.212747;
    private double lat = 30.212389;
    private AMap aMap;
    String title = "运送途中";
    String mTip = "";
    private DriverLatLngBean driverLatLngBean;
    private OrderDetailBean orderDetailBean;
    private LatLonPoint mStartPoint, mEndPoint;
    private int orderId;
    private String cancelReason = "";
    private PopupWindow homePop, pricePop;
    private View homePopView, priceView;
    private int reasonPosition = -1;
    private String[] reasons = {"我已经找到其它车了", "重复下单了", "平台派单太远", "联系不上司机",
            "司机让我私下联系", "司机说我要运的车型不符", "司机告诉我要等很久", "司机态度恶劣、服务差", "司机说要另外加钱"};
    /**
     * Indexed directly by the order's platform truck type, so index 0 is a blank placeholder and
     * valid types are 1 to 4.
     */
    private String[] mCarType = {"", "斜板车", "落地板", "5吨车", "厢式车"};
    private String driverTel = "18812345678";
    private String[] cancelTitle = {"您确认要取消本次订单吗？", "您本次为有责取消，确定取消订单吗？"};
    private double waitingFee,fright,overTimeAmount,serviceCharge;
    private int payType = 3,amount;
    private String balance;
    /**
     * isTel picks which number tipDialogSure calls: true dials customer service, false dials the
     * driver. isCanShow allows the arrival dialog to appear at most once.
     */
    private boolean isTel=true,isCanShow=true;
    private List<CancelReasonBean> reasonList;
    private CancelReasonBean reasonBean;
    CancelOrderFrightBean cancelOrderFrightBean;
    private Dialog dialog;
    MarkerOptions markerOptions;
    private Marker marker;
    private TruckRouteRestult truckRouteResult;
    /**
     * Read by both route callbacks: true redraws the full route overlay, false only refreshes the
     * truck marker and distance text.
     */
    private boolean needRoute = true;
    /**
     * Order status copied from the detail response; 5, 6 and 7 each change what this screen shows.
     */
    private int customerOrderSource = -1;   //訂單狀態

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_transport_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The MapView must receive the saved state here, and it is kept in step by the lifecycle
        // overrides further down.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
    }

    @Override
    protected void initEvent() {
        // Registration is undone in onDestroy; without it the long-connection location events
        // would never reach this activity.
        EventBus.getDefault().register(this);
        tvTitle.setText(title);
        imRight.setImageResource(R.mipmap.icon_home_more2);
        Bundle bundle = getIntent().getExtras();
        // Callers must put the order id under "ID" in the extras; every later request uses it.
        orderId = bundle.getInt("ID");
        if (aMap == null) {
            aMap = mapView.getMap();
            // 使用默认位置
            LatLng gps = new LatLng(lat, lng);
            // Arguments are target, zoom 18, tilt 30 and bearing 30.
            CameraPosition cameraPosition = new CameraPosition(gps, 18, 30, 30);
            changeCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
        // The loading indicator is hidden in onClientSuccess, once the detail reply (or any other
        // reply) arrives.
        showLoadingProgress(this);
        httpGetDetail();

        baseTimer = SystemClock.elapsedRealtime();  //开始运行
        // Logs into the long-connection service so that driver location pushes can arrive as
        // EventBus events.
        login();
    }

    /**
     * Runs on the main thread, so it can touch the map and views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventBus myEventBus) {
        switch (myEventBus.getTag()) {
            case 29714:  //更新坐标
                String s = myEventBus.getStr();
                Log.e("TAG", "长链接收到新坐标："+s);
                Gson gson = new Gson();
                // The pushed JSON is rebuilt as a "longitude,latitude" string, the same format the
                // order's coordinate fields are passed in.
                LocationNettyBean nettyBean = gson.fromJson(s, LocationNettyBean.class);
                oldLatLng = nettyBean.getLongitude()+","+nettyBean.getLatitude();
                // The driver's position becomes the route start, so the result only moves the
                // truck marker. This needs orderDetailBean to have been loaded already.
                needRoute = false;
                setFromAndToMarker(oldLatLng, orderDetailBean.getData().getArrivalLongitudeLatitude());  //发起路线计算
                break;
            case 29715:
                nettyLogin = false;
                break;
            case 29716:
                nettyLogin = true;
                break;
                default:
                    break;
        }
    }

    private long baseTimer;
    Timer timer;
    Handler startTimeHandler;
    @SuppressLint("HandlerLeak")
    private void setTime() {
        Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                int seconds = msg.what;
                if (seconds == 10) {

                    showTipDialog3("提示", "司机已到达目的地，请确认收车码");

                }
            }
        };
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                int time = (int) ((SystemClock.elapsedRealtime() - baseTimer) / 1000);
                Message message = new Message();
                message.what = time;
                mHandler.sendMessage(message);
            }
        }, 0, 1000);
    }

    /**
     * The sign parameter is an MD5 of the order id from the helper. The reply is matched by this
     * exact URL in onClientSuccess.
     */
    private void httpGetDetail() {
        RequestParams params = new RequestParams();
        params.put("orderId", orderId);
        params.put("sign", MyUtilHelper.MD5(orderId));
        startPostClientWithAtuhParams("http://203.0.113.1:8083/customer/orderDetail", params);
    }

    private boolean AddOrderLog = true;
    /**
     * Clears its flag first, so the order log is posted at most once per screen, on the first
     * confirmed call to the driver.
     */
    private void httpAddOrderLog() {
        AddOrderLog = false;
        RequestParams params = new RequestParams();
        params.put("order_id", orderId);
        startPostClientWithAtuhParams("http://203.0.113.1:8083/customer/addOrderLog", params);
    }

    /**
     * Dispatches by exact URL string, so each request URL must match one of these cases or its
     * reply is dropped. Code 10000 or 40000 sends the user to login, any other non-200 code shows
     * the server's msg, and parse errors are only printed.
     */
    @Override
    protected void onClientSuccess(String url,JSONObject object) {
        hidenLoadingProgress();
        try{
            String result = object.getString("code");
            if (result.equals("200")) {
                switch (url) {
                    case "http://203.0.113.1:8083/customer/orderDetail":
                        getDetailSuccess(object.toString());
                        break;
                    case "http://203.0.113.1:8083/customer/selectOrderSource":
                        RefreshOrderSuccess(object.toString());
                        break;
                    case "http://203.0.113.2:8026/driverposition/selectDriverPositionById":
                        getDriverPosition(object.toString());
                        break;
                }
            } else if (result.equals("10000") || result.equals("40000")) {
                toLoginActivity();
            } else {
                showToast(this, object.getString("msg"));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Runs once per detail request. Besides filling the views, it starts status polling and the
     * first full route search.
     */
    private void getDetailSuccess(String s) {
        orderDetailBean = new Gson().fromJson(s, OrderDetailBean.class);
        tvDriverName.setText(MyUtilHelper.valueOf(orderDetailBean.getData().getDriverName()));
        tvDriverLicense.setText(MyUtilHelper.valueOf(orderDetailBean.getData().getDriverPlateNumber()));
        tvDriverNum.setText(MyUtilHelper.valueOf(orderDetailBean.getData().getServiceTimes()) + "单");
        tvDriverStart.setText(MyUtilHelper.valueOf(orderDetailBean.getData().getScore()));
        if (EmptyUtil.isEmpty(orderDetailBean.getData().getPlatformtruckType())) {
            tvDriverType.setText("");
        } else {
            // Guards the array index: mCarType has 5 entries, so type 5 or above leaves the text
            // unchanged.
            if (orderDetailBean.getData().getPlatformtruckType() < 5) {
                tvDriverType.setText(mCarType[orderDetailBean.getData().getPlatformtruckType()]);
            }
        }
        customerOrderSource = orderDetailBean.getData().getCustomerOrderSource();
        // If the detail already shows status 7 or later, the arrival dialog from polling is
        // suppressed, because this screen already shows the waiting state.
        isCanShow = orderDetailBean.getData().getCustomerOrderSource() < 7;
        Log.e("isCanShow","isCanShow"+isCanShow);
        if (customerOrderSource==7){
            tvStatus.setText("等待交付");
            tvOrderTip.setVisibility(View.GONE);
        }
        String experience = MyUtilHelper.valueOf(orderDetailBean.getData().getDrivingExperience());
        // An empty experience value shows as zero years rather than a bare suffix.
        tvDriverAge.setText(experience.isEmpty()?"0年驾龄":experience+"年驾龄");
        driverTel = MyUtilHelper.valueOf(orderDetailBean.getData().getDriverMobile());
        // The pay button appears only for carriage-forward orders whose status is exactly 5.
        btnOrderPay.setVisibility(orderDetailBean.getData().isCarriageForward() && customerOrderSource==5?View.VISIBLE:View.GONE);


        // 定时查询订单状态
        startTimerRefreshOrder();

        //需要规划路线 计算两点间距
        needRoute = true;
        // needRoute is true here, so the result draws the start-to-arrival route and then
        // schedules the one-off driver position lookup.
        setFromAndToMarker(orderDetailBean.getData().getStartLongitudeLatitude(),
                orderDetailBean.getData().getArrivalLongitudeLatitude());

    }

    @OnClick({R.id.btn_order_pay, R.id.btn_tel, R.id.im_back, R.id.im_right, R.id.btn_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_order_pay:
                Bundle bundle = new Bundle();
                bundle.putInt("ID", orderId);
                ActivityUtils.startActivity(this, PayOrderActivity.class, bundle);
                // This screen closes once the payment screen opens.
                finish();
                break;
            case R.id.btn_tel:
                // Marks the next tip-dialog confirmation as a driver call, which also posts the
                // order log.
                isTel = false;
                showTipDialog("拨打电话", "司机电话：" + driverTel);
                break;
            case R.id.btn_location:
                break;
            case R.id.im_right:
                showHomePop();
                break;
            case R.id.im_back:
                finish();
                break;
        }
    }

    /**
     * Builds a new popup on each tap, with one entry for the customer-service call and one for the
     * message list.
     */
    private void showHomePop() {
        homePopView = LayoutInflater.from(this).inflate(R.layout.home_list_pop, null);
        LinearLayout mCallLayout = (LinearLayout) homePopView.findViewById(R.id.list_pop_call);
        LinearLayout mMsgLayout = (LinearLayout) homePopView.findViewById(R.id.list_pop_msg);
        //获取客服电话
        String tel = getResources().getString(R.string.customer_service_tel);
        mCallLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homePop.dismiss();
                // Switches tipDialogSure to the customer-service number before the confirm dialog
                // opens.
                isTel = true;
                showTipDialog("拨打电话", "是否拨打客服电话：" + tel);
            }
        });
        mMsgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(MsgListActivity.class);
                homePop.dismiss();
            }
        });

        homePop = new PopupWindow(homePopView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        homePop.setBackgroundDrawable(new ColorDrawable());
        // 设置点击窗口外边窗口消失
        homePop.setOutsideTouchable(true);
        // 设置此参数获得焦点，否则无法点击
        homePop.setFocusable(true);
        homePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
        // measure(0, 0) asks for unspecified size, so the measured values are the natural size
        // before the popup is laid out.
        homePopView.measure(0, 0);
        imRight.measure(0, 0);
        int h = imRight.getMeasuredHeight();
        int w = homePopView.getMeasuredWidth();
        int[] location = new int[2];
        imRight.getLocationOnScreen(location);
        // Centres the popup under the icon; for example, an icon at x=1000 with width 96 and a
        // popup 300 wide gives x = 1000 + 48 - 150 = 898.
        int x = location[0] + imRight.getWidth() / 2 - w / 2;
        int y = location[1] + h;
        homePop.showAtLocation(imRight, Gravity.NO_GRAVITY, x, y);
        // Dims the window while the popup is open; the dismiss listener restores alpha 1.0.
        backgroundAlpha(0.9f);
    }

    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * The dialog is stored in a field so RefreshOrderSuccess can check isShowing. It cannot be
     * cancelled by back or outside touch, so only the sure button closes it.
     */
    protected void showTipDialog3(String title, String content) {
        View view2 = View.inflate(this, R.layout.tip_dialog_view2, null);
        TextView mSure = (TextView) view2.findViewById(R.id.tv_sure);
        TextView mTitle = (TextView) view2.findViewById(R.id.tv_dialog_title);
        TextView mContent = (TextView) view2.findViewById(R.id.tv_dialog_content);
        mTitle.setText(title);
        mContent.setText(content);
        dialog = new AlertDialog.Builder(TransportOrderActivity.this).setView(view2).create();
        dialog.setCancelable(false);
        dialog.show();
        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * When the helper reports anything other than 1, the jump to the evaluation screen is deferred
     * by setting isAppAlive, and onStart performs it later.
     */
    private void toOrderEvaActivity(){
        if (MyUtilHelper.isAppAlive(this, AppConfig.APPPAGENAME)!=1){
            isAppAlive = true;
        }else{
            Bundle bundle = new Bundle();
            bundle.putInt("ID", orderId);
            ActivityUtils.startActivity(this,OrderEvaActivity.class,bundle);
            // Tag 29703 is broadcast to other EventBus subscribers just before this screen closes.
            EventBus.getDefault().post(new MyEventBus(29703));
            finish();
        }
    }

    private boolean isAppAlive;
    @Override
    protected void onStart() {
        super.onStart();
        if (isAppAlive){
            Bundle bundle = new Bundle();
            bundle.putInt("ID", orderId);
            ActivityUtils.startActivity(this,OrderEvaActivity.class,bundle);
            EventBus.getDefault().post(new MyEventBus(29703));
            finish();
        }
    }

    private void changeCamera(CameraUpdate update) {
        aMap.moveCamera(update);
    }

    @Override
    protected void onDestroy() {
        // Both timers are cancelled so their tasks stop posting to handlers of a destroyed
        // activity; RefreshDriverTimer is cancelled only if it was created.
        super.onDestroy();
        // 在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        mapView.onDestroy();
        if (RefreshOrderTimer != null) {
            RefreshOrderTimer.cancel();
        }
        if (RefreshDriverTimer != null) {
            RefreshDriverTimer.cancel();
        }

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 在activity执行onResume时执行mMapView.onResume()，重新绘制加载地图
        mapView.onResume();
        // Redraws the truck marker with the last known distance. It is skipped until a driver
        // route has produced one, because oldDis starts empty.
        if (!oldDis.isEmpty()){
            clearOldMarker(oldDis);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 在activity执行onPause时执行mMapView.onPause()，暂停地图的绘制
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Called when the shared tip dialog is confirmed. isTel, set by whichever button opened the
     * dialog, chooses the customer-service number or the driver's number.
     */
    @Override
    protected void tipDialogSure() {
        super.tipDialogSure();
        if (isTel){
            startCallBase(getResources().getString(R.string.customer_service_tel));
        }else{
            if (AddOrderLog){
                httpAddOrderLog();
            }
            startCallBase(driverTel);
        }
    }


    //刷新订单状态
    Timer RefreshOrderTimer;
    Handler RefreshOrderTimerHandler;

    /**
     * The customer id comes from the base class's stored preferences. The reply is routed to
     * RefreshOrderSuccess.
     */
    public void httpRefreshOrder() {
        RequestParams params = new RequestParams();
        params.put("customerId", sp.getString("customerId",""));
        params.put("orderId", orderId);
        params.put("sign", MyUtilHelper.MD5(orderId));
        startPostClientWithAtuhParams("http://203.0.113.1:8083/customer/selectOrderSource", params);
    }

    /**
     * The timer thread only posts an empty message, and the handler runs on the main thread,
     * checks connectivity and then sends the request. The first poll is after 3 seconds, then one
     * every 5 seconds.
     */
    private void startTimerRefreshOrder() {
        RefreshOrderTimerHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                //判断网络
                NetUtil netUtil = new NetUtil();
                boolean flag = netUtil.isNetworkConnected(TransportOrderActivity.this);
                if (flag) {
                    httpRefreshOrder();
                }
            }
        };
        RefreshOrderTimer = new Timer();
        RefreshOrderTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                RefreshOrderTimerHandler.sendMessage(message);
            }
        }, 3 * 1000, 5 * 1000);
    }

    /**
     * Reacts to the polled status: 21 to 23 cancel, 7 marks arrival, 8 moves on to evaluation, and
     * any other value changes nothing.
     */
    private void RefreshOrderSuccess(String s) {
        Gson gson = new Gson();
        baseOrderStatusBean = gson.fromJson(s, OrderStatusBean.class);
        int CusState = baseOrderStatusBean.getData().getCustomerOrderSource();
        int DriState = baseOrderStatusBean.getData().getDriverOrderSource();

        //21~23 订单已被取消
        if (CusState > 20 && CusState < 24) {
            OrderBeCancel();
        } else if (CusState == 7) {
            tvStatus.setText("等待交付");
            tvOrderTip.setVisibility(View.GONE);
            // The arrival dialog is not stacked on an open dialog. isCanShow makes it appear once,
            // even though polling keeps returning 7.
            if (!(dialog!=null&& dialog.isShowing()) && isCanShow){
                isCanShow = false;
                showTipDialog3("提示", "司机已到达目的地");
            }
        } else if (CusState == 8) {
            // Stops polling before leaving, so no further status replies arrive while the
            // evaluation screen opens.
            RefreshOrderTimer.cancel();
            toOrderEvaActivity();
        }
    }

    AppCancelDialog appCancelDialog;

    /**
     * Polling keeps running while this dialog is open, so the null check keeps repeated cancelled
     * statuses from opening more dialogs. The field is cleared only when the user confirms.
     */
    private void OrderBeCancel() {
        if (appCancelDialog==null){
            appCancelDialog = new AppCancelDialog(this);
            appCancelDialog.builder().setTitle("提示").setContent("订单已被取消").LeftBtnClick("确定", new AppCancelDialog.OnBtnClickListener() {
                @Override
                public void onClick() {
                    EventBus.getDefault().post(new MyEventBus(29703));
                    appCancelDialog = null;
                    finish();
                }
            }).show();
        }
    }


    //查询路线
    private String oldLatLng ="";  //司机上次坐标
    /**
     * Last distance text given to clearOldMarker, kept so onResume can redraw the marker.
     */
    private String oldDis = "";
    /**
     * Smallest distance shown so far; 0 means none has been shown yet.
     */
    private int oldDistance = 0; //上次距离
    /**
     * Both strings are "longitude,latitude" pairs. The start is the order's pickup point for the
     * full route, or the driver's position for marker updates. If either is empty, a toast is
     * shown and no search runs.
     */
    private void setFromAndToMarker(String start,String end) {
        if(EmptyUtil.isNotEmpty(start)&&EmptyUtil.isNotEmpty(end)){
            mStartPoint = AMapUtil.convertToLatLonPoint(start);
            mEndPoint = AMapUtil.convertToLatLonPoint(end);
            SearchRoute();  //  查询路线
        }else{
            showToast(this,"坐标有误，无法规划路径");
        }
    }

    /**
     * A new RouteSearch is created per call, with this activity as listener, and a type-10 driving
     * search is always requested.
     */
    private void SearchRoute() {
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
        searchRouteResult(10);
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
            return;
        }
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                mStartPoint, mEndPoint);
        if (routeType == 10) {
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, routeType, null,
                    null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    private RouteSearch mRouteSearch;
    @Override
    public void onTruckRouteSearched(TruckRouteRestult result, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null
                    && result.getPaths().size() > 0) {
                truckRouteResult = result;
                TruckPath path = truckRouteResult.getPaths().get(0);
                if (path == null) {
                    return;
                }
                if (needRoute){  //需要进行计算
                    aMap.clear();// 清理地图上的所有覆盖物
                    TruckRouteColorfulOverLay mTruckRouteOverlay = new TruckRouteColorfulOverLay(this, aMap, path,
                            truckRouteResult.getStartPos(),
                            truckRouteResult.getTargetPos(),null);
                    mTruckRouteOverlay.removeFromMap();
                    mTruckRouteOverlay.setIsColorfulline(false);
                    mTruckRouteOverlay.addToMap();
                    mTruckRouteOverlay.zoomToSpan();
                    //查询司机坐标
                    handleSelectDriverPositionById();
                }else{
                    clearOldMarker(AMapUtil.getFriendlyLength2((int) path.getDistance()));
                }
                if (customerOrderSource==6){
                    tvStatus.setText(AMapUtil.getFriendlyLength2((int) path.getDistance()));
                }

            } else {
                showToast(this, "没有结果");
            }
        } else if (rCode == 1904) {
            showToast(this, "网络异常");
        } else {
            Log.e("rCode","结果："+rCode);
        }
    }

    /**
     * Uses only the first path. With needRoute true it clears the map, draws the route and
     * schedules a driver position lookup; otherwise it just moves the truck marker, labelled with
     * this path's distance.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null
                    && result.getPaths().size() > 0) {
                mDriveRouteResult = result;
                DrivePath drivePath = mDriveRouteResult.getPaths()
                        .get(0);
                if (drivePath == null) {
                    return;
                }
                if (needRoute){  //需要进行计算
                    // Clearing removes everything, including any old truck marker, before the new
                    // overlay is drawn.
                    aMap.clear();// 清理地图上的所有覆盖物
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                            this,
                            aMap, drivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos(),
                            null);
                    drivingRouteOverlay.setNodeIconVisibility(false);
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.setIsColorfulline(false);
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                    //查询司机坐标
                    handleSelectDriverPositionById();
                }else{
                    clearOldMarker(AMapUtil.getFriendlyLength2((int) drivePath.getDistance()));
                }

                // While the status is 6, the label only ever shrinks: for example 5200 m is shown
                // first, 4800 replaces it, and a later 4900 is ignored.
                if (customerOrderSource==6){
                    if (oldDistance==0){
                        oldDistance = (int) drivePath.getDistance();
                        tvStatus.setText(AMapUtil.getFriendlyLength2(oldDistance));
                    }else{
                        if (oldDistance> ((int) drivePath.getDistance())){
                            oldDistance = (int) drivePath.getDistance();
                            tvStatus.setText(AMapUtil.getFriendlyLength2(oldDistance));
                        }
                    }
                }
            } else {
                showToast(this, "没有结果");
            }
        } else if (rCode == 1904) {
            showToast(this, "网络异常");
        } else {
            Log.e("rCode","结果："+rCode);
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    private DriveRouteResult mDriveRouteResult;
    Timer RefreshDriverTimer;

    //延时查询一次司机坐标
    private void handleSelectDriverPositionById() {
        Timer invokeTimer = new Timer() ;
        Handler invokeTimerHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                httpSelectDriverPositionById();
                invokeTimer.cancel();
            }
        };
        invokeTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                invokeTimerHandler.sendMessage(message);
            }
        }, 3 * 1000, 5 * 1000);
    }

    /**
     * Removes only on-screen markers whose object is a String, which is the tag this method puts
     * on its own truck marker. The marker is then re-added at mStartPoint, the driver position
     * after a driver route, and the camera recentres there at the current zoom.
     */
    private void clearOldMarker(String dis) {
        //清除之前的marker信息
        List<Marker> markers = aMap.getMapScreenMarkers();
        for (int i = 0; i <markers.size() ; i++) {
            Marker marker = markers.get(i);
            if (marker.getObject() instanceof String){
                marker.remove();
            }
        }
        //添加新的marker
        oldDis = dis;
        markerOptions = new MarkerOptions().title("司机距离收车点："+oldDis).position(AMapUtil.convertToLatLng(mStartPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.app_truck));
        marker = aMap.addMarker(markerOptions);
        marker.setObject("1");

        float zoom = aMap.getCameraPosition().zoom;
        CameraPosition cameraPosition = new CameraPosition(AMapUtil.convertToLatLng(mStartPoint), zoom, 30, 30);
        changeCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }
    private void startTimerRefreshDriver() {
        Handler RefreshDriverTimerHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                httpSelectDriverPositionById();
            }
        };
        RefreshDriverTimer = new Timer();
        RefreshDriverTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                RefreshDriverTimerHandler.sendMessage(message);
            }
        }, 3 * 1000, 15 * 1000);
    }

    /**
     * Needs orderDetailBean for the driver id, so it is only reached after the detail has loaded.
     */
    private void httpSelectDriverPositionById() {
        RequestParams params = new RequestParams();
        params.put("driverId", orderDetailBean.getData().getDriverId());
        startPostClientWithAtuhParams("http://203.0.113.2:8026/driverposition/selectDriverPositionById", params);
    }

    /**
     * The reply lists coordinates as longitude then latitude, so the route string uses
     * get(0),get(1) while LatLng takes get(1) first. A reply with an empty id is only logged.
     */
    private void getDriverPosition(String s) {
        Gson gson = new Gson();
        driverLatLngBean = gson.fromJson(s, DriverLatLngBean.class);
        if (EmptyUtil.isNotEmpty(driverLatLngBean.getData().getId())) {
            //更新之前的
            String driverLng = driverLatLngBean.getData().getLocation().getCoordinates().get(0)
                    + "," + driverLatLngBean.getData().getLocation().getCoordinates().get(1);
            Log.e("lnglat", "lnglat:" + driverLng);
            // The driver's position becomes the route start, so the route callback only moves the
            // truck marker and does not schedule another lookup.
            needRoute = false;
            setFromAndToMarker(driverLng,orderDetailBean.getData().getArrivalLongitudeLatitude());

            LatLng gps = new LatLng(driverLatLngBean.getData().getLocation().getCoordinates().get(1),
                    driverLatLngBean.getData().getLocation().getCoordinates().get(0));
            // Centres on the driver at zoom 15. The later marker update recentres again but keeps
            // whatever zoom is current then.
            CameraPosition cameraPosition = new CameraPosition(gps, 15, 30, 30);
            changeCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        } else {
            Log.e("TAG", "司机坐标为空，ID" + orderDetailBean.getData().getDriverId());
        }
    }

    /**
     * 登录
     */
    private void login(){
        Log.e("TAG", "netty start login");
        LoginNettyBean nettyBean = new LoginNettyBean();

        nettyBean.setId("C"+sp.getString("customerId",""));
        nettyBean.setMobile(sp.getString("phone",""));
        nettyBean.setName(sp.getString("NickName",""));
        nettyBean.setTerminalType(1);
        nettyBean.setSign(MD5.getMD5(sp.getString("phone","")+sp.getString("NickName","")+AppConfig.MD5_Key));
        String loginInfo = nettyBean.toJson();
        Log.e("TAG", "loginInfo");
        if (AppCache.getService() != null) {
            AppCache.getService().login(loginInfo, (code, response, extra) -> {
                if (code == 200) {
                    nettyLogin = true;
                    AppCache.setLoginInfo(loginInfo);
                } else {
                    nettyLogin = false;
                }
                Log.e("TAG", "登录回调结果"+code+nettyLogin);
            });
        }
    }

    /**
     * 下线
     */
    private void out(){
        //断开长链接并停止服务
        Log.e("TAG", "netty out");
        AppCache.getService().close();
        nettyLogin = false;
        stopService(new Intent(this, NettyService.class));
    }

    private boolean nettyLogin = false;

}
