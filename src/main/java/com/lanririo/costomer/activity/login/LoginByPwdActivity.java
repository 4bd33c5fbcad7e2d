/*
 * Runs the password login screen: it reads device details, waits for the push registration ID,
 * posts the phone number with a salted password hash, stores the returned account data, and then
 * reports the device's push details before the home screen opens. Two flags gate httpLogin:
 * isLoginSuccess means the user pressed login with valid input, and isJpushSuccess means a
 * registration ID appeared or the wait passed 20 seconds. Whichever flag becomes true second makes
 * the call. Server replies arrive in onClientSuccess, which routes them by request URL. A
 * one-second timer drives the wait and is cancelled by the tick that ends it or in onDestroy.
 */
package com.lanririo.costomer.activity.login;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.lanririo.costomer.R;
import com.lanririo.costomer.activity.HomeActivity;
import com.lanririo.costomer.activity.mine.WebViewActivity;
import com.lanririo.costomer.base.BaseAppActivity;
import com.lanririo.costomer.bean.LoginBean;
import com.lanririo.costomer.config.AppConfig;
import com.lanririo.costomer.util.ActivityUtils;
import com.lanririo.costomer.util.BuildHelper;
import com.lanririo.costomer.util.EmptyUtil;
import com.lanririo.costomer.util.IDUtil;
import com.lanririo.costomer.util.MD5;
import com.lanririo.costomer.util.MyEventBus;
import com.lanririo.costomer.util.MyUtilHelper;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LoginByPwdActivity extends BaseAppActivity {
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.im_right)
    ImageView imRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_clear)
    ImageView btnClear;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.btn_see_pwd)
    ImageView btnSeePwd;
    @BindView(R.id.ll_pwd_login)
    LinearLayout llPwdLogin;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_code)
    TextView btnCode;
    @BindView(R.id.ll_code_login)
    LinearLayout llCodeLogin;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.btn_login_type)
    TextView btnLoginType;
    @BindView(R.id.btn_forget)
    TextView btnForget;
    @BindView(R.id.btn_agree)
    TextView btnAgree;
    @BindView(R.id.btn_privacy)
    TextView btnPrivacy;
    int LoginType = 1;
    String[] strLoginType = new String[]{"使用密码登录", "使用验证码登录"};
    /**
     * Copied from the input fields when login is pressed; phone is also reused for the push alias
     * and the device-info request after login.
     */
    private String phone = "", pwd = "", code = "";
    private String device_id = "";
    private String osVersions = "";
    private String macAddress = "";
    private String manufacturer = "";
    private String deviceType = "";
    /**
     * Never reassigned in this class, so login always sends osType 0.
     */
    private int osType = 0;
    private String osName = "";
    /**
     * Tracks whether the password is currently shown in plain text; btn_see_pwd flips it.
     */
    private boolean mPasswordVisible = false;
    private String JpushId = "";
    private LoginBean loginBean;
    /**
     * isLoginSuccess is set by doLogin and isJpushSuccess by the timer handler; httpLogin runs
     * only once both are true.
     */
    private boolean isLoginSuccess = false, isJpushSuccess = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login_by_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires onViewClicked through the generated
        // LoginByPwdActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void initEvent() {
        tvTitle.setText("登录");
        setTextFlags(btnCode);
        setTextFlags(btnAgree);
        setTextFlags(btnPrivacy);

        // getExtras() returns null when no extras were passed; the exception is caught and the
        // phone field stays empty.
        try {
            etPhone.setText(getIntent().getExtras().getString("phone", ""));

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Device details are read once here and reused by every login attempt.
        getDeviceInfo();
        // The registration wait is measured from here on the elapsed-realtime clock, which ignores
        // wall-clock changes.
        baseTimer = SystemClock.elapsedRealtime();
        setTime();
    }

    private long baseTimer;

    private void setTime() {
        // A no-argument Handler uses the looper of the thread calling setTime, so the flags and
        // httpLogin are handled there, not on the timer thread.
        final Handler startTimeHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String registrationID = JPushInterface.getRegistrationID(getApplicationContext());
                Log.e("JIGUANG", "JIGUANG:" + msg.what + " " + registrationID);
                // Ends the wait when an ID exists or more than 20 whole seconds have passed. With
                // no ID, ticks 0 through 20 keep waiting and tick 21 gives up, so login goes ahead
                // without an ID.
                if (msg.what > 20 || !registrationID.isEmpty()) {
                    timer.cancel();
                    isJpushSuccess = true;
                    // Login was already requested, so the deferred call runs now; otherwise
                    // doLogin makes it later.
                    if (isLoginSuccess)
                        httpLogin();
                }
            }
        };

        timer = new Timer();
        // Ticks at once and then every 1000 ms. Each tick posts elapsed whole seconds as msg.what,
        // so 3500 ms elapsed gives 3.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                int seconds = (int) ((SystemClock.elapsedRealtime() - baseTimer) / 1000);
                Message msg = new Message();
                msg.what = seconds;
                startTimeHandler.sendMessage(msg);
            }
        }, 0, 1000);
    }

    Timer timer;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer thread so it no longer posts to the handler after the screen is gone.
        timer.cancel();
    }

    @OnClick({R.id.im_back, R.id.btn_clear, R.id.btn_see_pwd, R.id.btn_login, R.id.btn_login_type, R.id.btn_forget, R.id.btn_agree, R.id.btn_privacy})
    public void onViewClicked(View view) {
        // Back and the login-type switch both go to LoginActivity with the typed phone number.
        switch (view.getId()) {
            case R.id.im_back:
                toLoginActivity1();
                break;
            case R.id.btn_login_type:
                toLoginActivity1();
                break;
            case R.id.btn_forget:
                Bundle bundle = new Bundle();
                // VerificationActivity receives type 0 in its bundle.
                bundle.putInt("type", 0);
                ActivityUtils.startActivity(this, VerificationActivity.class, bundle);
                break;
            case R.id.btn_clear:
                phone = "";
                etPhone.setText("");
                break;
            case R.id.btn_agree:
                toWebViewActivity(R.id.btn_agree);
                break;
            case R.id.btn_privacy:
                toWebViewActivity(R.id.btn_privacy);
                break;
            case R.id.btn_see_pwd:
                // Changing the transformation method moves the cursor, so both branches place it
                // at the end of the trimmed text.
                String currentText = etPwd.getText().toString().trim();
                if (!mPasswordVisible) {
                    mPasswordVisible = true;
                    btnSeePwd.setImageResource(R.mipmap.icon_login_show);
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etPwd.setSelection(currentText.length());
                } else {
                    mPasswordVisible = false;
                    btnSeePwd.setImageResource(R.mipmap.icon_login_close);
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etPwd.setSelection(currentText.length());
                }
                break;
            case R.id.btn_login:
                // Values are read at click time so the request matches the screen; code is read
                // but doLogin checks only phone and password.
                phone = getEditString(etPhone);
                code = getEditString(etCode);
                pwd = getEditString(etPwd);
                doLogin();
                break;
        }
    }

    private void toLoginActivity1() {
        Bundle bundle = new Bundle();
        // Passed under the same "phone" key that initEvent reads, so the typed number carries over
        // between the two login screens.
        bundle.putString("phone", getEditString(etPhone));
        ActivityUtils.startActivityAndFinish(this, LoginActivity.class, bundle);
    }

    /**
     * Each link opens WebViewActivity with a URL from string resources and a title; any other id
     * does nothing.
     */
    private void toWebViewActivity(int type) {
        Bundle bundle = new Bundle();
        if (type == R.id.btn_agree) {
            bundle.putString("Url", getString(R.string.url_login));
            bundle.putString("title", "用户协议");
            ActivityUtils.startActivity(this, WebViewActivity.class, bundle);
        } else if (type == R.id.btn_privacy) {
            bundle.putString("Url", getString(R.string.url_privacy));
            bundle.putString("title", "隐私政策");
            ActivityUtils.startActivity(this, WebViewActivity.class, bundle);
        }
    }

    /**
     * Checks phone first, then password, and shows a toast for the first empty one. When both are
     * set it shows the loader and marks login as requested. httpLogin runs now only if the
     * registration wait is over; otherwise the timer handler calls it.
     */
    private void doLogin() {
        if (phone.isEmpty()) {
            showToast(this, "请输入手机号");
        } else if (pwd.isEmpty()) {
            showToast(this, "请输入密码");
        } else {
            showLoadingProgress(this);
            isLoginSuccess = true;
            if (isJpushSuccess) {
                httpLogin();
            }
        }
    }

    private void httpLogin() {
        RequestParams params = new RequestParams();
        // this one account logs in without sending the device id
        if (!"13800000000".equals(phone))
            params.put("UDID", device_id);
        // Device fields come from getDeviceInfo; deviceType carries the brand-model label held in
        // osName.
        params.put("osType", osType);
        params.put("osVersions", osVersions);
        params.put("deviceType", osName);
        params.put("mobile", phone);
        // The password is salted with AppConfig.MD5_Key before hashing; doLogin already guarantees
        // it is non-empty on this path.
        if (!pwd.isEmpty())
            params.put("password", MD5.Md5(pwd + AppConfig.MD5_Key));
        // The reply reaches onClientSuccess with this same URL string, which is how it is routed.
        startPostClientWithHeaderParams("http://203.0.113.10:8083/customer/login", params);
    }

    @Override
    protected void onClientSuccess(String url, JSONObject response) {
        // The loader is hidden first so it clears for every reply. Only a "200" code, compared as
        // a string, is routed by URL; other codes show the server's msg. A parse failure, such as
        // a missing key, is only printed.
        hidenLoadingProgress();
        try {
            if (response.getString("code").equals("200")) {
                switch (url) {
                    case "http://203.0.113.10:8083/customer/login":
                        LoginSuccess(response.toString());
                        break;
                    case "http://203.0.113.10:8083/customer/updateCustomerDeviceInfo":
                        // The device-info reply ends the flow by opening the home screen.
                        ActivityUtils.startActivityAndFinish(LoginByPwdActivity.this, HomeActivity.class);
                        break;
                }
            } else {
                showToast(this, response.getString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private void LoginSuccess(String loginInfo) {
        // The whole reply is parsed into LoginBean. NickName and headPhoto are written only when
        // present, so earlier stored values survive an empty field, while phone, customerId and
        // token are always overwritten.
        loginBean = new Gson().fromJson(loginInfo, LoginBean.class);
        SharedPreferences.Editor editor = sp.edit();
        if (EmptyUtil.isNotEmpty(loginBean.getData().getNickName())) {
            editor.putString("NickName", loginBean.getData().getNickName());
        }
        if (EmptyUtil.isNotEmpty(loginBean.getData().getHeadPhoto())) {
            editor.putString("headPhoto", loginBean.getData().getHeadPhoto());
        }
        editor.putString("phone", loginBean.getData().getMobile());
        editor.putString("customerId", String.valueOf(loginBean.getData().getCustomerId()));
        editor.putString("token", loginBean.getData().getToken());
        // apply updates the in-memory values at once, so httpUpdateCustomerDeviceInfoUrl below
        // already reads the new customerId while the disk write runs in the background.
        editor.apply();
        EventBus.getDefault().post(new MyEventBus(29700));

        // With no ID yet, the push SDK is initialised and the ID is read again. It may still be
        // empty, and then an empty registration_id is sent.
        JpushId = JPushInterface.getRegistrationID(getApplicationContext());
        if (JpushId.isEmpty()) {
            JPushInterface.init(this);
            JpushId = JPushInterface.getRegistrationID(getApplicationContext());
        }
        // The alias is set before reporting, so the push service and the server receive the same
        // value.
        setAlias();
        httpUpdateCustomerDeviceInfoUrl();

    }


    private void getDeviceInfo() {
        device_id = IDUtil.getAndroidId(this);
        osVersions = BuildHelper.getAndroidVersion();
        // Joins brand and model with a hyphen into one label.
        osName = BuildHelper.getBrand() + "-" + BuildHelper.getMode();
    }


    /**
     * Reports this device's push details for the logged-in customer. customerId is the value
     * LoginSuccess just stored, and sign is a hash of it.
     */
    private void httpUpdateCustomerDeviceInfoUrl() {
        if (JpushId.isEmpty())
            JpushId = "";
        RequestParams params = new RequestParams();
        params.put("customerId", sp.getString("customerId", ""));
        params.put("sign", MyUtilHelper.MD5(sp.getString("customerId", "")));
        params.put("registration_id", JpushId);
        // Same MD5("android" + phone) value that setAlias registers, so both sides agree.
        params.put("alias", MD5.Md5("android" + phone));
        params.put("tag", "");
        params.put("mobile", phone);
        // Uses the auth-header variant, unlike login; its reply routes to the home-screen case in
        // onClientSuccess.
        startPostClientWithAtuhParams("http://203.0.113.10:8083/customer/updateCustomerDeviceInfo", params);

    }

    private void setAlias() {
        // Sequence number 1 tags this request; the push SDK reports its result against that
        // number.
        JPushInterface.setAlias(LoginByPwdActivity.this, 1, MD5.Md5("android" + phone));
    }

    private void getAlias() {
        JPushInterface.getAlias(LoginByPwdActivity.this, 1);
    }

    private void deleteAlias() {
        JPushInterface.deleteAlias(LoginByPwdActivity.this, 1);
    }
}
