/*
 * Logs a customer in with a phone number and an SMS code through three requests, whose answers all
 * come back to onClientSuccess: the code request, the verification and a device update. A verified
 * login stores the profile in the shared preferences, tells HomeActivity by event and registers a
 * push alias. Only after the device update succeeds does it open HomeActivity and close itself.
 * The password screen is reached by handing the typed phone along.
 */
package com.lanririo.costomer.activity.login;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.lanririo.costomer.R;
import com.lanririo.costomer.activity.HomeActivity;
import com.lanririo.costomer.activity.mine.WebViewActivity;
import com.lanririo.costomer.base.BaseAppActivity;
import com.lanririo.costomer.bean.LoginBean;
import com.lanririo.costomer.util.ActivityUtils;
import com.lanririo.costomer.util.EmptyUtil;
import com.lanririo.costomer.util.MD5;
import com.lanririo.costomer.util.MyEventBus;
import com.lanririo.costomer.util.MyUtilHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 验证码登录: the login screen of a logged-out user; an SMS code logs in, then Home.
 * It shares its layout with LoginByPwdActivity, showing the code row instead of the password.
 */
public class LoginActivity extends BaseAppActivity {
    private EditText etPhone;
    private EditText etCode;
    /**
     * The number last read from the field by sendSms or doLogin; loginSuccess builds the push
     * alias and the mobile parameter from it.
     */
    private String phone = "";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login_by_pwd;
    }

    @Override
    protected void initEvent() {
        ((TextView) findViewById(R.id.tv_title)).setText("登录");
        findViewById(R.id.ll_pwd_login).setVisibility(View.GONE);
        findViewById(R.id.ll_code_login).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_forget).setVisibility(View.GONE);
        TextView btnLoginType = findViewById(R.id.btn_login_type);
        btnLoginType.setText("使用密码登录");
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        String extra = getIntent().getStringExtra("phone");
        // Filled when coming from the password screen, which passes the typed number under the
        // same key.
        if (extra != null) etPhone.setText(extra);
        setTextFlags(findViewById(R.id.btn_code));
        setTextFlags(findViewById(R.id.btn_agree));
        setTextFlags(findViewById(R.id.btn_privacy));
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_clear).setOnClickListener(v -> etPhone.setText(""));
        findViewById(R.id.btn_code).setOnClickListener(v -> sendSms());
        findViewById(R.id.btn_login).setOnClickListener(v -> doLogin());
        btnLoginType.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("phone", getEditString(etPhone));
            // Finishes this screen, so going back does not return to it.
            ActivityUtils.startActivityAndFinish(this, LoginByPwdActivity.class, bundle);
        });
        findViewById(R.id.btn_agree).setOnClickListener(v -> toWebViewActivity(R.string.url_login, "用户协议"));
        findViewById(R.id.btn_privacy).setOnClickListener(v -> toWebViewActivity(R.string.url_privacy, "隐私政策"));
    }

    private void toWebViewActivity(int url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("Url", getString(url));
        bundle.putString("title", title);
        ActivityUtils.startActivity(this, WebViewActivity.class, bundle);
    }

    private void sendSms() {
        phone = getEditString(etPhone);
        // Only an empty number is refused here; no format check is made.
        if (phone.isEmpty()) {
            showToast(this, "请输入手机号");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("mobile", phone);
        startPostClientWithHeaderParams("http://203.0.113.10:8083/sms/sendSms", params);
    }

    private void doLogin() {
        phone = getEditString(etPhone);
        String code = getEditString(etCode);
        if (phone.isEmpty()) {
            showToast(this, "请输入手机号");
        } else if (code.isEmpty()) {
            showToast(this, "请输入验证码");
        } else {
            // The loading indicator shows only for the verification, but every response hides it.
            showLoadingProgress(this);
            RequestParams params = new RequestParams();
            params.put("mobile", phone);
            params.put("code", code);
            startPostClientWithHeaderParams("http://203.0.113.10:8083/customer/verification", params);
        }
    }

    @Override
    protected void onClientSuccess(String url, JSONObject response) {
        hidenLoadingProgress();
        try {
            // Any code other than 200, login codes included, only shows the server message and
            // stops the flow.
            if (!response.getString("code").equals("200")) {
                showToast(this, response.getString("msg"));
                return;
            }
            switch (url) {
                case "http://203.0.113.10:8083/sms/sendSms":
                    showToast(this, "验证码已发送");
                    break;
                case "http://203.0.113.10:8083/customer/verification":
                    loginSuccess(response.toString());
                    break;
                case "http://203.0.113.10:8083/customer/updateCustomerDeviceInfo":
                    // Home opens only after the device update succeeds; if it fails, the user
                    // stays here with the message.
                    ActivityUtils.startActivityAndFinish(this, HomeActivity.class);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Keeps the same preferences as LoginByPwdActivity, then sends the push id. */
    private void loginSuccess(String loginInfo) {
        LoginBean loginBean = new Gson().fromJson(loginInfo, LoginBean.class);
        SharedPreferences.Editor editor = sp.edit();
        // Name and photo are written only when present, so an empty value leaves an earlier stored
        // one in place.
        if (EmptyUtil.isNotEmpty(loginBean.getData().getNickName())) {
            editor.putString("NickName", loginBean.getData().getNickName());
        }
        if (EmptyUtil.isNotEmpty(loginBean.getData().getHeadPhoto())) {
            editor.putString("headPhoto", loginBean.getData().getHeadPhoto());
        }
        editor.putString("phone", loginBean.getData().getMobile());
        // customerId is kept as a string because later requests read it with getString, both as
        // the id and to derive the sign.
        editor.putString("customerId", String.valueOf(loginBean.getData().getCustomerId()));
        editor.putString("token", loginBean.getData().getToken());
        editor.apply();
        // 29700 makes HomeActivity reload its drawer header and order count.
        EventBus.getDefault().post(new MyEventBus(29700));
        // The alias is the MD5 of "android" plus the phone, and the same value is sent as alias
        // below.
        JPushInterface.setAlias(this, 1, MD5.Md5("android" + phone));
        RequestParams params = new RequestParams();
        // apply updates the in-memory preferences at once, so the id stored above can be read back
        // here right away.
        params.put("customerId", sp.getString("customerId", ""));
        params.put("sign", MyUtilHelper.MD5(sp.getString("customerId", "")));
        params.put("registration_id", JPushInterface.getRegistrationID(getApplicationContext()));
        params.put("alias", MD5.Md5("android" + phone));
        params.put("tag", "");
        params.put("mobile", phone);
        startPostClientWithAtuhParams("http://203.0.113.10:8083/customer/updateCustomerDeviceInfo", params);
    }
}
