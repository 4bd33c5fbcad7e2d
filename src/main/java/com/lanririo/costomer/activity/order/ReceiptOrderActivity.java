/*
 * Tracks an accepted order until it moves on or is cancelled. The order detail request runs first.
 * Its reply fills in the driver card and the start and end markers, then starts a loop that asks
 * for the order state and the driver position every 5 s. A state change hands over to the next
 * screen and stops the loop. Cancelling is a chain: fee quote, reason dialog, optional payment
 * through AlipayTool or a WeChat PayReq, then the cancel request; after that the lists are told to
 * reload and a repeat order is offered.
 */
package com.lanririo.costomer.activity.order;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lanririo.costomer.R;
import com.lanririo.costomer.adapter.CancelReasonAdapter;
import com.lanririo.costomer.base.BaseAppActivity;
import com.lanririo.costomer.bean.CancelOrderFrightBean;
import com.lanririo.costomer.bean.CancelReasonBean;
import com.lanririo.costomer.bean.DriverLatLngBean;
import com.lanririo.costomer.bean.OrderDetailBean;
import com.lanririo.costomer.bean.OrderStatusBean;
import com.lanririo.costomer.bean.WeiXinPayData;
import com.lanririo.costomer.config.AppConfig;
import com.lanririo.costomer.util.AMapUtil;
import com.lanririo.costomer.util.ActivityUtils;
import com.lanririo.costomer.util.MD5;
import com.lanririo.costomer.util.MyEventBus;
import com.lanririo.costomer.util.MyUtilHelper;
import com.lanririo.costomer.weight.AppNormalDialog;
import com.lanririo.costomer.weight.alipay.AlipayTool;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 司机已接单: the driver on the way to the start. Shows the order's ends and its driver, follows
 * the driver's position and the order's state every 5 s and moves on to the screen of the next
 * state as the order list does; calls the driver; cancels as WaitOrderActivity does.
 */
public class ReceiptOrderActivity extends BaseAppActivity {
    private MapView mapView;
    private AMap aMap;
    private Marker driverMarker;
    private int orderId;
    private OrderDetailBean orderDetailBean;
    private String driverTel = "";
    /**
     * Indexed by the truck type code 1–4; index 0 is an unused blank.
     */
    private String[] mCarType = {"", "斜板车", "落地板", "5吨板", "厢式车"};
    private final Handler handler = new Handler();
    /**
     * Sends both poll requests and reposts itself, so it repeats every 5000 ms until
     * removeCallbacks is called. The first run is posted by getDetailSuccess, after
     * orderDetailBean has been set.
     */
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            httpRefreshOrder();
            httpDriverPosition();
            handler.postDelayed(this, 5000);
        }
    };

    private String[] reasons = {"我已经找到其它车了", "司机让我私下联系", "司机说我要运的车型不符", "司机告诉我要等很久", "司机态度恶劣、服务差", "司机说要另外加钱"};
    /**
     * -1 means no reason is chosen, and the reason dialog refuses to confirm while it stays -1.
     */
    private int reasonPosition = -1;
    private String cancelReason = "";
    /**
     * fright is amount divided by 100, used for display and for the pay dialog; amount is the
     * value the pay request sends.
     */
    private double fright;
    private int amount;
    private String balance;
    /**
     * Marks a WeChat cancel payment in flight, so that only this payment's completion event
     * triggers the cancel request.
     */
    private boolean isBalance;
    private int payType;
    private boolean isCancel = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_receipt_order;
    }

    @Override
    protected void initEvent() {
        ((TextView) findViewById(R.id.tv_title)).setText("司机已接单");
        orderId = getIntent().getIntExtra("ID", 0);
        EventBus.getDefault().register(this);
        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp(AppConfig.wxAppId);
        mapView = findViewById(R.id.map_view);
        aMap = mapView.getMap();
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_tel).setOnClickListener(v -> showTipDialog("拨打电话", "司机电话：" + driverTel));
        findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            showLoadingProgress(this);
            // Asks for the cancellation fee first; the dialog chain starts in CancelOrderFright
            // when that reply comes back.
            httpPost("/priceList/calcelOrderFright", params(true));
        });
        showLoadingProgress(this);
        httpPost("/customer/orderDetail", params(true));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView is only assigned in initEvent, so initEvent must have run before this line or
        // mapView is null.
        mapView.onCreate(savedInstanceState);
    }

    private RequestParams params(boolean signed) {
        RequestParams params = new RequestParams();
        params.put("customerId", sp.getString("customerId", ""));
        params.put("orderId", orderId);
        // Every call in this class passes true, so each request built here carries MD5 of the
        // order id as its sign.
        if (signed) params.put("sign", MyUtilHelper.MD5(orderId));
        return params;
    }

    private void httpPost(String path, RequestParams params) {
        // The full URL built here must equal one of the case strings in onClientSuccess; otherwise
        // the reply matches no case and is ignored.
        startPostClientWithAtuhParams("http://203.0.113.10:8083" + path, params);
    }

    private void httpRefreshOrder() {
        httpPost("/customer/selectOrderSource", params(true));
    }

    private void httpDriverPosition() {
        RequestParams params = new RequestParams();
        // The detail reply sets orderDetailBean before the poll starts, so it is not null here.
        params.put("driverId", orderDetailBean.getData().getDriverId());
        // This request goes to a different host and port from the order requests.
        startPostClientWithAtuhParams("http://203.0.113.2:8026/driverposition/selectDriverPositionById", params);
    }

    @Override
    protected void onClientSuccess(String url, JSONObject response) {
        // This also runs for the 5 s poll replies, so the loading spinner is hidden whenever any
        // reply lands.
        hidenLoadingProgress();
        try {
            String code = response.getString("code");
            if (code.equals("200")) {
                switch (url) {
                    case "http://203.0.113.10:8083/customer/orderDetail":
                        getDetailSuccess(response.toString());
                        break;
                    case "http://203.0.113.10:8083/customer/selectOrderSource":
                        RefreshOrderSuccess(response.toString());
                        break;
                    case "http://203.0.113.2:8026/driverposition/selectDriverPositionById":
                        getDriverPosition(response.toString());
                        break;
                    case "http://203.0.113.10:8083/priceList/calcelOrderFright":
                        CancelOrderFright(response.toString());
                        break;
                    case "http://203.0.113.10:8083/pay/PayDamage":
                        doPay(response.getString("data"));
                        break;
                    case "http://203.0.113.10:8083/customer/cancelOrder":
                        // Stopping the poll keeps later state replies from routing away while the
                        // repeat-order dialog is open.
                        handler.removeCallbacks(refresh);
                        EventBus.getDefault().post(new MyEventBus(29703));
                        showAgainDialog();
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

    private void getDetailSuccess(String json) {
        orderDetailBean = new Gson().fromJson(json, OrderDetailBean.class);
        OrderDetailBean.DataBean data = orderDetailBean.getData();
        driverTel = MyUtilHelper.valueOf(data.getDriverMobile());
        ((TextView) findViewById(R.id.tv_driver_name)).setText(MyUtilHelper.valueOf(data.getDriverName()));
        ((TextView) findViewById(R.id.tv_driver_license)).setText(MyUtilHelper.valueOf(data.getDriverPlateNumber()));
        ((TextView) findViewById(R.id.tv_driver_age)).setText(data.getDrivingExperience() + "年驾龄");
        // Only types 1–4 have a name; any other value leaves the text as the layout set it.
        // Example: type 2 shows 落地板.
        if (data.getPlatformtruckType() > 0 && data.getPlatformtruckType() < 5) {
            ((TextView) findViewById(R.id.tv_driver_type)).setText(mCarType[data.getPlatformtruckType()]);
        }
        LatLng start = AMapUtil.convertToLatLng(AMapUtil.convertToLatLonPoint(data.getStartLongitudeLatitude()));
        aMap.addMarker(new MarkerOptions().position(start).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_fa)));
        aMap.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(AMapUtil.convertToLatLonPoint(data.getArrivalLongitudeLatitude())))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_shou)));
        // The camera centres on the start point at zoom 15, with a tilt of 30° and a bearing of
        // 30°.
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(start, 15, 30, 30)));
        // Starts the poll immediately; each run then reposts itself.
        handler.post(refresh);
    }

    private void getDriverPosition(String json) {
        DriverLatLngBean bean = new Gson().fromJson(json, DriverLatLngBean.class);
        // A reply with no data or no id leaves the previous marker in place.
        if (bean.getData() == null || bean.getData().getId() == null) return;
        List<Double> lngLat = bean.getData().getLocation().getCoordinates();
        // Coordinates arrive as [longitude, latitude], so index 1 is the latitude, which LatLng
        // takes first.
        LatLng driver = new LatLng(lngLat.get(1), lngLat.get(0));
        // The old marker is removed first, so only one truck marker is on the map.
        if (driverMarker != null) driverMarker.remove();
        driverMarker = aMap.addMarker(new MarkerOptions().title("司机位置").position(driver)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.app_truck)));
    }

    /** Moves on as OrderIngFragment routes the same state. */
    private void RefreshOrderSuccess(String json) {
        baseOrderStatusBean = new Gson().fromJson(json, OrderStatusBean.class);
        int customerState = baseOrderStatusBean.getData().getCustomerOrderSource();
        int driverState = baseOrderStatusBean.getData().getDriverOrderSource();
        // The two states are merged first: customer 3 with driver 5 counts as 4, and customer 4
        // with driver 4 counts as 3.
        if (customerState == 3 && driverState == 5) customerState = 4;
        else if (customerState == 4 && driverState == 4) customerState = 3;
        // State 4 goes to CarInfoSureActivity. State 5 goes to TransportOrderActivity when
        // carriage is paid forward, otherwise to PayOrderActivity. States 6 and 7 go to
        // TransportOrderActivity, and any other state stays here. Example: customer 3 with driver
        // 5 becomes 4 and opens CarInfoSureActivity.
        Class<?> next = customerState == 4 ? CarInfoSureActivity.class
                : customerState == 5 ? (baseOrderStatusBean.getData().isCarriageForward() ? TransportOrderActivity.class : PayOrderActivity.class)
                : customerState == 6 || customerState == 7 ? TransportOrderActivity.class : null;
        if (next != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("ID", orderId);
            handler.removeCallbacks(refresh);
            // The lists are told to reload before this screen is replaced.
            EventBus.getDefault().post(new MyEventBus(29703));
            ActivityUtils.startActivityAndFinish(this, next, bundle);
        } else if (customerState > 20) {
            handler.removeCallbacks(refresh);
            showToast(this, "订单已被取消");
            finish();
        }
    }

    @Override
    protected void tipDialogSure() {
        super.tipDialogSure();
        // The only tip dialog here is the call prompt, so confirming dials driverTel, which stays
        // empty until the detail reply arrives.
        startCallBase(driverTel);
    }

    private void CancelOrderFright(String json) {
        CancelOrderFrightBean.DataBean data = new Gson().fromJson(json, CancelOrderFrightBean.class).getData();
        amount = data.getTotalAmount();
        // Example: an amount of 1250 gives a fright of 12.5, shown as ￥12.5. The parts listed in
        // the content are divided by 100 the same way.
        fright = amount / 100.0;
        balance = MyUtilHelper.NumToMoney(data.getAccountBalance());
        // True when the account balance covers the whole amount; the value is passed on to the pay
        // dialog.
        isBalance = amount <= data.getAccountBalance();
        AppNormalDialog dialog = new AppNormalDialog(this);
        // An amount of 0 shows the plain confirm text; any fee shows the at-fault wording with its
        // breakdown.
        dialog.builder().setTitle(amount == 0 ? "您确认要取消本次订单吗？" : "您本次为有责取消，确定取消订单吗？")
                .setContent(amount == 0 ? "有缘千里来相会，见面聊聊行不行~" : "取消费用￥" + fright + "（等待费及超时费￥"
                        + (data.getWaitingFee() + data.getOverTimeAmount()) / 100.0 + "，平台服务费￥" + data.getServiceCharge() / 100.0 + "）")
                .LeftBtnClick("狠心取消", this::showCancelReasonDialog)
                .RightBtnClick("暂不取消", () -> {
                }).show();
    }

    private void showCancelReasonDialog() {
        // Reset each time the dialog opens, so a choice from an earlier dialog does not count.
        reasonPosition = -1;
        View view = View.inflate(this, R.layout.cancel_reason_dialog_view, null);
        ListView listView = view.findViewById(R.id.reason_list_view);
        Dialog dialog = new AlertDialog.Builder(this).setView(view).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        List<CancelReasonBean> reasonList = new ArrayList<>();
        for (String reason : reasons) {
            CancelReasonBean bean = new CancelReasonBean();
            bean.setReason(reason);
            reasonList.add(bean);
        }
        CancelReasonAdapter adapter = new CancelReasonAdapter(this, reasonList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, v, position, id) -> {
            // After each tap exactly one reason is marked as selected.
            for (int i = 0; i < reasonList.size(); i++) reasonList.get(i).setSelect(i == position);
            reasonPosition = position;
            adapter.notifyDataSetChanged(reasonList);
        });
        view.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            if (reasonPosition == -1) {
                showToast(mActivity, "请选择原因");
                return;
            }
            cancelReason = reasons[reasonPosition];
            // With a fee, the pay dialog opens and the cancel waits for payment; with no fee, the
            // cancel request goes out now.
            if (fright > 0) {
                payDialogView(fright, balance, 1, isBalance);
            } else {
                paySuccess();
            }
            dialog.dismiss();
        });
        view.findViewById(R.id.btn_back).setOnClickListener(v -> dialog.dismiss());
    }

    @Override
    protected void payEvent(int payType) {
        super.payEvent(payType);
        // Saved for doPay, which runs when the PayDamage reply arrives and needs to know which way
        // to pay.
        this.payType = payType;
        RequestParams params = new RequestParams();
        params.put("orderId", orderId);
        params.put("pay_type", payType);
        params.put("cancelReason", cancelReason);
        params.put("amount", amount);
        // md5Amount is MD5 of the amount followed by AppConfig.MD5_Key, sent alongside the plain
        // amount.
        params.put("md5Amount", MD5.Md5(amount + AppConfig.MD5_Key));
        showLoadingProgress(this);
        httpPost("/pay/PayDamage", params);
    }

    private void doPay(String data) {
        // Type 1 pays through AlipayTool and cancels in aftersuccess. Type 2 sends a WeChat PayReq
        // and cancels on event 29709. Any other type cancels at once.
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
                    paySuccess();
                }
            });
            alipayTool.pay(data);
        } else if (payType == 2) {
            // Set before sending, so the completion event can be matched to this payment.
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
            paySuccess();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventBus event) {
        // Tag 29709 alone is not enough: without a pending cancel payment the event is ignored.
        if (event.getTag() == 29709 && isCancel) paySuccess();
    }

    private void paySuccess() {
        // Cleared before the request, so a repeated 29709 does not send the cancel twice.
        isCancel = false;
        RequestParams params = params(true);
        params.put("cancel_reason", cancelReason);
        showLoadingProgress(this);
        httpPost("/customer/cancelOrder", params);
    }

    private void showAgainDialog() {
        AppNormalDialog dialog = new AppNormalDialog(this);
        dialog.builder().setTitle("取消成功").setContent("是否重新下单？")
                .LeftBtnClick("不需要", this::finish)
                .RightBtnClick("重新下单", () -> {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isNew", false);
                    bundle.putInt("ID", orderId);
                    // The new order screen gets isNew false and this order's ID, and this screen
                    // closes.
                    ActivityUtils.startActivityAndFinish(this, ReleaseOrderActivity.class, bundle);
                }).show();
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
    protected void onDestroy() {
        super.onDestroy();
        // Removing the runnable ends the poll. Otherwise the handler would keep running it and
        // sending requests after the screen is gone.
        handler.removeCallbacks(refresh);
        mapView.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
