/*
 * Shows the customer's account balance on a withdraw screen and lets the user leave, open
 * recharge, or open the balance list. During event setup it registers with EventBus, shows a
 * loading indicator and posts the customer id to the account-info endpoint. onClientSuccess hides
 * the indicator, checks the response code and hands a "200" reply to getInfoSuccess, which parses
 * it with Gson and writes the formatted balance into tvWithdrawNum. A tag 29708 event repeats the
 * same request, so the balance can be refreshed from elsewhere. onCreate does not call the
 * superclass directly: it wraps the superclass call and ButterKnife binding in a closure and
 * passes it to ScreenAspect's around advice, which decides when that body runs.
 */
package com.lanririo.costomer.activity.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.leo.magic.screen.ScreenAspect;

import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.lanririo.costomer.R;
import com.lanririo.costomer.base.BaseAppActivity;
import com.lanririo.costomer.bean.MyWalletBean;
import com.lanririo.costomer.util.MyEventBus;
import com.lanririo.costomer.util.MyUtilHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/***
 * 提现
 */
public class WithdrawActivity extends BaseAppActivity {
    /**
     * Static description of the onCreate execution, set once by initJoinPoints and shared by every
     * instance when onCreate builds its per-call join point.
     */
    private static JoinPoint.StaticPart onCreateStaticPart = null;
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.im_right)
    ImageView imRight;
    @BindView(R.id.tv_withdraw_msg)
    TextView tvWithdrawMsg;
    @BindView(R.id.tv_withdraw_num)
    TextView tvWithdrawNum;
    @BindView(R.id.btn_recharge)
    LinearLayout btnRecharge;
    @BindView(R.id.btn_withdraw)
    LinearLayout btnWithdraw;
    /**
     * Last parsed account response; null until the first successful info request.
     */
    MyWalletBean myWalletBean;

    static {
        // Runs at class load, so onCreateStaticPart is set before any instance's onCreate can use
        // it.
        initJoinPoints();
    }

    // onCreate 的执行切点，交给 ScreenAspect 的环绕通知处理
    private static void initJoinPoints() {
        Factory factory = new Factory("WithdrawActivity.java", WithdrawActivity.class);
        // Records onCreate's declaring type, parameter type and name, and void return; the advice
        // sees these through join points built from this static part.
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.lanririo.costomer.activity.wallet.WithdrawActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 122);
    }

    @Override
    protected void initEvent() {
        // Paired with the unregister in onDestroy; while registered, EventBus delivers MyEventBus
        // posts to the method below on the main thread.
        EventBus.getDefault().register(this);
        // Hidden again at the start of onClientSuccess.
        showLoadingProgress(this);
        httpGetShowCustomerAccountInfo();
        StatusBarCompat.setStatusBarColor(this, 0xFF1EA74B);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventBus myEventBus) {
        // Only tag 29708 triggers a refresh and all other tags are ignored; the refresh does not
        // show the loading indicator again.
        if (myEventBus.getTag() == 29708) httpGetShowCustomerAccountInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the destroyed activity and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    private void httpGetShowCustomerAccountInfo() {
        RequestParams requestParams = new RequestParams();
        // Both parameters come from the same stored customer id, with an empty string as the
        // default when none is stored; the sign is the MD5 helper applied to that id.
        requestParams.put("customerId", sp.getString("customerId", ""));
        requestParams.put("sign", MyUtilHelper.MD5(sp.getString("customerId", "")));
        // onClientSuccess recognises the reply by comparing its url to this exact literal, so the
        // two strings must stay identical.
        startPostClientWithAtuhParams("http://203.0.113.10:8083/customeraccount/showCustomerAccountInfo", requestParams);
    }

    @Override
    protected void onClientSuccess(String url, JSONObject response) {
        // Hidden before any parsing, so the indicator disappears even when the code check or
        // parsing below throws.
        hidenLoadingProgress();
        try {
            String code = response.getString("code");
            if (code.equals("200")) {
                // Each request URL needs its own case; a 200 reply whose URL has no case is
                // ignored.
                switch (url) {
                    case "http://203.0.113.10:8083/customeraccount/showCustomerAccountInfo":
                        getInfoSuccess(response.toString());
                        break;
                }
            } else if (code.equals("10000") || code.equals("40000")) {
                // Either of these codes sends the user to login instead of showing a message.
                toLoginActivity();
            } else {
                // Any other code shows the server's msg field; if msg is missing, getString throws
                // and the catch below only prints it.
                showToast(this, response.getString("msg"));
            }
        } catch (Exception e) {
            // JSON errors, a missing code field and failures inside getInfoSuccess all end here
            // and are only printed, leaving the screen as it was.
            e.printStackTrace();
        }
    }

    private void getInfoSuccess(String json) {
        // The full response, including code and msg, is re-parsed into MyWalletBean; the balance
        // is read from its data part.
        myWalletBean = new Gson().fromJson(json, MyWalletBean.class);
        tvWithdrawNum.setText(MyUtilHelper.NumToMoney(myWalletBean.getData().getAccountBalance()));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_wallet_withdraw;
    }

    /**
     * Body that runs in place of onCreate when the around advice proceeds. It is static, so it
     * takes the activity explicitly and reaches super.onCreate through superOnCreate. Binding
     * comes after the superclass call, so ButterKnife looks the views up only once that call has
     * finished.
     */
    static final void onCreateAroundBody(WithdrawActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
        ButterKnife.bind(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // A fresh join point for each call carries this instance and the bundle to the advice.
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            // The order must match WithdrawActivityOnCreateClosure.run, which reads index 0 as the
            // activity, 1 as the bundle and 2 as the join point.
            Object[] args = {this, savedInstanceState, joinPoint};
            // The advice receives the closure, and onCreateAroundBody runs only if and when the
            // advice proceeds it.
            ScreenAspect.aspectOf().around(new WithdrawActivityOnCreateClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Rethrows whatever escaped the advice unchanged, checked exceptions included, instead
            // of wrapping it.
            throw rethrow(thrown);
        }
    }

    /**
     * WithdrawActivity_ViewBinding wires all four ids to this method through debouncing click
     * listeners.
     */
    @OnClick({R.id.im_back, R.id.btn_recharge, R.id.btn_withdraw, R.id.im_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.btn_recharge:
                toActivity(RechargeActivity.class);
                break;
            case R.id.im_right:
                toActivity(BalanceListActivity.class);
                break;
        }
    }

    /**
     * Sneaky throw: the cast to T is unchecked and erased, so any Throwable leaves without
     * wrapping. The RuntimeException return type only lets callers write throw rethrow(...) so the
     * compiler sees the method end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static around-body run the superclass onCreate on a given instance, which a static
     * method cannot do with super directly.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
