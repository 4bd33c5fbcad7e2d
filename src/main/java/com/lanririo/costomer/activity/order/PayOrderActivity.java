/*
 * Shows the fee breakdown of one order and lets the customer pay it, pay the fee for cancelling
 * it, or hand payment to someone else. initEvent requests the order detail, onClientSuccess routes
 * each successful reply by request path, and getDetailSuccess fills the price rows and totals that
 * later coupon, insurance and payment steps read and rewrite. Order payment and cancel-fee payment
 * share payEvent, payType and the doPay/doPay2 pair, and payOrderType decides which flow a payment
 * belongs to. EventBus messages bring insurance changes and the step after a PayReq payment, so
 * registration runs from initEvent to onDestroy.
 */
package com.lanririo.costomer.activity.order;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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

import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lanririo.costomer.R;
import com.lanririo.costomer.activity.mine.CouponListActivity;
import com.lanririo.costomer.activity.msg.MsgListActivity;
import com.lanririo.costomer.adapter.CancelReasonAdapter;
import com.lanririo.costomer.adapter.OrderInfoAdapter;
import com.lanririo.costomer.base.BaseAppActivity;
import com.lanririo.costomer.bean.CancelOrderFrightBean;
import com.lanririo.costomer.bean.CancelReasonBean;
import com.lanririo.costomer.bean.OrderDetailBean;
import com.lanririo.costomer.bean.OrderInfoBean;
import com.lanririo.costomer.bean.WeiXinPayData;
import com.lanririo.costomer.config.AppConfig;
import com.lanririo.costomer.util.ActivityUtils;
import com.lanririo.costomer.util.EmptyUtil;
import com.lanririo.costomer.util.MD5;
import com.lanririo.costomer.util.MyEventBus;
import com.lanririo.costomer.util.MyUtilHelper;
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

public class PayOrderActivity extends BaseAppActivity {

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.im_right)
    ImageView imRight;
    @BindView(R.id.tv_title)
    RelativeLayout tvTitle;
    @BindView(R.id.tv_address1)
    TextView tvAddress1;
    @BindView(R.id.tv_info1)
    TextView tvInfo1;
    @BindView(R.id.tv_address2)
    TextView tvAddress2;
    @BindView(R.id.tv_info2)
    TextView tvInfo2;
    @BindView(R.id.my_list_view)
    ListView myListView;
    @BindView(R.id.btn_other_pay)
    TextView btnOtherPay;
    @BindView(R.id.btn_pay)
    TextView btnPay;
    @BindView(R.id.tv_sum_price)
    TextView tvSumPrice;

    /**
     * Row labels for the seven-row breakdown used when truck_mode is not 3. keysBack is the
     * nine-row form for truck_mode 3: it inserts two add-price rows at 5 and 6, which moves
     * insurance to 7 and the coupon to 8. Each index pairs with the same index in values or
     * valuesBack.
     */
    private String[] keys = {"起步", "计程", "小费", "等待费", "常规查验服务", "优享服务", "劵折扣"};
    private String[] keysBack = {"起步", "计程", "小费", "等待费", "常规查验服务", "司机加价", "客户加价", "优享服务", "劵折扣"};
    /**
     * Every entry of values, and of valuesBack in the truck_mode 3 branch, is overwritten in
     * getDetailSuccess before the rows are built, so these initial strings never reach the list.
     */
    private String[] values = {"￥21", "￥31", "￥44", "￥63", "", "￥123", "￥2"};
    private String[] valuesBack = {"￥21", "￥31", "￥44", "￥63", "", "", "", "￥123", "￥2"};
    /**
     * Cancellation fee in yuan (totalAmount / 100). Zero selects the no-fee cancel dialog and
     * skips the fee payment in showCancelReasonDialog.
     */
    private double fright;

    private OrderInfoAdapter adapter;
    private List<OrderInfoBean> beanList;
    private int orderId;
    private double payPrice;//应付金额
    /**
     * Payable amount in cents, while payPrice holds it in yuan as a double. btn_pay divides this
     * by 100 for the pay dialog, and onActivityResult rounds payPrice back to cents, so the two
     * have to move together.
     */
    private double newPayPrice;
    /**
     * Display string of the account balance. getDetailSuccess sets it from the order detail and
     * CancelOrderFright overwrites it from the cancel-fee reply, so the pay dialog shows whichever
     * was loaded last.
     */
    private String balance;
    /**
     * Pay type of the last payment request. It is kept here because onClientSuccess passes doPay
     * and doPay2 only the reply data.
     */
    private int payType;
    private OrderDetailBean orderDetailBean;
    private CancelOrderFrightBean cancelOrderFrightBean;
    /**
     * 3 selects the nine-row layout, and every coupon and insurance row index below depends on it.
     */
    private int truck_mode ;

    /**
     * -1 means no coupon: httpPayOrder then leaves customerCouponId out, and PayByOthersActivity
     * receives the -1 as is.
     */
    private int couponId = -1;
    /**
     * Coupon face value in cents from the loaded detail. onActivityResult adds it back before it
     * subtracts a newly picked coupon.
     */
    private int oldCouponFaceValue = 0;
    /**
     * isBalance compares the cost of the current flow with the account balance, and
     * CancelOrderFright overwrites it. isOrderBalance keeps the order-payment comparison, so a
     * cancel-fee check does not change what btn_pay passes.
     */
    private boolean isBalance = true;
    private boolean isOrderBalance = true;

    /**
     * Index into reasons. showCancelReasonDialog resets it to -1, so confirmation is refused until
     * a row is tapped.
     */
    private int reasonPosition = 0;
    private String[] reasons = {"我已经找到其它车了", "司机让我私下联系", "司机告诉我要等很久", "司机态度恶劣、服务差", "司机说要另外加钱"};
    private String[] cancelTitle = {"您确认要取消本次订单吗？", "您本次为有责取消，确定取消订单吗？"};
    private AppNormalDialog normalDialog;

    private List<CancelReasonBean> reasonList;
    private String cancelReason = "";
    /**
     * Set when doPay or doPay2 starts a PayReq payment, and cleared by httpCancelOrder. Tag 29709
     * is ignored unless it is set.
     */
    boolean isCancel = false;

    private int amount;

    private int payOrderType = 0;// 0 去支付订单费  1 支付取消费用
    private double overTimeAmount;//超时费
    private double serviceCharge;//平台取消费
    private double waitingFee;//等待费用


    /**
     * Insurance level. The fee in cents is level * 20000 and the row shows level * 200 yuan: level
     * 2 sends 40000 and shows ￥400.
     */
    private int oldSelectPosition = 0;

    // onCreate runs through ScreenAspect's around advice
    private static JoinPoint.StaticPart onCreateStaticPart;

    static {
        initStaticParts();
    }

    /**
     * Describes the onCreate execution join point (name, declaring type, parameter type and name,
     * void return) once at class load, so each onCreate call only has to create the dynamic
     * JoinPoint.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("PayOrderActivity.java", PayOrderActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.lanririo.costomer.activity.order.PayOrderActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 410);
    }

    static final void runOnCreate(PayOrderActivity activity, Bundle bundle, JoinPoint point) {
        activity.superOnCreate(bundle);
        ButterKnife.bind(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // A fresh JoinPoint is built per call; it carries this activity as both this and
            // target, plus the bundle argument.
            JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            // The closure holds the activity, the bundle and the join point. The aspect's around
            // advice decides when to invoke it, and only its run method reaches runOnCreate.
            ScreenAspect.aspectOf().around(new PayOrderActivityOnCreateClosure(new Object[]{this, savedInstanceState, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The cast to T is erased at runtime, so this throws the original Throwable unwrapped and
     * without a throws clause on onCreate. The RuntimeException return type only lets callers
     * write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static runOnCreate reach the superclass onCreate, which it cannot call through
     * super itself.
     */
    private void superOnCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_pay_order;
    }

    @Override
    protected void initEvent() {
        // The order id comes from the ID extra; getDetailSuccess later replaces it with the id in
        // the reply.
        orderId = getIntent().getExtras().getInt("ID");
        // msgApi is registered with AppConfig.wxAppId here, and sendWeiXin later sends PayReq
        // through it.
        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp(AppConfig.wxAppId);
        StatusBarCompat.setStatusBarColor(this,0xFF138B3B);
        // Registration is paired with the unregister in onDestroy; both insurance changes and
        // payment continuation arrive through this subscription.
        EventBus.getDefault().register(this);
        showLoadingProgress(this);
        httpGetDetail();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventBus mEvent) {
        // Tag 29709 continues a pending PayReq payment. For the order it opens
        // TransportOrderActivity; for a cancel fee, paySuccess cancels the order. The event is
        // ignored if isCancel is not set.
        if (mEvent.getTag() == 29709) {
            if (isCancel){
                if (payOrderType == 0){
                    toTransportOrderActivity();
                }else {
                    paySuccess();
                }

            }
        }else if (mEvent.getTag()==29713){
            // Tag 29713 carries a new insurance level in getNum. The server is told through
            // httpAddIFee, and the insurance row (index 7 for truck_mode 3, else 5) shows level *
            // 200 yuan. adapter and beanList stay null until the detail has loaded, and then the
            // row update is skipped.
            oldSelectPosition = mEvent.getNum();
            String money = "￥"+(oldSelectPosition*200);
            httpAddIFee();
            if (adapter != null) {
                if (truck_mode == 3) {
                    beanList.get(7).setValue(money);
                } else {
                    beanList.get(5).setValue(money);
                }
                adapter.setBean(beanList);
            }
        }
    }

    /**
     * 修改保险申请
     */

    private void httpAddIFee(){
        RequestParams params = new RequestParams();
        params.put("customerId", sp.getString("customerId", ""));
        params.put("orderId", orderId);
        params.put("sign", MyUtilHelper.MD5(orderId));
        params.put("insuranceAmount", oldSelectPosition);
        // The level is sent as insuranceAmount and, times 20000, as insuranceFee in cents. The
        // reply's data becomes the new payable total in onClientSuccess.
        int insuranceFee = oldSelectPosition*20000;
        params.put("insuranceFee", insuranceFee);
        startPostClientWithAtuhParams("http://203.0.113.10:8083/customer/addInsurance", params);
    }


    @Override
    protected void onClientSuccess(String path, JSONObject response) {
        // Every successful reply hides the loading indicator first. Only code 200 is dispatched by
        // path; 10000 and 40000 send the user to log in, and any other code shows msg in a toast.
        hidenLoadingProgress();
        try {
            String code = response.getString("code");
            if (code.equals("200")) {
                String res_data = response.toString();
                switch (path) {
                    case "http://203.0.113.10:8083/customer/orderDetail"://订单详情
                        getDetailSuccess(res_data);
                        break;
                    case "http://203.0.113.10:8083/pay/orderPay":
                        doPay(response.getString("data"));
                        break;
                    case "http://203.0.113.10:8083/sms/sendReciverSms"://发短信
                        toTransportOrderActivity();
                        break;
                    case "http://203.0.113.10:8083/priceList/calcelOrderFright"://取消订单费用
                        CancelOrderFright(res_data);
                        break;
                    case "http://203.0.113.10:8083/customer/cancelOrder":
                        //取消订单
                        EventBus.getDefault().post(new MyEventBus(29703));
                        showAgainDialog();
                        break;
                    case "http://203.0.113.10:8083/pay/PayDamage":
                        doPay2(response.getString("data"));
                        break;
                    case "http://203.0.113.10:8083/customer/addInsurance":
                        // data is the new payable total in cents. For example, 15500 sets
                        // newPayPrice to 15500 and payPrice to 155.0, and shows 155.0; the balance
                        // check is redone on the cent value.
                        newPayPrice = response.getInt("data");
                        isOrderBalance = newPayPrice <= MyUtilHelper.intValueOf(orderDetailBean.getData().getAccountBalance());
                        payPrice = response.getInt("data")/100.00;
                        tvSumPrice.setText(payPrice + "");
                        break;
                }
            } else if (code.equals("10000") || code.equals("40000"))
                toLoginActivity();
            else {
                showToast(this, response.getString("msg"));
            }
        } catch (Exception e) {
            // Any parsing error, such as a missing field, is only printed, and the screen stays as
            // it was.
            e.printStackTrace();
        }
    }

    private void getDetailSuccess(String res) {
        // Parses the whole reply. Every field below reads from its data object, and amounts arrive
        // in cents.
        orderDetailBean = new Gson().fromJson(res, OrderDetailBean.class);
        tvAddress1.setText(orderDetailBean.getData().getConsignorAddress());
        tvAddress2.setText(orderDetailBean.getData().getReceiverAddress());
        tvInfo1.setText(orderDetailBean.getData().getConsignorMobile());
        tvInfo2.setText(orderDetailBean.getData().getReceiverMobile());
        orderId = orderDetailBean.getData().getOrderId();
        // Total in yuan: amountPaid 12345 gives 123.45.
        String money = MyUtilHelper.intValueOf(orderDetailBean.getData().getAmountPaid()) / 100.000 + "";


        oldCouponFaceValue = MyUtilHelper.intValueOf(orderDetailBean.getData().getCouponFaceValue());
        // Insurance level from the fee in cents, for example 40000 / 20000 = 2. Integer division
        // drops any remainder.
        oldSelectPosition = MyUtilHelper.intValueOf(orderDetailBean.getData().getInsuranceFee())/20000;
        truck_mode = MyUtilHelper.intValueOf(orderDetailBean.getData().getTruckMode());
        tvSumPrice.setText(money);
        beanList = new ArrayList<>();
        // Both branches fill the same rows, except that truck_mode 3 adds the driver and customer
        // add-price rows at 5 and 6. With a coupon applied, the inspection row shows ￥0.0 and the
        // coupon row shows the negative face value; without one, they show the inspection price
        // and the no-coupon label.
        if(truck_mode == 3){
            valuesBack[0] = "￥" + (MyUtilHelper.intValueOf(orderDetailBean.getData().getStartingPrice()) / 100.000);
            valuesBack[1] = "￥" + (MyUtilHelper.intValueOf(orderDetailBean.getData().getCountingFee()) / 100.00);
            valuesBack[2] = "￥" + (MyUtilHelper.intValueOf(orderDetailBean.getData().getTip()) / 100.00);
            valuesBack[3] = "￥" + (MyUtilHelper.intValueOf(orderDetailBean.getData().getWaitingFee()) / 100.00);
            if (MyUtilHelper.intValueOf(orderDetailBean.getData().getCouponFaceValue()) == 0) {
                valuesBack[4] = "￥" + (MyUtilHelper.intValueOf(orderDetailBean.getData().getVehicleInspectionPrice()) / 100.00);
            } else valuesBack[4] = "￥0.0";
            valuesBack[5] = "￥" + (MyUtilHelper.intValueOf(orderDetailBean.getData().getDriverAddPrice()) / 100.00);
            valuesBack[6] = "￥" + (MyUtilHelper.intValueOf(orderDetailBean.getData().getCustomerAddPrice()) / 100.00);
            valuesBack[7] = "￥" + (MyUtilHelper.intValueOf(orderDetailBean.getData().getInsuranceFee()) / 100.00);
            if (MyUtilHelper.intValueOf(orderDetailBean.getData().getCouponFaceValue()) == 0) {
                valuesBack[8] = "暂无可用";
            } else valuesBack[8] = "-￥" + (MyUtilHelper.intValueOf(orderDetailBean.getData().getCouponFaceValue()) / 100.00);
            for (int i = 0; i < keysBack.length; i++) {
                OrderInfoBean bean = new OrderInfoBean();
                bean.setKey(keysBack[i]);
                bean.setValue(valuesBack[i]);
                beanList.add(bean);
            }
        }else{
            values[0] = "￥" + (MyUtilHelper.intValueOf(orderDetailBean.getData().getStartingPrice()) / 100.000);
            values[1] = "￥" + (MyUtilHelper.intValueOf(orderDetailBean.getData().getCountingFee()) / 100.00);
            values[2] = "￥" + (MyUtilHelper.intValueOf(orderDetailBean.getData().getTip()) / 100.00);
            values[3] = "￥" + (MyUtilHelper.intValueOf(orderDetailBean.getData().getWaitingFee()) / 100.00);
            if (MyUtilHelper.intValueOf(orderDetailBean.getData().getCouponFaceValue()) == 0) {
                values[4] = "￥" + (MyUtilHelper.intValueOf(orderDetailBean.getData().getVehicleInspectionPrice()) / 100.00);
            } else values[4] = "￥0.0";
            values[5] = "￥" + (MyUtilHelper.intValueOf(orderDetailBean.getData().getInsuranceFee()) / 100.00);
            if (MyUtilHelper.intValueOf(orderDetailBean.getData().getCouponFaceValue()) == 0) {
                values[6] = "暂无可用";
            } else values[6] = "-￥" + (MyUtilHelper.intValueOf(orderDetailBean.getData().getCouponFaceValue()) / 100.00);
            for (int i = 0; i < keys.length; i++) {
                OrderInfoBean bean = new OrderInfoBean();
                bean.setKey(keys[i]);
                bean.setValue(values[i]);
                beanList.add(bean);
            }
        }

        // A customerCouponId that EmptyUtil counts as non-empty becomes couponId; otherwise -1
        // marks no coupon.
        if (EmptyUtil.isNotEmpty(orderDetailBean.getData().getCustomerCouponId())) {
            couponId = orderDetailBean.getData().getCustomerCouponId();
        } else {
            couponId = -1;
        }

        // payPrice (yuan) and newPayPrice (cents) start from the same amountPaid: 15000 gives
        // 150.0 and 15000.
        payPrice = MyUtilHelper.intValueOf(orderDetailBean.getData().getAmountPaid()) / 100.000;
        newPayPrice = MyUtilHelper.intValueOf(orderDetailBean.getData().getAmountPaid());
        balance = MyUtilHelper.valueOf(orderDetailBean.getData().getAccountBalance() / 100.00);

        adapter = new OrderInfoAdapter(this, beanList);
        myListView.setAdapter(adapter);
        // Row taps do nothing for carriage-forward orders. Otherwise the coupon row opens
        // CouponListActivity for a result handled in onActivityResult, and the insurance row opens
        // SelectPremiumActivity with the current level.
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!orderDetailBean.getData().isCarriageForward()) {
                    int couponRow = truck_mode == 3 ?8:6;
                    if (position == couponRow) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("orderId", orderId);
                        ActivityUtils.startActivityForResult(PayOrderActivity.this, CouponListActivity.class, bundle);
                    } else {
                        int insuranceRow = truck_mode == 3 ?7:5;
                        if (position == insuranceRow) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("oldSelectPosition",oldSelectPosition);
                            ActivityUtils.startActivity(PayOrderActivity.this, SelectPremiumActivity.class,bundle);
                        }
                    }
                }
            }
        });

        // True when the account balance in cents covers amountPaid. isOrderBalance copies it, so
        // the later cancel-fee check can overwrite isBalance alone.
        isBalance = MyUtilHelper.intValueOf(orderDetailBean.getData().getAmountPaid())
                <= MyUtilHelper.intValueOf(orderDetailBean.getData().getAccountBalance());
        isOrderBalance = isBalance;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 123 with data carries the picked coupon; any other result keeps the current
        // coupon.
        if (resultCode == 123 && null != data) {
            couponId = data.getIntExtra("couponId", -1);
            int value = data.getIntExtra("CouponFaceValue", 0);
            if(truck_mode == 3){
                valuesBack[8] = "-￥" + (value / 100.000);
                beanList.get(8).setValue(valuesBack[8]);
            }else{
                values[6] = "-￥" + (value / 100.000);
                beanList.get(6).setValue(values[6]);
            }
            // Converts back to cents, adds the old coupon back and takes the new one off. For
            // example, payPrice 150.0 with old 1000 and new 500 gives 15000 + 1000 - 500 = 15500,
            // shown as 155.0. payPrice and oldCouponFaceValue are left unchanged, so picking again
            // recomputes from them rather than from the previous pick.
            newPayPrice = (int) Math.round(payPrice * 100) + oldCouponFaceValue - value;
            isOrderBalance = newPayPrice <= MyUtilHelper.intValueOf(orderDetailBean.getData().getAccountBalance());
            String money = newPayPrice/100.00 + "";//重新计算需要支付的费用
            tvSumPrice.setText(money);
            adapter.setBean(beanList);
        }
    }

    private void httpGetDetail() {
        RequestParams params = new RequestParams();
        params.put("customerId", sp.getString("customerId", ""));
        params.put("orderId", orderId);
        params.put("sign", MyUtilHelper.MD5(orderId));
        startPostClientWithAtuhParams("http://203.0.113.10:8083/customer/orderDetail", params);
    }

    private void httpOrderSendMsg() {
        RequestParams params = new RequestParams();
        params.put("customerId", sp.getString("customerId", ""));
        params.put("orderId", orderId);
        startPostClientWithAtuhParams("http://203.0.113.10:8083/sms/sendReciverSms", params);
    }

    private void httpPayOrder(int pay_type) {
        payType = pay_type;
        RequestParams params = new RequestParams();
        params.put("customerId", sp.getString("customerId", ""));
        params.put("orderId", orderId);
        if (couponId != -1) {
            params.put("customerCouponId", couponId);
        }
        params.put("pay_type", pay_type);
        startPostClientWithAtuhParams("http://203.0.113.10:8083/pay/orderPay", params);
    }




    @OnClick({R.id.btn_pay, R.id.im_back, R.id.im_right, R.id.btn_other_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.im_right:
                showHomePop();
                break;
            case R.id.btn_pay:
                // payOrderType 0 makes payEvent route the chosen type through httpPayOrder. The
                // dialog gets the cent total as yuan, plus the order balance flag.
                payOrderType = 0;
                payDialogView(newPayPrice / 100.00, balance, 2, isOrderBalance);
                break;
            case R.id.btn_other_pay:
                Bundle bundle = new Bundle();
                bundle.putInt("ID", orderId);
                // The price handed over is the text shown in tvSumPrice with a ￥ prefix, so it
                // includes any coupon or insurance change already shown. This activity is then
                // finished.
                bundle.putString("price", "￥" + tvSumPrice.getText().toString());
                bundle.putInt("couponId", couponId);
                ActivityUtils.startActivityAndFinish(this, PayByOthersActivity.class, bundle);
                break;
        }
    }

    private void toTransportOrderActivity() {
        // Tag 29703 is posted before leaving. The opened TransportOrderActivity gets the order id,
        // and this activity finishes.
        EventBus.getDefault().post(new MyEventBus(29703));
        Bundle bundle = new Bundle();
        bundle.putInt("ID", orderId);
        ActivityUtils.startActivity(this, TransportOrderActivity.class, bundle);
        finish();
    }


    @Override
    protected void payEvent(int pay_type) {
        // Whichever flow set payOrderType last decides where the chosen pay_type goes: 0 pays the
        // order, 1 pays the cancel fee.
        super.payEvent(pay_type);
        showLoadingProgress(this);
        if (payOrderType == 0) {
            httpPayOrder(pay_type);
        } else {
            httpPayCancelFright(pay_type);
        }
    }

    private void doPay(String res) {
        // Type 1 passes data to AlipayTool. Type 2 parses it into WeiXinPayData and sends a
        // PayReq, with isCancel set for the later event. Type 3 opens TransportOrderActivity with
        // no client payment step, and other values do nothing.
        switch (payType) {
            case 1:
                httpPay(res);
                break;
            case 2:
                isCancel = true;
                WeiXinPayData weiXinData = new Gson().fromJson(res, WeiXinPayData.class);
                sendWeiXin(weiXinData);
                break;
            case 3:
                toTransportOrderActivity();
                break;
        }
    }

    private void httpPay(String data) {
        AlipayTool tool = new AlipayTool(this);
        // Only aftersuccess moves on, taking the step that matches payOrderType. failure just logs
        // and leaves the user on this screen.
        tool.setPayResultListener(new AlipayTool.payResultListener() {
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
                if (payOrderType == 0) {
                    toTransportOrderActivity();
                } else {
                    paySuccess();
                }

            }
        });
        tool.pay(data);
    }

    private void sendWeiXin(WeiXinPayData weiXinData) {
        // Each field of the parsed reply is copied into PayReq as is, then sent through msgApi.
        // The outcome is not returned by this call.
        Log.e("package----->", weiXinData.getPackageX());
        PayReq req = new PayReq();
        req.appId = weiXinData.getAppid();
        req.partnerId = weiXinData.getPartnerid();
        req.prepayId = weiXinData.getPrepayid();
        req.packageValue = weiXinData.getPackageX();
        req.nonceStr = weiXinData.getNoncestr();
        req.timeStamp = weiXinData.getTimestamp();
        req.sign = weiXinData.getSign();
        msgApi.sendReq(req);
    }

    private View homePopView;
    private PopupWindow homePop;

    private void showHomePop() {

        // A new popup is inflated on each tap. Its three entries call customer service, open the
        // message list, or start the cancel flow by fetching the cancel fee.
        homePopView = LayoutInflater.from(this).inflate(R.layout.order_list_pop, null);
        LinearLayout popCall = homePopView.findViewById(R.id.list_pop_call);
        LinearLayout popMsg = homePopView.findViewById(R.id.list_pop_msg);
        LinearLayout popCancel = homePopView.findViewById(R.id.list_pop_cancel);

        final String tel = getResources().getString(R.string.customer_service_tel);
        popCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homePop.dismiss();
                showTipDialog("拨打电话", "是否拨打客服电话：" + tel);
            }
        });
        popMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(MsgListActivity.class);
                homePop.dismiss();
            }
        });

        popCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消订单费用计算
                httpCancelOrderFright();
                homePop.dismiss();
            }
        });

        // With a background set and outside touch and focus enabled, an outside tap or back
        // dismisses the popup, and the dismiss listener undims the window.
        homePop = new PopupWindow(homePopView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
        // 设置弹出窗体的背景
        homePop.setBackgroundDrawable(new ColorDrawable());
        homePop.setOutsideTouchable(true);
        // 设置弹出窗体可点击
        homePop.setFocusable(true);
        homePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1);
            }
        });
        // measure(0, 0) passes an unspecified spec, so the sizes read below are the wrap-content
        // sizes before anything is shown.
        homePopView.measure(0, 0);
        imRight.measure(0, 0);
        int measuredHeight = imRight.getMeasuredHeight();
        int popupWidth = homePopView.getMeasuredWidth();
        int[] location = new int[2];
        imRight.getLocationOnScreen(location);
        // Centers the popup under the icon and overlaps it by 20 px. For example, an icon at x
        // 1000 with width 80 and a popup width of 300 gives 1000 + 40 - 150 = 890.
        int xPos = location[0] + imRight.getWidth() / 2 - popupWidth / 2;
        int yPos = location[1] + measuredHeight - 20;
        homePop.showAtLocation(imRight, Gravity.NO_GRAVITY, xPos, yPos);
        // Dims the window to 0.7 while the popup is open; the dismiss listener sets it back to 1.
        backgroundAlpha(0.7f);

    }

    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    protected void tipDialogSure() {
        super.tipDialogSure();
        // Confirming the tip dialog opened from the call entry dials the same customer service
        // number.
        startCallBase(getResources().getString(R.string.customer_service_tel));
    }

    /**
     * 获取取消订单费用金额
     */
    private void httpCancelOrderFright() {
        RequestParams params = new RequestParams();
        params.put("customerId", sp.getString("customerId", ""));
        params.put("orderId", orderId);
        params.put("sign", MyUtilHelper.MD5(orderId));
        startPostClientWithAtuhParams("http://203.0.113.10:8083/priceList/calcelOrderFright", params);
    }

    private void CancelOrderFright(String res) {
        cancelOrderFrightBean = new Gson().fromJson(res, CancelOrderFrightBean.class);

        // fright (yuan) is used for display and the zero test, while amount keeps the cents for
        // the payment request, e.g. totalAmount 500 gives 5.0 and 500. From here on, isBalance
        // means the balance covers the cancel fee.
        fright = cancelOrderFrightBean.getData().getTotalAmount() / 100.00;
        amount = cancelOrderFrightBean.getData().getTotalAmount();//需要支付的费用（分）
        balance = MyUtilHelper.NumToMoney(cancelOrderFrightBean.getData().getAccountBalance());
        overTimeAmount = cancelOrderFrightBean.getData().getOverTimeAmount() / 100.00;
        waitingFee = cancelOrderFrightBean.getData().getWaitingFee() / 100.00;
        serviceCharge = cancelOrderFrightBean.getData().getServiceCharge() / 100.00;
        isBalance = MyUtilHelper.intValueOf(cancelOrderFrightBean.getData().getTotalAmount())
                <= MyUtilHelper.intValueOf(cancelOrderFrightBean.getData().getAccountBalance());
        // A zero fee shows the plain confirm dialog; any other fee shows the second title with the
        // amount.
        if (0.00 == fright) {
            showCancelDialog();
        } else {
            showCancelDialog(cancelTitle[1], MyUtilHelper.valueOf(fright));
        }


    }

    /**
     * Neither back nor an outside tap closes this dialog. Both buttons dismiss it, and only the
     * cancel button goes on to the reason dialog.
     */
    protected void showCancelDialog() {
        View view = View.inflate(this, R.layout.cancel_dialog_view, null);
        final TextView tvCancel = view.findViewById(R.id.tv_cancel);
        final TextView tvSure = view.findViewById(R.id.tv_sure);
        final TextView tvDialogTitle = view.findViewById(R.id.tv_dialog_title);
        final TextView tvDialogContent = view.findViewById(R.id.tv_dialog_content);

        tvDialogTitle.setText("您确认要取消本次订单吗？");
        tvDialogContent.setText("有缘千里来相会，见面聊聊行不行~");
        tvSure.setText("暂不取消");
        tvCancel.setText("狠心取消");

        AlertDialog.Builder builder = new AlertDialog
                .Builder(this)
                .setView(view);
        Dialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消订单
                showCancelReasonDialog();
                dialog.dismiss();
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }


    /**
     * Works like the no-fee dialog, but takes its title and amount from the caller and adds a tip
     * button that opens the fee breakdown popup.
     */
    protected void showCancelDialog(String title, String msg) {
        View view = View.inflate(this, R.layout.cancel_dialog_view2, null);
        final TextView tvCancel = view.findViewById(R.id.tv_cancel);
        ImageView btnTip = view.findViewById(R.id.btn_tip);
        final TextView tvSure = view.findViewById(R.id.tv_sure);
        final TextView tvDialogTitle = view.findViewById(R.id.tv_dialog_title);
        final TextView tvDialogContent = view.findViewById(R.id.tv_dialog_content);

        tvDialogTitle.setText(title);
        tvDialogContent.setText(msg);
        tvSure.setText("暂不取消");
        tvCancel.setText("狠心取消");

        AlertDialog.Builder builder = new AlertDialog
                .Builder(this)
                .setView(view);
        Dialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消订单
                showCancelReasonDialog();

                dialog.dismiss();
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPricePop(btnTip);
            }
        });
    }


    protected void showCancelReasonDialog() {
        reasonPosition = -1;
        View view = View.inflate(this, R.layout.cancel_reason_dialog_view, null);
        ListView reasonListView = view.findViewById(R.id.reason_list_view);
        final TextView tvSure = view.findViewById(R.id.tv_sure);

        ImageView btnBack = view.findViewById(R.id.btn_back);

        AlertDialog.Builder builder = new AlertDialog
                .Builder(this)
                .setView(view);
        final Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // The reason list is rebuilt each time with nothing selected, matching the reset of
        // reasonPosition.
        reasonList = new ArrayList<>();
        for (int i = 0; i < reasons.length; i++) {
            CancelReasonBean bean = new CancelReasonBean();
            bean.setReason(reasons[i]);
            bean.setSelect(false);
            reasonList.add(bean);
        }
        final CancelReasonAdapter adapter = new CancelReasonAdapter(this, reasonList);
        reasonListView.setAdapter(adapter);
        reasonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks only the tapped row as selected, so exactly one reason is chosen.
                for (int i = 0; i < reasonList.size(); i++) {
                    reasonList.get(i).setSelect(i == position);
                }
                reasonPosition = position;
                adapter.notifyDataSetChanged(reasonList);
            }
        });


        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消订单
                if (reasonPosition == -1) {
                    showToast(mActivity, "请选择原因");
                } else {
                    // With a fee, the pay dialog opens with payOrderType 1, so the fee is paid and
                    // the cancel request follows after payment. Without a fee, the cancel request
                    // goes out at once.
                    cancelReason = reasons[reasonPosition];
                    if (fright > 0.00) {
                        payOrderType = 1;
                        payDialogView(fright, balance, 1, isBalance);
                    } else {
                        showLoadingProgress(mActivity);
                        httpCancelOrder();
                    }
                    dialog.dismiss();
                }
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    private View priceView;
    private PopupWindow pricePop;

    private void showPricePop(ImageView btnTip) {

        priceView = LayoutInflater.from(this).inflate(R.layout.cancel_price_list_pop, null);
        TextView tv1 = priceView.findViewById(R.id.tv1);
        TextView tv2 = priceView.findViewById(R.id.tv2);
        // One line shows waiting plus overtime fees and the other the service charge, all in yuan
        // as set by CancelOrderFright.
        tv1.setText(MyUtilHelper.valueOf(waitingFee + overTimeAmount));
        tv2.setText(MyUtilHelper.valueOf(serviceCharge));
        pricePop = new PopupWindow(priceView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
        // 设置弹出窗体的背景
        pricePop.setBackgroundDrawable(new ColorDrawable());
        pricePop.setOutsideTouchable(true);
        // 设置弹出窗体可点击
        pricePop.setFocusable(true);
        pricePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        priceView.measure(0, 0);
        int measuredHeight = priceView.getMeasuredHeight();
        int popupWidth = priceView.getMeasuredWidth();
        int[] location = new int[2];
        btnTip.getLocationOnScreen(location);
        // Horizontally, the popup is centered on the tip icon's left edge. Vertically, it sits 20
        // px from the top of the screen whatever the icon's position.
        int xPos = location[0] - popupWidth / 2;
        int yPos = 20;
        pricePop.showAtLocation(btnTip, Gravity.NO_GRAVITY, xPos, yPos);
    }


    private void httpCancelOrder() {
        // Clears isCancel so a later tag 29709 event does not cancel again. The reason sent is the
        // one picked in the reason dialog.
        isCancel = false;
        Log.e("TAG", "接单成功：");
        RequestParams params = new RequestParams();
        params.put("customerId", sp.getString("customerId", ""));
        params.put("orderId", orderId);
        params.put("cancel_reason", cancelReason);
        params.put("sign", MyUtilHelper.MD5(orderId));
        startPostClientWithAtuhParams("http://203.0.113.10:8083/customer/cancelOrder", params);
    }

    /**
     * 取消订单成功后弹框
     */
    private void showAgainDialog() {
        // The left button closes this screen. The right button opens ReleaseOrderActivity with
        // isNew false and this order's id, then closes it.
        normalDialog = new AppNormalDialog(this);
        normalDialog.builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setTitle("取消成功")
                .setContent("是否重新下单？")
                .LeftBtnClick("不需要", new AppNormalDialog.OnBtnClickListener() {
                    @Override
                    public void onClick() {
                        normalDialog.dismiss();
                        finish();
                    }
                })
                .RightBtnClick("重新下单", new AppNormalDialog.OnBtnClickListener() {
                    @Override
                    public void onClick() {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isNew", false);
                        bundle.putInt("ID", orderId);
                        ActivityUtils.startActivity(PayOrderActivity.this, ReleaseOrderActivity.class, bundle);
                        normalDialog.dismiss();
                        finish();
                    }
                }).show();
    }

    private void httpPayCancelFright(int pay_type) {
        // Stores the type for doPay2. amount is sent in cents, together with an MD5 of its decimal
        // digits followed by AppConfig.MD5_Key: 500 hashes the string 500 followed by the key.
        payType = pay_type;
        RequestParams params = new RequestParams();
        params.put("orderId", orderId);
        params.put("pay_type", pay_type);
        params.put("cancelReason", cancelReason);
        params.put("amount", amount);
        params.put("md5Amount", MD5.Md5(amount + AppConfig.MD5_Key));
        startPostClientWithAtuhParams("http://203.0.113.10:8083/pay/PayDamage", params);
    }

    private void doPay2(String res) {
        // Mirrors doPay, except that type 3 calls paySuccess, which cancels the order, instead of
        // opening TransportOrderActivity.
        switch (payType) {
            case 1:
                httpPay(res);
                break;
            case 2:
                isCancel = true;
                WeiXinPayData weiXinData = new Gson().fromJson(res, WeiXinPayData.class);
                sendWeiXin(weiXinData);
                break;
            case 3:
                paySuccess();
                break;
        }
    }

    /**
     * Runs once the cancel fee is settled. It shows the loader and sends the cancel request, whose
     * success posts 29703 and offers to place the order again.
     */
    private void paySuccess() {
        showLoadingProgress(this);
        httpCancelOrder();
    }

}
