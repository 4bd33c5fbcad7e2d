/*
 * Shows the photos and frame-number data for one order so the customer can confirm the vehicle's
 * condition, then either confirms departure, asks for another upload, or cancels the order. Every
 * server call goes through startPostClientWithAtuhParams, and each reply comes back to
 * onClientSuccess, which dispatches on the request URL. Cancelling runs as a chain: fetch the
 * cancellation charge, show a confirm dialog, pick a reason, pay the charge when it is positive,
 * and only then post cancelOrder. The order id read from the launch extras is shared by every
 * request. The payment type, amounts and the isCancel flag are shared by the dialogs, the payment
 * callbacks and the event-bus handler.
 */
package com.lanririo.costomer.activity.order;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import byc.imagewatcher.ImageWatcher;
import byc.imagewatcher.ImageWatcherHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lanririo.costomer.R;
import com.lanririo.costomer.activity.msg.MsgListActivity;
import com.lanririo.costomer.adapter.CancelReasonAdapter;
import com.lanririo.costomer.adapter.CheckPhotoAdapter;
import com.lanririo.costomer.adapter.OrderPhotoAdapter;
import com.lanririo.costomer.base.BaseAppActivity;
import com.lanririo.costomer.bean.CancelOrderFrightBean;
import com.lanririo.costomer.bean.CancelReasonBean;
import com.lanririo.costomer.bean.OrderPhotoBean;
import com.lanririo.costomer.bean.WeiXinPayData;
import com.lanririo.costomer.config.AppConfig;
import com.lanririo.costomer.util.ActivityUtils;
import com.lanririo.costomer.util.MD5;
import com.lanririo.costomer.util.MyEventBus;
import com.lanririo.costomer.util.MyUtilHelper;
import com.lanririo.costomer.weight.AppNormalDialog;
import com.lanririo.costomer.weight.MyGridView;
import com.lanririo.costomer.weight.alipay.AlipayTool;
import com.lanririo.costomer.weight.watch.CustomDotIndexProvider;
import com.lanririo.costomer.weight.watch.CustomLoadingUIProvider;
import com.lanririo.costomer.weight.watch.GlideSimpleLoader;
import com.lanririo.costomer.weight.watch.MessagePicturesLayout;
import com.lanririo.costomer.weight.watch.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements MessagePicturesLayout.Callback so that thumbnail taps from the photo adapters open in
 * the shared ImageWatcherHelper, and the long-press listener so it can be registered with that
 * helper.
 */
public class CarInfoSureActivity extends BaseAppActivity implements MessagePicturesLayout.Callback, ImageWatcher.OnPictureLongPressListener {

    @BindView(R.id.btn_go_back)
    LinearLayout btnGoBack;
    @BindView(R.id.btn_car_sure)
    LinearLayout btnCarSure;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.car_grid_view)
    MyGridView carGridView;
    @BindView(R.id.check_grid_view)
    MyGridView checkGridView;
    @BindView(R.id.et_check_remark)
    TextView etCheckRemark;
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.im_right)
    ImageView imRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_check_view)
    LinearLayout llCheckView;
    @BindView(R.id.v_fit)
    LinearLayout vFit;

    private OrderPhotoAdapter adapter;
    /**
     * Never assigned here, so it keeps its default false and initScaleView always passes the
     * measured status bar height.
     */
    boolean isTranslucentStatus;
    /**
     * Index of the chosen cancel reason. showCancelReasonDialog resets it to -1 to mean nothing
     * has been picked yet.
     */
    private int reasonPosition = 0;


    private CheckPhotoAdapter checkAdapter;
    private PopupWindow homePop;
    private View homePopView;//布局view
    /**
     * Read from the "ID" extra and sent with every request and in every Bundle that leaves this
     * screen.
     */
    private int orderId;
    ImageWatcherHelper iwHelper;

    @BindView(R.id.iv_vin_image)
    ImageView ivVinImage;
    @BindView(R.id.tv_vin)
    TextView tvVin;

    /**
     * Reason texts for the cancel dialog. The chosen entry is copied into cancelReason by its
     * index, so the list order must match the rows shown by CancelReasonAdapter.
     */
    private String[] reasons = new String[]{"我已经找到其它车了", "司机让我私下联系", "司机说我要运的车型不符", "司机告诉我要等很久", "司机态度恶劣、服务差", "司机说要另外加钱"};

    private CancelReasonBean reasonBean;
    private List<CancelReasonBean> reasonList;
    List<String> images = new ArrayList<>();
    List<String> checkImages = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    List<String> checkTitles = new ArrayList<>();

    /**
     * Uri lists handed to the image viewer. Grid positions index into them directly, so each must
     * be filled in the same order as the server list it mirrors.
     */
    List<Uri> pictureUriList = new ArrayList<>();//车况
    List<Uri> checkUriList = new ArrayList<>();//审核包
    List<Uri> vinUriList = new ArrayList<>();//车架号照片

    private String cancelReason = "";
    /**
     * Set before the customer-service call tip is shown. tipDialogSure dials whenever the tip is
     * confirmed and does not read this flag.
     */
    private boolean isTel = true;
    /**
     * Index 0 is the title for a free cancellation and index 1 for one that carries a charge, as
     * chosen in CancelOrderFright.
     */
    private String[] cancelTitle = new String[]{"您确认要取消本次订单吗？", "您本次为有责取消，确定取消订单吗？"};
    /**
     * Payment method for the cancellation charge. It is overwritten by httpPayCancelFright, and
     * doPay reads it when the PayDamage reply arrives: 1 goes to AlipayTool, 2 to a PayReq sent
     * through msgApi, and 3 cancels at once.
     */
    private int payType = 3;
    CancelOrderFrightBean cancelOrderFrightBean;
    private double fright;
    /**
     * Raw integer total from the charge reply, sent unchanged as "amount" and hashed into
     * md5Amount. fright holds the same value divided by 100.
     */
    private int amount;
    private double overTimeAmount;
    private double waitingFee;
    private double serviceCharge;
    /**
     * Account balance already formatted by NumToMoney. It is passed straight to payDialogView for
     * display.
     */
    private String balance;
    private AppNormalDialog againOrderDialog;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_car_info_sure;
    }

    /**
     * Runs setup for this screen. It registers for events, reads the order id, prepares the
     * payment API and the image viewer, and starts the photo request behind a loading indicator.
     */
    @Override
    protected void initEvent() {
        EventBus.getDefault().register(this);
        tvTitle.setText("车况信息确认");
        // getExtras() must be non-null, so the screen has to be started with a Bundle carrying
        // "ID". If "ID" is missing, getInt returns 0.
        Bundle extras = getIntent().getExtras();
        orderId = extras.getInt("ID");

        imRight.setImageResource(R.mipmap.icon_home_more2);
        // msgApi is declared in the base class. It is created here so that sendWeiXin can use it
        // later.
        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp(AppConfig.wxAppId);

        showLoadingProgress(this);
        httpOrderPhotos();
        initScaleView();
    }

    /**
     * Unregisters the subscriber so the bus stops delivering events to a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Requests the order's condition photos, check photos and frame-number data. The reply is
     * handled by getOrderPhotoSuccess.
     */
    private void httpOrderPhotos() {
        RequestParams params = new RequestParams();
        params.put("customerId", sp.getString("customerId", ""));
        params.put("orderId", orderId);
        startPostClientWithAtuhParams("http://203.0.113.10:8083/customer/orderPhotos", params);
    }

    private void httpConfirmTheDeparture() {
        RequestParams params = new RequestParams();
        params.put("customerId", sp.getString("customerId", ""));
        params.put("orderId", orderId);
        // The sign is MyUtilHelper.MD5 of the order id alone. The same sign is built for
        // uploadAgain, cancelOrder and calcelOrderFright.
        params.put("sign", MyUtilHelper.MD5(orderId));
        startPostClientWithAtuhParams("http://203.0.113.10:8083/customer/confirmTheDeparture", params);
    }

    /**
     * Asks the server for the photos to be uploaded again. On success the app moves to
     * ReceiptOrderActivity.
     */
    private void httpUploadAgain() {
        RequestParams params = new RequestParams();
        params.put("customerId", sp.getString("customerId", ""));
        params.put("orderId", orderId);
        params.put("sign", MyUtilHelper.MD5(orderId));
        startPostClientWithAtuhParams("http://203.0.113.10:8083/customer/uploadAgain", params);
    }

    /**
     * Final cancel request, which carries the reason stored in cancelReason. Clearing isCancel
     * first stops a later 29709 event from sending the cancel a second time.
     */
    private void httpCancelOrder() {
        isCancel = false;
        Log.e("TAG", "确认车况");
        RequestParams params = new RequestParams();
        params.put("customerId", sp.getString("customerId", ""));
        params.put("orderId", orderId);
        params.put("sign", MyUtilHelper.MD5(orderId));
        params.put("cancel_reason", cancelReason);
        startPostClientWithAtuhParams("http://203.0.113.10:8083/customer/cancelOrder", params);
    }

    /**
     * Asks for the charge due if the order is cancelled now. The reply goes to CancelOrderFright,
     * which decides which dialog to show.
     */
    private void httpCancelOrderFright() {
        RequestParams params = new RequestParams();
        params.put("customerId", sp.getString("customerId", ""));
        params.put("orderId", orderId);
        params.put("sign", MyUtilHelper.MD5(orderId));
        startPostClientWithAtuhParams("http://203.0.113.10:8083/priceList/calcelOrderFright", params);
    }

    /**
     * Requests payment data for the cancellation charge. It stores payType first because the reply
     * handler, doPay, reads the field and not a parameter.
     */
    private void httpPayCancelFright(int payType) {
        this.payType = payType;
        RequestParams params = new RequestParams();
        params.put("orderId", orderId);
        params.put("pay_type", payType);
        params.put("cancelReason", cancelReason);
        params.put("amount", amount);
        // md5Amount is the MD5 of the decimal amount text followed by AppConfig.MD5_Key. For
        // example, amount 2550 hashes the string "2550" plus the key.
        params.put("md5Amount", MD5.Md5(String.valueOf(amount) + AppConfig.MD5_Key));

        startPostClientWithAtuhParams("http://203.0.113.10:8083/pay/PayDamage", params);
    }

    /**
     * Single callback for every request sent here. The URL string selects the handler, so it must
     * match the address used when posting exactly.
     */
    @Override
    protected void onClientSuccess(String url, JSONObject response) {
        // Hidden before parsing, so the indicator also goes away when the code is not 200 or when
        // parsing throws.
        hidenLoadingProgress();
        try {
            String code = response.getString("code");
            // code is compared as a string. "200" runs the per-URL handler, "10000" or "40000"
            // send the user to log in, and any other value shows the server's msg.
            if (code.equals("200")) {
                switch (url) {
                    case "http://203.0.113.10:8083/customer/orderPhotos":
                        getOrderPhotoSuccess(response.toString());
                        break;
                    case "http://203.0.113.10:8083/customer/confirmTheDeparture":
                        // Tag 29703 is posted after each state-changing call (departure, upload
                        // again, cancel) so other subscribers can react.
                        EventBus.getDefault().post(new MyEventBus(29703));
                        // A true data value leads to TransportOrderActivity and false leads to
                        // PayOrderActivity. Either way this screen finishes.
                        Boolean data = response.getBoolean("data");
                        if (data) {
                            toOrderIngActivity();
                        } else {
                            toPayOrderActivity();
                        }
                        break;
                    case "http://203.0.113.10:8083/customer/uploadAgain":
                        EventBus.getDefault().post(new MyEventBus(29703));
                        toReceiptOrderActivity();
                        break;
                    case "http://203.0.113.10:8083/customer/cancelOrder":
                        EventBus.getDefault().post(new MyEventBus(29703));
                        showAgainDialog();
                        break;
                    case "http://203.0.113.10:8083/priceList/calcelOrderFright":
                        CancelOrderFright(response.toString());
                        break;
                    case "http://203.0.113.10:8083/pay/PayDamage":
                        doPay(response.getString("data"));
                        break;
                }
            } else if (code.equals("10000") || code.equals("40000")) {
                toLoginActivity();
            } else {
                showToast(this, response.getString("msg"));
            }
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the photo reply into orderPhotoBean and fills the parallel URL, title and Uri lists
     * used by the grids and the viewer. It then binds the frame-number image and text, the two
     * grid adapters and the driver remark.
     */
    private void getOrderPhotoSuccess(String response) {
        orderPhotoBean = new Gson().fromJson(response, OrderPhotoBean.class);

        // The check-photo section is hidden when the check list is empty. The car grid is always
        // shown.
        llCheckView.setVisibility(orderPhotoBean.getData().getCheckPhotoList().size() == 0 ? View.GONE : View.VISIBLE);

        // For each entry, the URL, title and Uri are appended at the same index, so position i in
        // the grid maps to pictureUriList.get(i).
        for (int i = 0; i < orderPhotoBean.getData().getList().size(); i++) {
            images.add(orderPhotoBean.getData().getList().get(i).getPhotoUrl());
            titles.add(orderPhotoBean.getData().getList().get(i).getPhotoTitle());

            pictureUriList.add(Uri.parse(orderPhotoBean.getData().getList().get(i).getPhotoUrl()));
        }
        for (int i = 0; i < orderPhotoBean.getData().getCheckPhotoList().size(); i++) {
            checkImages.add(orderPhotoBean.getData().getCheckPhotoList().get(i).getPhotoUrl());
            checkTitles.add(orderPhotoBean.getData().getCheckPhotoList().get(i).getPhotoTitle());

            checkUriList.add(Uri.parse(orderPhotoBean.getData().getCheckPhotoList().get(i).getPhotoUrl()));
        }

        // Cleared before adding, so vinUriList always holds exactly one Uri and
        // iwHelper.show(vinUriList, 0) in onViewClicked stays in range.
        vinUriList.clear();
        vinUriList.add(Uri.parse(orderPhotoBean.getData().getVinUrl()));

        tvVin.setText(MyUtilHelper.valueOf(orderPhotoBean.getData().getVin()));

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.icon_defualt_car_bitmap);
        Glide.with(this)
                .load(orderPhotoBean.getData().getVinUrl())
                .apply(options)
                .into(ivVinImage);


        // Both adapters get the whole bean and this activity as the thumbnail callback. Thumbnail
        // taps then reach onThumbPictureClick, and whole-cell taps reach the item listeners below.
        adapter = new OrderPhotoAdapter(this, orderPhotoBean).setPictureClickCallback(this);
        carGridView.setAdapter(adapter);
        carGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the viewer on the full condition list at the tapped position, without
                // thumbnail views to animate from.
                showScaleView(pictureUriList, position);
            }
        });

        checkAdapter = new CheckPhotoAdapter(this, orderPhotoBean).setPictureClickCallback(this);
        checkGridView.setAdapter(checkAdapter);
        checkGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showScaleView(checkUriList, position);
            }
        });
        etCheckRemark.setText(orderPhotoBean.getData().getDriverRemark());
    }

    private void initScaleView() {
        // Builds the single viewer shared by all three photo sources. It must run before any show
        // call or back press, because those dereference iwHelper.
        iwHelper = ImageWatcherHelper.with(this, new GlideSimpleLoader())
                .setTranslucentStatus(!isTranslucentStatus ? Utils.calcStatusBarHeight(this) : 0)
                .setErrorImageRes(R.mipmap.load_failed) // 配置error图标
                .setOnPictureLongPressListener(this)
                .setOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
                    @Override
                    public void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int position, Uri uri, float animatedValue, int state) {
                        Log.e("IW", "onStateChangeUpdate [" + position + "][" + uri + "][" + animatedValue + "][" + state + "]");
                    }

                    @Override
                    public void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int state) {
                    }
                }) // 设置状态改变监听器
                .setIndexProvider(new CustomDotIndexProvider()) // 自定义页码指示器
                .setLoadingUIProvider(new CustomLoadingUIProvider()); //自定义加载中UI
    }

    /**
     * Shows the list starting at position. The position must be inside uris.
     */
    private void showScaleView(List<Uri> uris, int position) {
        iwHelper.show(uris, position);  // 调用显示方法显示图片
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * One handler for the header and footer buttons. Both network buttons show the loading
     * indicator, which onClientSuccess hides.
     */
    @OnClick({R.id.btn_car_sure, R.id.btn_go_back, R.id.im_back, R.id.im_right, R.id.iv_vin_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_car_sure:
                showLoadingProgress(this);
                httpConfirmTheDeparture();
                break;
            case R.id.btn_go_back:
                showLoadingProgress(this);
                httpUploadAgain();
                break;
            case R.id.im_back:
                finish();
                break;
            case R.id.im_right:
                showHomePop();
                break;
            case R.id.iv_vin_image:
                // Index 0 is valid because getOrderPhotoSuccess leaves exactly one entry. Before
                // that reply arrives, the list is empty.
                iwHelper.show(vinUriList, 0);  // 调用显示方法显示图片
                break;
        }
    }


    /**
     * Turns the charge reply into the values the dialogs need. Amounts arrive as integers and are
     * divided by 100, so a totalAmount of 2550 gives fright 25.5.
     */
    private void CancelOrderFright(String response) {
        cancelOrderFrightBean = new Gson().fromJson(response, CancelOrderFrightBean.class);
        fright = cancelOrderFrightBean.getData().getTotalAmount() / 100.0;
        amount = cancelOrderFrightBean.getData().getTotalAmount();
        balance = MyUtilHelper.NumToMoney(cancelOrderFrightBean.getData().getAccountBalance());
        overTimeAmount = cancelOrderFrightBean.getData().getOverTimeAmount() / 100.0;
        waitingFee = cancelOrderFrightBean.getData().getWaitingFee() / 100.0;
        serviceCharge = cancelOrderFrightBean.getData().getServiceCharge() / 100.0;

        // isBalance is true when the total is no more than the account balance (for example 2550
        // against 3000). payDialogView receives it to decide whether paying from the balance is
        // possible.
        isBalance = MyUtilHelper.intValueOf(cancelOrderFrightBean.getData().getTotalAmount()) <= MyUtilHelper.intValueOf(cancelOrderFrightBean.getData().getAccountBalance());

        // A total of 0 shows the plain confirm dialog. Any other total shows the charged version,
        // with the amount as its content.
        if (0 == fright) {
            showCancelDialog();
        } else {
            showCancelDialog(cancelTitle[1], MyUtilHelper.valueOf(fright));
        }
    }

    /**
     * Set only in the payType 2 branch of doPay, so only an event after that payment can trigger
     * the cancel.
     */
    private boolean isCancel = false;
    /**
     * Runs on the main thread because paySuccess shows a progress view. Tag 29709 finishes the
     * cancellation, and only while isCancel is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventBus bus) {
        switch (bus.getTag()) {
            case 29709:
                if (isCancel) paySuccess();
                break;
        }
    }

    /**
     * Called with the chosen payment type once the user picks one in the payment dialog. It
     * requests payment data for the charge.
     */
    @Override
    protected void payEvent(int type) {
        super.payEvent(type);
        showLoadingProgress(this);
        httpPayCancelFright(type);
    }


    /**
     * Routes the PayDamage data by the stored payType. Any value other than 1, 2 or 3 does
     * nothing.
     */
    private void doPay(String data) {
        switch (payType) {
            case 1:
                httpPay(data);
                break;
            case 2:
                isCancel = true;
                WeiXinPayData weiXinPayData = new Gson().fromJson(data, WeiXinPayData.class);
                sendWeiXin(weiXinPayData);
                break;
            // Type 3 needs no external payment step, so the cancel request is sent straight away.
            case 3:
                paySuccess();
                break;
        }
    }

    /**
     * 支付宝支付
     */
    private void httpPay(String data) {

        // Completion is reported through aftersuccess, which sends the cancel. On failure only a
        // log line is written, and the order stays active.
        AlipayTool alipayTool = new AlipayTool(this);
        alipayTool.setPayResultListener(new AlipayTool.payResultListener() {

            @Override
            public void success() {
            }

            @Override
            public void aftersuccess() {
                Log.e("Tag", "支付成功后");
                paySuccess();
            }

            @Override
            public void failure() {
                Log.e("Tag", "支付失败");
            }
        });

        alipayTool.pay(data);
    }

    /**
     * 微信支付
     */
    private void sendWeiXin(WeiXinPayData weiXinData) {
        // Copies each field of the server's payment data into a PayReq unchanged. The result
        // arrives later as an event, and the EventBus handler picks it up when it is tag 29709.
        Log.e("package----->", weiXinData.getPackageX());
        PayReq request = new PayReq();

        request.appId = weiXinData.getAppid();

        request.partnerId = weiXinData.getPartnerid();

        request.prepayId = weiXinData.getPrepayid();

        request.packageValue = weiXinData.getPackageX();

        request.nonceStr = weiXinData.getNoncestr();

        request.timeStamp = weiXinData.getTimestamp();

        request.sign = weiXinData.getSign();

        msgApi.sendReq(request);
    }

    /**
     * Runs when the tip dialog opened from the more-menu is confirmed. It dials the
     * customer-service number from resources.
     */
    @Override
    protected void tipDialogSure() {
        super.tipDialogSure();
        startCallBase(getResources().getString(R.string.customer_service_tel));
    }

    /**
     * Final step after the charge is settled, whether by type 3, AlipayTool's aftersuccess or
     * event 29709.
     */
    private void paySuccess() {
        showLoadingProgress(this);
        httpCancelOrder();
    }

    /**
     * Forwards the order id to the next screen and finishes this one, so back does not return
     * here. The same pattern is used by the two other navigation helpers.
     */
    private void toPayOrderActivity() {
        Bundle bundle = new Bundle();
        bundle.putInt("ID", orderId);
        ActivityUtils.startActivity(this, PayOrderActivity.class, bundle);
        finish();
    }

    private void toOrderIngActivity() {
        Bundle bundle = new Bundle();
        bundle.putInt("ID", orderId);
        ActivityUtils.startActivity(this, TransportOrderActivity.class, bundle);
        finish();
    }

    private OrderPhotoBean orderPhotoBean;

    private void toReceiptOrderActivity() {
        Bundle bundle = new Bundle();
        bundle.putInt("ID", orderId);
        ActivityUtils.startActivity(this, ReceiptOrderActivity.class, bundle);
        finish();
    }

    /**
     * 首页更多菜单
     */
    private void showHomePop() {
        // The view and popup are rebuilt on every open, so listeners always see the current
        // homePop.
        homePopView = LayoutInflater.from(this).inflate(R.layout.order_list_pop, null);
        LinearLayout mPopCall = homePopView.findViewById(R.id.list_pop_call);
        LinearLayout mPopMsg = homePopView.findViewById(R.id.list_pop_msg);
        LinearLayout mPopCancel = homePopView.findViewById(R.id.list_pop_cancel);


        // tel is captured by the call listener and shown in the tip text.
        String tel = getResources().getString(R.string.customer_service_tel);

        mPopCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homePop.dismiss();
                isTel = true;
                showTipDialog("拨打电话", "是否拨打客服电话：" + tel);
            }


        });
        mPopMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(MsgListActivity.class);
                homePop.dismiss();
            }
        });
        mPopCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                httpCancelOrderFright();
                homePop.dismiss();
            }
        });

        // Built with focusable false and then made focusable. Together with the background
        // drawable and outside-touchable, this lets a tap outside or a back press close it.
        homePop = new PopupWindow(homePopView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        homePop.setBackgroundDrawable(new ColorDrawable());

        homePop.setOutsideTouchable(true);
        homePop.setFocusable(true);

        homePop.setOnDismissListener(new backgroundAlphaDismissListener());

        //计算布局文件宽高
        homePopView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Passing 0 is the same as UNSPECIFIED, and it yields the icon's natural height, which is
        // used as the vertical offset.
        imRight.measure(0, 0);
        int bgViewHeight = imRight.getMeasuredHeight();
        int popViewWidth = homePopView.getMeasuredWidth();

        int[] location = new int[2];
        imRight.getLocationOnScreen(location);
        // Centres the popup under the icon. For example, an icon at x 900 with width 100 has its
        // centre at 950, and a 300-wide popup then starts at 950 minus 150, which is 800.
        int xPos = (location[0] + imRight.getWidth() / 2) - popViewWidth / 2;
        int yPos = location[1] + bgViewHeight;

        homePop.showAtLocation(imRight, Gravity.NO_GRAVITY, xPos, yPos);

        // Dims the window while the menu is open. backgroundAlphaDismissListener restores full
        // opacity when the menu closes.
        backgroundAlpha(0.9f);
    }


    /**
     * 设置添加屏幕的背景透明度
     */
    private void backgroundAlpha(float bgAlpha) {
        // The change applies to the whole activity window, not just the popup.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * popWin关闭的事件，将背景透明度改回来
     */
    private class backgroundAlphaDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // Resets the alpha to 1 however the popup was closed.
            backgroundAlpha(1f);
        }
    }

    @Override
    public void onBackPressed() {
        // 若 ImageWatcher 没有处理 Back 事件，则调用默认处理Back事件
        if (!iwHelper.handleBackPressed()) {
            super.onBackPressed();
        }
    }


    /**
     * Registered with the viewer, but a long press does nothing.
     */
    @Override
    public void onPictureLongPress(ImageView v, Uri uri, int pos) {

    }


    private PopupWindow pricePop;
    private View priceView;//布局view

    /**
     * Confirm dialog for a cancellation with no charge. The "狠心取消" button goes on to the reason
     * dialog, and "暂不取消" just closes.
     */
    protected void showCancelDialog() {
        View view = View.inflate(this, R.layout.cancel_dialog_view, null);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        TextView tv_dialog_title = view.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_content = view.findViewById(R.id.tv_dialog_content);

        tv_dialog_title.setText(cancelTitle[0]);
        tv_dialog_content.setText("有缘千里来相会，见面聊聊行不行~");
        tv_sure.setText("暂不取消");
        tv_cancel.setText("狠心取消");

        final Dialog dialog = new AlertDialog
                .Builder(this)
                .setView(view)
                .create();

        // Not cancelable, so the dialog can only be left through one of its two buttons.
        dialog.setCancelable(false);
        dialog.show();
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancelReasonDialog();
                dialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Confirm dialog for a charged cancellation. It adds a tip icon that opens the breakdown of
     * the fee.
     */
    protected void showCancelDialog(String title, String content) {
        View view = View.inflate(this, R.layout.cancel_dialog_view2, null);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        TextView tv_dialog_title = view.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_content = view.findViewById(R.id.tv_dialog_content);
        ImageView btn_tip = view.findViewById(R.id.btn_tip);

        tv_dialog_title.setText(title);
        tv_dialog_content.setText(content);
        tv_sure.setText("暂不取消");
        tv_cancel.setText("狠心取消");

        final Dialog dialog = new AlertDialog
                .Builder(this)
                .setView(view)
                .create();

        dialog.setCancelable(false);
        dialog.show();
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancelReasonDialog();
                dialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // btn_tip is passed as the anchor so the breakdown popup lines up with the icon.
        btn_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPricePop(btn_tip);
            }
        });
    }

    /**
     * Shows the charge breakdown next to the tip icon. The first row is waiting fee plus overtime,
     * and the second is the service charge, both already divided by 100.
     */
    private void showPricePop(ImageView anchor) {
        priceView = LayoutInflater.from(this).inflate(R.layout.cancel_price_list_pop, null);
        TextView tv1 = priceView.findViewById(R.id.tv1);
        TextView tv2 = priceView.findViewById(R.id.tv2);

        // The two fees are summed before formatting, so 12.5 and 3.0 are shown as a single value
        // of 15.5.
        tv1.setText(MyUtilHelper.valueOf(waitingFee + overTimeAmount));
        tv2.setText(MyUtilHelper.valueOf(serviceCharge));

        //计算布局文件宽高
        priceView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int bgViewHeight = priceView.getMeasuredHeight();
        int popViewWidth = priceView.getMeasuredWidth();

        pricePop = new PopupWindow(priceView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        pricePop.setBackgroundDrawable(new ColorDrawable());

        pricePop.setOutsideTouchable(true);
        pricePop.setFocusable(true);

        pricePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);

        // x puts the popup's centre at the anchor's left edge, and y is fixed at 20 pixels from
        // the top of the screen, whatever the anchor's height.
        pricePop.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - popViewWidth / 2, 20);
    }

    /**
     * Starts true, and CancelOrderFright replaces it before any payment dialog is shown.
     */
    private boolean isBalance = true;

    /**
     * Reason picker. It rebuilds the list each time with nothing selected, keeps one selection,
     * and on confirm either opens the payment dialog or cancels directly.
     */
    protected void showCancelReasonDialog() {
        // Reset each time the dialog opens, so a choice from an earlier opening cannot be
        // submitted.
        reasonPosition = -1;
        View view = View.inflate(this, R.layout.cancel_reason_dialog_view, null);
        ListView reason_list_view = view.findViewById(R.id.reason_list_view);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        ImageView btn_back = view.findViewById(R.id.btn_back);

        final Dialog dialog = new AlertDialog
                .Builder(this)
                .setView(view)
                .create();

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // A fresh list replaces reasonList, and the adapter below is given that instance, so the
        // click handler changes the same objects the adapter shows.
        reasonList = new ArrayList<>();

        for (int i = 0; i < reasons.length; i++) {
            CancelReasonBean bean = new CancelReasonBean();
            bean.setReason(reasons[i]);
            bean.setSelect(false);
            reasonList.add(bean);
        }

        final CancelReasonAdapter adapter = new CancelReasonAdapter(this, reasonList);
        reason_list_view.setAdapter(adapter);
        reason_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks only the tapped row as selected, which keeps the selection to a single
                // reason.
                for (int i = 0; i < reasonList.size(); i++) {
                    if (i == position) {
                        reasonList.get(i).setSelect(true);
                    } else {
                        reasonList.get(i).setSelect(false);
                    }
                }
                reasonPosition = position;
                adapter.notifyDataSetChanged(reasonList);
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming with nothing picked shows a toast. Otherwise the reason text is saved
                // before either path, because both cancelOrder and PayDamage send cancelReason.
                if (reasonPosition == -1) {
                    showToast(mActivity, "请选择原因");
                } else {
                    cancelReason = reasons[reasonPosition];
                    // A positive charge goes through payDialogView and payEvent before cancelling.
                    // A zero charge posts cancelOrder straight away.
                    if (fright > 0) {
                        payDialogView(fright, balance, 1, isBalance);
                    } else {
                        showLoadingProgress(mActivity);
                        httpCancelOrder();
                    }
                    dialog.dismiss();
                }
                dialog.dismiss();

            }
        });
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shown after a successful cancel. Either choice finishes this screen, and re-ordering opens
     * ReleaseOrderActivity for the same order id.
     */
    private void showAgainDialog() {
        againOrderDialog = new AppNormalDialog(this);
        againOrderDialog.builder()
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

                        Bundle bundle = new Bundle();
                        // isNew false together with the old ID passes the cancelled order to the
                        // release screen.
                        bundle.putBoolean("isNew", false);
                        bundle.putInt("ID", orderId);
                        ActivityUtils.startActivity(CarInfoSureActivity.this, ReleaseOrderActivity.class,bundle);
                        againOrderDialog.dismiss();
                        finish();
                    }
                })
                .show();
    }

    /**
     * Called by the photo adapters when a thumbnail is tapped. Passing the thumbnail views lets
     * the viewer open from the tapped image.
     */
    @Override
    public void onThumbPictureClick(ImageView imageView, SparseArray<ImageView> array, List<Uri> uriList) {
        iwHelper.show(imageView, array, uriList);
    }


}
