/*
 * Shows one order's details. onCreate runs through ScreenAspect's around advice, then initEvent
 * reads the order id from the intent and posts a signed detail request. onClientSuccess routes the
 * reply by result code and URL into getDetailSuccess, which parses it with Gson and fills the
 * views and the fee list. The fee rows come from parallel key and value arrays chosen by truck
 * mode. The call button opens a confirm dialog, and its sure callback dials the customer service
 * number loaded in initEvent.
 */
package com.lanririo.costomer.activity.order;

import android.os.Bundle;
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
import com.lanririo.costomer.adapter.OrderInfoAdapter;
import com.lanririo.costomer.base.BaseAppActivity;
import com.lanririo.costomer.bean.OrderDetailBean;
import com.lanririo.costomer.bean.OrderInfoBean;
import com.lanririo.costomer.util.MyUtilHelper;
import com.lanririo.costomer.util.TimeTool;
import com.lanririo.costomer.weight.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;

/**
 * 订单详情
 */
public class OrderInfoActivity extends BaseAppActivity {

    private static final String ORDER_DETAIL_URL = "http://203.0.113.10:8083/customer/orderDetail";

    /**
     * Static join point describing onCreate; it is set once in the static initializer and passed
     * into every join point onCreate builds.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.im_right)
    ImageView imRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.my_list_view)
    MyListView myListView;
    @BindView(R.id.tv_truck_mode)
    TextView tvTruckMode;
    @BindView(R.id.tv_driver_arrived)
    TextView tvDriverArrived;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_c_address)
    TextView tvCAddress;
    @BindView(R.id.tv_r_address)
    TextView tvRAddress;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.tv_order_finish_time)
    TextView tvOrderFinishTime;
    @BindView(R.id.btn_call)
    TextView btnCall;

    /**
     * Read once from the intent in initEvent; the same value is both sent and hashed for the sign
     * parameter.
     */
    private int orderId;
    private OrderDetailBean orderDetailBean;
    private OrderInfoAdapter adapter;
    private List<OrderInfoBean> beanList;
    /**
     * keys and values are paired by index, and all seven values are overwritten in
     * getDetailSuccess before the list is built.
     */
    private String[] keys = {"起步", "计程", "小费", "等待费", "常规查验服务", "优享服务", "劵折扣"};
    /**
     * Used for truck mode 3 only; these nine rows add driver and customer mark-ups at indexes 5
     * and 6, which moves the last two fees to indexes 7 and 8.
     */
    private String[] keysBack = {"起步", "计程", "小费", "等待费", "常规查验服务", "司机加价", "客户加价", "优享服务", "劵折扣"};
    private String[] values = {"￥21", "￥31", "￥44", "￥63", "", "￥123", "￥2"};
    private String[] valuesBack = {"￥21", "￥31", "￥44", "￥63", "", "", "", "￥123", "￥2"};
    /**
     * Indexed by platform truck type minus one, so type 1 shows 斜板车 and type 4 shows 箱式车; the type
     * must lie in 1..4.
     */
    private String[] mCarType = {"斜板车", "落地车", "5吨板", "箱式车"};
    /**
     * Indexed directly by truck mode 0..3; any other mode falls back to 未知 in getDetailSuccess.
     */
    private String[] truck_mode = {"直发","顺路","预约直发","返程车"};


    /**
     * Empty until initEvent reads the string resource; both the call dialog text and the dial use
     * it.
     */
    private String tel = "";

    static {
        // Must run before the first onCreate, which reads ajc$tjp_0 to build its join point.
        ajc$preClinit();
    }

    // join point for onCreate, used by the ScreenAspect around advice
    private static void ajc$preClinit() {
        Factory factory = new Factory("OrderInfoActivity.java", OrderInfoActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.lanririo.costomer.activity.order.OrderInfoActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 220);
    }

    @Override
    protected void initEvent() {
        tvTitle.setText("订单详情");
        // getExtras() must be non-null; a Bundle returns 0 from getInt when "ID" is missing, and
        // order 0 would then be requested.
        orderId = getIntent().getExtras().getInt("ID");
        // The progress shown here is hidden at the top of onClientSuccess.
        showLoadingProgress(this);
        httpGetDetail();
        tel = getResources().getString(R.string.customer_service_tel);
    }

    private void httpGetDetail() {
        RequestParams params = new RequestParams();
        params.put("orderId", orderId);
        // The sign parameter is MyUtilHelper.MD5 of the same orderId that is sent alongside it.
        params.put("sign", MyUtilHelper.MD5(orderId));
        // onClientSuccess compares the reply's url with this same constant to route it to
        // getDetailSuccess.
        startPostClientWithAtuhParams(ORDER_DETAIL_URL, params);
    }

    @Override
    protected void onClientSuccess(String url, JSONObject json) {
        // Hidden before any branch, so the indicator goes away whatever the result code, and also
        // when parsing later throws.
        hidenLoadingProgress();
        try {
            String jsonCode = json.getString("code");
            // Only code "200" is parsed; "10000" and "40000" send the user to login, and any other
            // code shows the server's msg as a toast.
            if (jsonCode.equals("200")) {
                // The string switch matches only ORDER_DETAIL_URL; a "200" reply for any other URL
                // is ignored.
                switch (url) {
                    case ORDER_DETAIL_URL:
                        getDetailSuccess(json.toString());
                        break;
                }
            } else if (jsonCode.equals("10000") || jsonCode.equals("40000")) {
                toLoginActivity();
            } else
                showToast(this, json.getString("msg"));
        } catch (Exception e) {
            // Exceptions from reading the JSON or filling views are printed and swallowed, so the
            // screen keeps whatever was already set, with the progress already hidden.
            e.printStackTrace();
        }
    }

    private void getDetailSuccess(String json) {
        orderDetailBean = new Gson().fromJson(json, OrderDetailBean.class);
        // Timestamps are divided by 1000 before formatting, e.g. 1500000000000 becomes 1500000000,
        // which TimeTool then formats with the given pattern.
        String arriveTime = MyUtilHelper.valueOf(orderDetailBean.getData().getdArriveDestinationDatetime() / 1000L);    //取货时间
        String checkTime = MyUtilHelper.valueOf(orderDetailBean.getData().getdCheckDatetime() / 1000L);//结单时间
        String dArriveDestinationDatetime = TimeTool.getTimeStamp2Date(arriveTime, "MM月dd日HH:mm");
        String dCheckDatetime = "完成时间：" + TimeTool.getTimeStamp2Date(checkTime, "MM月dd日HH:mm");
        tvDriverArrived.setText("");
        tvOrderFinishTime.setText(dCheckDatetime);
        tvOrderNum.setText("订单号：" + MyUtilHelper.valueOf(orderDetailBean.getData().getOrderNo()));
        // Platform truck type 1..4 selects mCarType[0..3]; a type of 0 or above 4 throws, and the
        // catch in onClientSuccess stops the rest of the screen from being filled.
        tvCarType.setText("(" + mCarType[orderDetailBean.getData().getPlatformtruckType() - 1] + ")");
        // Freight is in hundredths: 2150 becomes 21.5 and shows as ￥21.5, while 2100 shows as
        // ￥21.0 because the double is concatenated as is.
        String payment = "￥" + (double) orderDetailBean.getData().getFreight() / 100;
        tvOrderPrice.setText(payment);
        //订单模式;   DIRECT直发  ROUTE顺路  RESERVATION预约  RETURN返程车
        if (orderDetailBean.getData().getTruckMode() == 3) {//返程车，金额多了两个
            // Every fee goes through the same conversion, e.g. a starting price of 2100 becomes
            // ￥21.0.
            valuesBack[0] = "￥" + (MyUtilHelper.intValueOf(orderDetailBean.getData().getStartingPrice()) / (double) 100);//起步
            valuesBack[1] = "￥" + (MyUtilHelper.intValueOf(orderDetailBean.getData().getCountingFee()) / (double) 100);//计程
            valuesBack[2] = "￥" + (MyUtilHelper.intValueOf(orderDetailBean.getData().getTip()) / (double) 100);//小费
            valuesBack[3] = "￥" + (MyUtilHelper.intValueOf(orderDetailBean.getData().getWaitingFee()) / (double) 100);//等待费
            valuesBack[4] = "￥" + (MyUtilHelper.intValueOf(orderDetailBean.getData().getVehicleInspectionPrice()) / (double) 100);//常规查验服务
            valuesBack[5] = "￥" + (MyUtilHelper.intValueOf(orderDetailBean.getData().getDriverAddPrice()) / (double) 100);//司机加价
            valuesBack[6] = "￥" + (MyUtilHelper.intValueOf(orderDetailBean.getData().getCustomerAddPrice()) / (double) 100);//客户加价
            valuesBack[7] = "￥" + (MyUtilHelper.intValueOf(orderDetailBean.getData().getInsuranceFee()) / (double) 100);//优享服务
            valuesBack[8] = "￥" + (MyUtilHelper.intValueOf(orderDetailBean.getData().getCouponFaceValue()) / (double) 100);//劵折扣


            // A new list is built each time, so a repeated reply replaces the rows instead of
            // appending to them.
            beanList = new ArrayList<>();
            for (int i = 0; i < keysBack.length; i++) {
                OrderInfoBean bean = new OrderInfoBean();
                bean.setKey(keysBack[i]);
                bean.setValue(valuesBack[i]);
                beanList.add(bean);
            }
        } else {
            values[0] = "￥" + (MyUtilHelper.intValueOf(orderDetailBean.getData().getStartingPrice()) / (double) 100);//起步
            values[1] = "￥" + (MyUtilHelper.intValueOf(orderDetailBean.getData().getCountingFee()) / (double) 100);//计程
            values[2] = "￥" + (MyUtilHelper.intValueOf(orderDetailBean.getData().getTip()) / (double) 100);//小费
            values[3] = "￥" + (MyUtilHelper.intValueOf(orderDetailBean.getData().getWaitingFee()) / (double) 100);//等待费
            values[4] = "￥" + (MyUtilHelper.intValueOf(orderDetailBean.getData().getVehicleInspectionPrice()) / (double) 100);//常规查验服务
            values[5] = "￥" + (MyUtilHelper.intValueOf(orderDetailBean.getData().getInsuranceFee()) / (double) 100);//优享服务
            values[6] = "￥" + (MyUtilHelper.intValueOf(orderDetailBean.getData().getCouponFaceValue()) / (double) 100);//劵折扣
            beanList = new ArrayList<>();
            for (int i = 0; i < keys.length; i++) {
                OrderInfoBean bean = new OrderInfoBean();
                bean.setKey(keys[i]);
                bean.setValue(values[i]);
                beanList.add(bean);
            }
        }

        try {
            // A mode outside 0..3 throws ArrayIndexOutOfBoundsException here, and the catch shows
            // 未知 instead.
            tvTruckMode.setText(truck_mode[orderDetailBean.getData().getTruckMode()]);
        } catch (Exception e) {
            tvTruckMode.setText("未知");
        }

        // Modes 1 and 3 share the green background; any other mode keeps whatever background the
        // layout gave.
        if (orderDetailBean.getData().getTruckMode()==0){
            tvTruckMode.setBackgroundResource(R.drawable.round_orange_bg);
        }else if (orderDetailBean.getData().getTruckMode() == 1){
            tvTruckMode.setBackgroundResource(R.drawable.round_green2_bg);
        }else if (orderDetailBean.getData().getTruckMode() == 2){
            tvTruckMode.setBackgroundResource(R.drawable.round_orange2_bg);
        }else if (orderDetailBean.getData().getTruckMode() == 3){
            tvTruckMode.setBackgroundResource(R.drawable.round_green2_bg);
        }

        tvCAddress.setText(orderDetailBean.getData().getConsignorAddress());
        tvRAddress.setText(orderDetailBean.getData().getReceiverAddress());
        // The adapter is recreated with the new list on every successful detail reply.
        adapter = new OrderInfoAdapter(this, beanList,true);
        myListView.setAdapter(adapter);
    }

    static final void onCreateAroundBody(OrderInfoActivity activity, Bundle bundle, JoinPoint point) {
        activity.superOnCreate(bundle);
        ButterKnife.bind(activity);
    }

    // onCreate runs through ScreenAspect's around advice
    @Override
    protected void onCreate(Bundle bundle) {
        try {
            // The join point records this activity as both this and target, with the bundle as
            // argument; the closure state carries the three values that AjcClosure1.run unpacks by
            // positions 0, 1 and 2.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, bundle);
            ScreenAspect aspect = ScreenAspect.aspectOf();
            Object[] state = {this, bundle, point};
            // ScreenAspect.around receives the closure and decides whether the superclass onCreate
            // and view binding run.
            aspect.around(new OrderInfoActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any Throwable from the advice, checked ones included, is rethrown unchanged rather
            // than wrapped.
            throw rethrow(thrown);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_info;
    }

    @OnClick({R.id.im_back, R.id.im_right, R.id.btn_call})
    public void onViewClicked(View view) {
        // im_right is bound to this handler, but its case does nothing.
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.im_right:
                break;
            case R.id.btn_call:
                // Confirming the dialog calls tipDialogSure below, which dials the same tel.
                showTipDialog("拨打电话", "是否拨打客服电话：" + tel);
                break;
        }
    }

    @Override
    protected void tipDialogSure() {
        // The superclass handling runs first, then the call to tel starts.
        super.tipDialogSure();
        startCallBase(tel);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void superOnCreate(Bundle bundle) {
        // Lets the static onCreateAroundBody reach the superclass onCreate, which it cannot call
        // through super itself.
        super.onCreate(bundle);
    }
}
