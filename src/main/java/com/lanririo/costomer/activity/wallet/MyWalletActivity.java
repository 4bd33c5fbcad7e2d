/*
 * Shows the customer's stored name, phone and round avatar, then fetches the account and fills in
 * the balance, spent and bond amounts. onCreate is routed through ScreenAspect's around advice;
 * the closure calls back into onCreate_aroundBody0, which runs super.onCreate and then
 * ButterKnife.bind. A MyEventBus tag of 29708 triggers the same fetch again while the activity is
 * registered. Taps on back, balance, income and margin finish the activity or open the matching
 * screen.
 */
package com.lanririo.costomer.activity.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.leo.magic.screen.ScreenAspect;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.lanririo.costomer.R;
import com.lanririo.costomer.base.BaseAppActivity;
import com.lanririo.costomer.bean.MyWalletBean;
import com.lanririo.costomer.util.GlideHelper;
import com.lanririo.costomer.util.MyEventBus;
import com.lanririo.costomer.util.MyUtilHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 我的钱包: the customer, the balance, the money spent and the bond, and the way to their lists.
 */
public class MyWalletActivity extends BaseAppActivity {
    /**
     * Set once by the static initializer and reused for the join point of every onCreate call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    ImageView imBack;
    ImageView ivImage;
    LinearLayout btnBalance;
    LinearLayout btnIncome;
    LinearLayout btnMargin;
    LinearLayout btnBankCard;
    LinearLayout btnPayPwd;
    TextView tvName;
    TextView tvPhone;
    TextView tvBalance;
    TextView tvSpend;
    TextView tvBond;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MyWalletActivity.java", MyWalletActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.lanririo.costomer.activity.wallet.MyWalletActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 60);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // The state array order must match the casts in MyWalletActivity$AjcClosure1.run.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            Object[] state = {this, savedInstanceState, joinPoint};
            // super.onCreate and the binding happen only when the advice proceeds into the
            // closure.
            ScreenAspect.aspectOf().around(new MyWalletActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow throws the Throwable itself without a checked wrapper, so whatever the
            // advice throws leaves onCreate unchanged; its RuntimeException return type only
            // satisfies the throw statement.
            throw rethrow(thrown);
        }
    }

    static final void onCreate_aroundBody0(MyWalletActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // A static method cannot call super directly, so the private helper does it for the given
        // instance.
        activity.superOnCreate(savedInstanceState);
        ButterKnife.bind(activity);
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    protected void initEvent() {
        // Paired with unregister in onDestroy; while registered, every posted MyEventBus reaches
        // the EventBus method.
        EventBus.getDefault().register(this);
        // Missing preferences show as empty text, and an empty photo URL goes to the Glide helper
        // as is.
        tvName.setText(sp.getString("NickName", ""));
        tvPhone.setText(sp.getString("phone", ""));
        new GlideHelper(this).GlideSetCircleImage(sp.getString("headPhoto", ""), ivImage);
        // The spinner is hidden in onClientSuccess; refetches triggered by the event show no
        // spinner.
        showLoadingProgress(this);
        httpGetShowCustomerAccountInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventBus myEventBus) {
        // Delivered on the main thread, so the refetch and the later text updates run on the UI
        // thread.
        if (myEventBus.getTag() == 29708) httpGetShowCustomerAccountInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void httpGetShowCustomerAccountInfo() {
        RequestParams params = new RequestParams();
        params.put("customerId", sp.getString("customerId", ""));
        // The sign is the MD5 of the same customerId sent alongside it.
        params.put("sign", MyUtilHelper.MD5(sp.getString("customerId", "")));
        startPostClientWithAtuhParams("http://203.0.113.10:8083/customeraccount/showCustomerAccountInfo", params);
    }

    @Override
    protected void onClientSuccess(String url, JSONObject response) {
        hidenLoadingProgress();
        try {
            String code = response.getString("code");
            // Only code "200" parses the body; the three amounts are formatted by NumToMoney.
            // Codes 10000 and 40000 send the user to login, any other code toasts msg, and a parse
            // error is only printed, leaving the amounts as they were.
            if (code.equals("200")) {
                MyWalletBean.DataBean data = new Gson().fromJson(response.toString(), MyWalletBean.class).getData();
                tvBalance.setText(MyUtilHelper.NumToMoney(data.getAccountBalance()));
                tvSpend.setText(MyUtilHelper.NumToMoney(data.getSpendAmount()));
                tvBond.setText(MyUtilHelper.NumToMoney(data.getFreezingAmount()));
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
     * Ids other than these four fall through and do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.btn_balance:
                toActivity(WithdrawActivity.class);
                break;
            case R.id.btn_income:
                toActivity(InComeListActivity.class);
                break;
            case R.id.btn_margin:
                toActivity(BondListActivity.class);
                break;
        }
    }
}
