/*
 * Screen where the user accepts or declines a routine vehicle inspection service and reports the
 * choice through EventBus. Intent extras preset the checkbox and the price. When no fee is passed,
 * the price is fetched from the server and arrives in onClientSuccess. onCreate runs through
 * ScreenAspect's around advice, whose closure calls back into onCreateAround for the real
 * super.onCreate and ButterKnife binding. isSelectCheck and fee are shared by initEvent, the
 * server callback and the click handler.
 */
package com.lanririo.costomer.activity.order;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.leo.magic.screen.ScreenAspect;

import com.lanririo.costomer.R;
import com.lanririo.costomer.activity.mine.WebViewActivity;
import com.lanririo.costomer.base.BaseAppActivity;
import com.lanririo.costomer.util.ActivityUtils;
import com.lanririo.costomer.util.MyEventBus;
import com.lanririo.costomer.util.MyUtilHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 检车服务
 */

public class CheckServiceActivity extends BaseAppActivity {

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.im_right)
    ImageView imRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    /**
     * Tracks the checkbox icon. Commit is refused while this is false.
     */
    private boolean isSelectCheck = false;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.btn_url)
    TextView btnUrl;
    @BindView(R.id.btn_commit)
    TextView btnCommit;
    /**
     * A fee of 0 means the price is not known yet, whether it came from a missing extra or the
     * fetch has not finished.
     */
    private int check = 0;
    private int fee = 0;

    @Override
    protected void initEvent() {
        tvTitle.setText("常规查验服务");
        tvRight.setText("取消");
        // Both extras default to 0 when absent. That leaves the box unchecked and starts a price
        // request.
        check = getIntent().getIntExtra("extraServiceType", 0);
        fee = getIntent().getIntExtra("extraServiceFee", 0);
        Log.e("TAG", "check:" + check);
        if (check == 0) {
            isSelectCheck = false;
            ivCheck.setImageResource(R.mipmap.icon_check_no_select);
        } else {
            isSelectCheck = true;
            ivCheck.setImageResource(R.mipmap.icon_check_select);
        }
        if (fee == 0) {
            httpInspectionCost();
        } else {
            tvPrice.setText("￥" + MyUtilHelper.NumToMoney(fee));
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_check_service;
    }

    /**
     * onlyCode must equal the exact string passed to startGetClientWithAtuh in httpInspectionCost,
     * or a successful response is ignored. Codes 10000 and 40000 go to login, and other non-200
     * codes show the server's msg. Any exception is only printed, and by then the loading
     * indicator is already hidden.
     */
    @Override
    protected void onClientSuccess(String onlyCode, JSONObject response) {
        hidenLoadingProgress();
        try {
            String code = response.getString("code");
            if (code.equals("200")) {
                switch (onlyCode) {
                    case "http://203.0.113.10:8083/config/inspectionCost":
                        // Stored as well as shown, because btn_commit posts this value.
                        fee = MyUtilHelper.intValueOf(response.getString("data"));
                        tvPrice.setText("￥" + MyUtilHelper.NumToMoney(fee));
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

    private void toWebViewActivity() {
        Bundle bundle = new Bundle();
        bundle.putString("Url", getString(R.string.url_check));
        bundle.putString("title", "常规查验服务协议");
        ActivityUtils.startActivity(this, WebViewActivity.class, bundle);
    }

    @OnClick({R.id.im_back, R.id.tv_right, R.id.iv_check, R.id.btn_url, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            // Cancel posts a declined result (second argument 0) before closing. im_back closes
            // without posting anything.
            case R.id.tv_right:
                EventBus.getDefault().post(new MyEventBus(29720, 0));
                finish();
                break;
            case R.id.iv_check:
                if (isSelectCheck) {
                    isSelectCheck = false;
                    ivCheck.setImageResource(R.mipmap.icon_check_no_select);
                } else {
                    isSelectCheck = true;
                    ivCheck.setImageResource(R.mipmap.icon_check_select);
                }
                break;
            case R.id.btn_url:
                toWebViewActivity();
                break;
            // Posts the accepted result with the current fee, which may still be 0 if the price
            // request has not returned.
            case R.id.btn_commit:
                if (isSelectCheck) {
                    EventBus.getDefault().post(new MyEventBus(29720, 1, fee));
                    finish();
                } else {
                    showToast(this, "请先阅读并同意常规查验服务义务与责任");
                }
                break;
        }
    }

    private void httpInspectionCost() {
        showLoadingProgress(this);
        startGetClientWithAtuh("http://203.0.113.10:8083/config/inspectionCost");
    }


    private static JoinPoint.StaticPart onCreateJoinPoint;

    /**
     * Builds a join point for this call and hands a closure to ScreenAspect.around. The real
     * creation happens only when the advice runs that closure. Any throwable from the advice is
     * rethrown unchanged.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint point = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            ScreenAspect aspect = ScreenAspect.aspectOf();
            // The order activity, bundle, join point must match the casts in CheckServiceActivityOnCreateClosure.run.
            Object[] closureArgs = new Object[]{this, savedInstanceState, point};
            aspect.around(new CheckServiceActivityOnCreateClosure(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void onCreateAround(CheckServiceActivity target, Bundle savedInstanceState, JoinPoint point) {
        target.callSuperOnCreate(savedInstanceState);
        ButterKnife.bind(target);
    }

    /**
     * Needed because the static onCreateAround cannot call super.onCreate on the target itself.
     */
    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    static {
        // Runs when the class loads, so onCreateJoinPoint is set before any onCreate uses it.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("CheckServiceActivity.java", CheckServiceActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.lanririo.costomer.activity.order.CheckServiceActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 107);
    }

    // Rethrows any throwable unchecked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


}
