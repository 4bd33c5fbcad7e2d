/*
 * Lets a customer pick or type a recharge amount and choose a payment way. It then asks the server
 * for an order and hands that order to either the Alipay tool or the LianLian secure payer. A
 * btn_login tap converts the typed yuan to cents and opens the pay-way dialog, and onClientSuccess
 * routes the server reply by URL to doPay or lianlianPay. selectPosition is shared state: a grid
 * tap sets it to the tapped tile, and the pay-way dialog later overwrites it with the chosen
 * payment way.
 */
package com.lanririo.costomer.activity.wallet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.leo.magic.screen.MagicScreenAdapter;
import cn.leo.magic.screen.ScreenAspect;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.lanririo.costomer.R;
import com.lanririo.costomer.activity.mine.WebViewActivity;
import com.lanririo.costomer.adapter.RechargeMoneyAdapter;
import com.lanririo.costomer.base.BaseAppActivity;
import com.lanririo.costomer.bean.RechargeMoneyBean;
import com.lanririo.costomer.bean.UnionPay;
import com.lanririo.costomer.config.AppConfig;
import com.lanririo.costomer.util.ActivityUtils;
import com.lanririo.costomer.util.MD5;
import com.lanririo.costomer.util.MyEventBus;
import com.lanririo.costomer.util.MyUtilHelper;
import com.lanririo.costomer.weight.BankCardDialog;
import com.lanririo.costomer.weight.MyGridView;
import com.lanririo.costomer.weight.PayWayDialog;
import com.lanririo.costomer.weight.alipay.AlipayTool;
import com.lanririo.costomer.weight.llpay.BaseHelper;
import com.lanririo.costomer.weight.llpay.MobileSecurePayer;
import com.lanririo.costomer.weight.llpay.PayOrder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class RechargeActivity extends BaseAppActivity {
    /**
     * Static description of the onCreate execution join point. ajc$preClinit fills it once during
     * class initialization, and every onCreate call reuses it.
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
    @BindView(R.id.recharge_grid_view)
    MyGridView rechargeGridView;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.et_price)
    EditText etPrice;
    private List<RechargeMoneyBean> beanList;
    private RechargeMoneyAdapter adapter;
    /**
     * prices and intPrices are parallel arrays: index i holds the same amount, with the currency
     * sign for the grid label and without it for the input box.
     */
    String[] prices = {"￥3000", "￥2000", "￥1000", "￥500", "￥300", "￥100"};
    String[] intPrices = {"3000", "2000", "1000", "500", "300","100"};
    String[] bankNames = {"中国银行", "招商银行", "工商银行", "农业银行", "农村信用社"};
    /**
     * Starts at -1, so setList highlights no tile until the user taps one.
     */
    int selectPosition = -1;
    private BankCardDialog bankCardDialog;
    private PayWayDialog payWayDialog;
     /**
      * Amount in cents. It is set from the input box on each btn_login tap and read by both
      * request builders.
      */
     private int amount;
    private UnionPay unionPay;

    static {
        ajc$preClinit();
    }

    // AspectJ 织入 onCreate 所需的连接点信息
    private static void ajc$preClinit() {
        Factory factory = new Factory("RechargeActivity.java", RechargeActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.lanririo.costomer.activity.wallet.RechargeActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 274);
    }

    static final void onCreate_aroundBody0(RechargeActivity activity, Bundle bundle, JoinPoint point) {
        activity.superOnCreate(bundle);
        ButterKnife.bind(activity);
    }

    /**
     * 由 ScreenAspect 环绕执行 onCreate
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // Builds the runtime join point from the static part and packs this, the bundle and
            // the join point in the order the closure's run unpacks them. ScreenAspect then
            // decides around the call, and the real body runs only when the aspect proceeds
            // through the closure.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            Object[] state = {this, savedInstanceState, point};
            ScreenAspect.aspectOf().around(new RechargeActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow throws before it returns, so this throw statement never completes; it only
            // makes the catch block end in a throw for Java's reachability rules.
            throw rethrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_recharge;
    }


    @Override
    protected void initEvent() {
        tvTitle.setText("充值");
        MagicScreenAdapter.cancelAdapt(this);
        setList();
        adapter = new RechargeMoneyAdapter(RechargeActivity.this, beanList);
        rechargeGridView.setAdapter(adapter);
        rechargeGridView.setOnItemClickListener((parent, view, position, id)
                -> {
            // Tapping tile 2, for example, stores 2, rebuilds the list so only bean 2 is selected,
            // fills the box with "1000" and puts the cursor at index 4, the end of that text.
            selectPosition = position;
            setList();
            // setList replaces beanList with a new list, so the adapter must be handed the new
            // list rather than just refreshed.
            adapter.setNotifyDataSetChanged(beanList);
            etPrice.setText(intPrices[position]);
            etPrice.setSelection(intPrices[position].length());
        });
    }

    private void setList() {
        // Builds a fresh list on each call. Every bean is unselected except the one at
        // selectPosition, and an out-of-range value such as -1 selects none.
        beanList = new ArrayList<>();
        for (int i = 0; i < prices.length; i++) {
            RechargeMoneyBean bean = new RechargeMoneyBean();
            bean.setMoney(prices[i]);
            bean.setSelect(i == selectPosition ? true : false);
            beanList.add(bean);
        }

    }



    private void httpCustomerRecharge() {

        RequestParams params = new RequestParams();
        params.put("customerId", sp.getString("customerId", ""));
        // amount is in cents here. md5Amount is the MD5 of amount's decimal text followed by
        // AppConfig.MD5_Key; for example, 50000 hashes "50000" plus the key.
        params.put("amount", amount);
        // pay_type carries the pay-way choice, which is 1 whenever the dialog makes this request.
        params.put("pay_type",selectPosition);
        params.put("md5Amount", MD5.Md5(amount + AppConfig.MD5_Key));
        startPostClientWithAtuhParams("http://203.0.113.10:8083/pay/customerRecharge", params);
    }

    private void httpLianLianRecharge(){
        RequestParams params = new RequestParams();
        params.put("customerId", sp.getString("customerId", ""));
        // Integer division turns cents back into whole yuan; for example, 50000 becomes 500.
        params.put("money_order",amount / 100);
        params.put("acct_name","张三");
        params.put("id_no","110101199001011234");
        params.put("flag_chnl","0");
        params.put("card_no","6200000000000000000");
        startPostClientWithAtuhParams("http://203.0.113.10:8083/lianlianpay/test", params);
    }

    @Override
    protected void onClientSuccess(String url, JSONObject jsonObject) {
        // Hidden first, so the progress shown before the request is dismissed whatever code comes
        // back.
        hidenLoadingProgress();
        try {
            String code = jsonObject.getString("code");
            if (code.equals("200")) {
                // The reply is routed by the exact URL string the request was posted to, so these
                // cases must match the strings used in the two request methods.
                switch (url) {
                    case "http://203.0.113.10:8083/pay/customerRecharge":
                        doPay(jsonObject.getString("data"));
                        break;
                    case "http://203.0.113.10:8083/lianlianpay/test":
                        lianlianPay(jsonObject.getString("data"));
                        break;
                }
            } else if (code.equals("10000")|| code.equals("40000")) {
                toLoginActivity();
            } else {
                showToast(this, jsonObject.getString("msg"));
            }
        } catch (Exception e) {
            // A missing code, data or msg key throws JSONException. The exception lands here and
            // is only printed, which leaves the screen unchanged.
            e.printStackTrace();
        }
    }

    /**
     * 根据选择的支付方式，调用对应的支付
     */
    private void doPay(String data) {
        // By the time the recharge reply arrives, selectPosition holds the pay-way choice, so case
        // 1 hands the order string to Alipay; any other value does nothing.
        switch (selectPosition) {
            case 0:
                break;
            case 1:
                httpPay(data);
                break;
        }
    }

    /**
     * Built at construction time and bound to the main looper, so payment result callbacks run on
     * the UI thread and can show dialogs.
     */
    private Handler mHandler = createHandler();

    private Handler createHandler() {
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                String strRet = (String) msg.obj;
                // Only what == 1 is handled, the same value lianlianPay passes to payAuth; other
                // messages go straight to the superclass.
                switch (msg.what) {
                    case 1: {
                        JSONObject objContent = BaseHelper.string2JSON(strRet);
                        String retCode = objContent.optString("ret_code");
                        String retMsg = objContent.optString("ret_msg");

                        // Code 0000 means success: a dialog is shown and event 29708 is posted on
                        // the default EventBus, the same event that httpPay's success path posts.
                        if ("0000".equals(retCode)) {
                            // 成功
                            BaseHelper.showDialog(RechargeActivity.this, "提示", "支付成功", R.drawable.ic_dialog_alert);
                            EventBus.getDefault().post(new MyEventBus(29708));

                        } else if ("2008".equals(retCode)) {
                            // 处理中
                            String resulPay = objContent.optString("result_pay");
                            // For code 2008, a dialog appears only when result_pay equals
                            // PROCESSING, ignoring case; any other result_pay shows nothing.
                            if ("PROCESSING"
                                    .equalsIgnoreCase(resulPay)) {
                                BaseHelper.showDialog(RechargeActivity.this, "提示",
                                        objContent.optString("ret_msg"),
                                        R.drawable.ic_dialog_alert);

                            }
                        } else {
                            // 失败
                            BaseHelper.showDialog(RechargeActivity.this, "提示", retMsg,
                                    R.drawable.ic_dialog_alert);
                        }

                    }
                    break;
                }
                super.handleMessage(msg);
            }
        };
    }

    private void lianlianPay(String data){
        Gson gson = new Gson();
        UnionPay unionPay = gson.fromJson(data, UnionPay.class);
        // The order is serialized to JSON and passed along with mHandler, so the result arrives
        // later in handleMessage rather than as a return value.
        MobileSecurePayer msp = new MobileSecurePayer();
        // 手势密码支付
        msp.payAuth(BaseHelper.toJSONString(constructGesturePayOrder(unionPay)),
                mHandler, 1, this, false);


    }

    private void httpPay(String data) {
        // data is the order string from the recharge reply. The listener must be set before pay so
        // the callbacks are in place when the result comes back.
        AlipayTool alipayTool=new AlipayTool(RechargeActivity.this);
//        这是个回调函数
alipayTool.setPayResultListener(new AlipayTool.payResultListener() {
    @Override
    public void success() {

    }

    // Only aftersuccess acts on a completed payment: it empties the input box and posts event
    // 29708. success is left empty, and failure only logs.
    @Override
    public void aftersuccess() {
        Log.e("Tag","支付成功后");
        etPrice.setText("");
        EventBus.getDefault().post(new MyEventBus(29708));
    }

    @Override
    public void failure() {
        Log.e("Tag","支付失败");
    }
});
        alipayTool.pay( data);
    }


    @OnClick({R.id.im_back, R.id.btn_login, R.id.btn_recharge})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.btn_login:
                // The box is read as whole yuan and multiplied by 100, so "500" gives 50000; a
                // result of zero or less opens no dialog.
                amount = MyUtilHelper.intValueOf(etPrice.getText().toString().trim()) * 100;
                if(amount>0){
                    showPayWayDialog();
                }
                break;
            case R.id.btn_recharge:
                toWebViewActivity();
                break;
        }
    }

    /**
     * 跳转到网页显示
     */
    private void toWebViewActivity(){
        Bundle bundle = new Bundle();
        bundle.putString("Url", getString(R.string.url_recharge));
        bundle.putString("title","充值协议");
        ActivityUtils.startActivity(RechargeActivity.this, WebViewActivity.class,bundle);
    }

    /**
     * 选择支付方式弹框
     */
    private void showPayWayDialog() {
        payWayDialog = new PayWayDialog(RechargeActivity.this);
        payWayDialog.builder()
                .setTitle("选择支付方式")
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .payClick(selectPosition -> {
                    // The lambda parameter shadows the field, so this. is needed to store the
                    // choice. Only choices 1 and 2 start a request, and each shows the loading
                    // progress that onClientSuccess later hides.
                    this.selectPosition=selectPosition;
                    switch (this.selectPosition){
                    case 1:
                        showLoadingProgress(this);
                        httpCustomerRecharge();
                        break;
                    case 2:
                        showLoadingProgress(this);
                        httpLianLianRecharge();
                        break;
                }
                }).show();
    }


    /**
     * 选择银行卡弹框
     */
    private void showBankCardDialog(String amount) {
        // The dialog title is the pending-amount text. The bank list is copied into an ArrayList
        // from bankNames, and both the new-card and card clicks only show a toast.
        String money = "待支付金额￥" + amount;
        ArrayList<String> list = new ArrayList<>(Arrays.asList(bankNames));


        bankCardDialog = new BankCardDialog(RechargeActivity.this);
        bankCardDialog.builder()
                .setTitle(money)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addCardItems(list)
                .newCardItem(new BankCardDialog.OnNewCardClickListener() {
                    @Override
                    public void onNewCardClick() {
                        showToast(RechargeActivity.this, "添加新卡");
                    }
                })
                .payClick(new BankCardDialog.OnCardItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        showToast(RechargeActivity.this, "卡" + which);
                    }
                })
                .show();
    }
    /**
     * 构造手势密码支付请求参数
     */
    private PayOrder constructGesturePayOrder(UnionPay unionPay) {
        // Copies every field from the server's order as is, including the sign, so nothing is
        // computed or signed on the device.
        PayOrder po = new PayOrder();
        // 业务类型
        po.setBusi_partner(unionPay.getBusi_partner());
        // 商户唯一订单号
        po.setNo_order(unionPay.getNo_order());
        // 支付时间
        po.setDt_order(unionPay.getDt_order());
        // 商品名称
        po.setName_goods(unionPay.getName_goods());
        // 回调地址
        po.setNotify_url(unionPay.getNotify_url());

        // 签名方式
        po.setSign_type(unionPay.getSign_type());
        // 订单有效期
        po.setValid_order(unionPay.getValid_order());
        // 用户在商户网站的唯一标识
        po.setUser_id(unionPay.getUser_id());
        // 证件号码
        po.setId_no(unionPay.getId_no());
        // 银行卡持卡人姓名
        po.setAcct_name(unionPay.getAcct_name());
        // 支付金额
        po.setMoney_order(unionPay.getMoney_order());
        // 商品描述
        po.setInfo_order(unionPay.getInfo_order());
        // 风险控制参数
        po.setRisk_item(unionPay.getRisk_item());
        // 商户号
        po.setOid_partner(unionPay.getOid_partner());

        // 填入签名
        po.setSign(unionPay.getSign());

        // 设置证件类型
         po.setId_type(unionPay.getId_type());
      // 设置银行卡号
         po.setCard_no(unionPay.getCard_no());


        return po;
    }
}
