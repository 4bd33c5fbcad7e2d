/*
 * Resets a forgotten password through three chained requests. The code button asks the server to
 * text a code to the typed mobile, and the confirm button sends the mobile and code for
 * verification. A successful verification reply then triggers the password request. The verify
 * reply's customer id, phone and token are written to sp first, and the password request reads its
 * customerId and sign back from sp, so these two steps must stay in this order. Any reply whose
 * code is not "200" shows its msg and ends the chain.
 */
package com.lanririo.costomer.activity.login;

import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.lanririo.costomer.R;
import com.lanririo.costomer.base.BaseAppActivity;
import com.lanririo.costomer.bean.LoginBean;
import com.lanririo.costomer.config.AppConfig;
import com.lanririo.costomer.util.MD5;
import com.lanririo.costomer.util.MyUtilHelper;

import org.json.JSONObject;

/**
 * 忘记密码 (extra "type" 0): the SMS code proves the mobile, then the new password is set; the
 * password screen it came from logs in with it.
 */
public class VerificationActivity extends BaseAppActivity {
    private EditText etPhone;
    private EditText etCode;
    private EditText etPwd;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_verification;
    }

    @Override
    protected void initEvent() {
        ((TextView) findViewById(R.id.tv_title)).setText("忘记密码");
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        etPwd = findViewById(R.id.et_pwd);
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_code).setOnClickListener(v -> {
            // Only the mobile is checked here; the code and new password are checked when confirm
            // is pressed.
            if (getEditString(etPhone).isEmpty()) {
                showToast(this, "请输入手机号");
                return;
            }
            RequestParams params = new RequestParams();
            params.put("mobile", getEditString(etPhone));
            startPostClientWithHeaderParams("http://203.0.113.10:8083/sms/sendSms", params);
        });
        findViewById(R.id.btn_sure).setOnClickListener(v -> {
            // All three fields must be filled before verifying, because the password is read again
            // once verification succeeds.
            if (getEditString(etPhone).isEmpty() || getEditString(etCode).isEmpty() || getEditString(etPwd).isEmpty()) {
                showToast(this, "请输入手机号、验证码和新密码");
            } else {
                RequestParams params = new RequestParams();
                params.put("mobile", getEditString(etPhone));
                params.put("code", getEditString(etCode));
                startPostClientWithHeaderParams("http://203.0.113.10:8083/customer/verification", params);
            }
        });
    }

    @Override
    protected void onClientSuccess(String url, JSONObject response) {
        // A missing key or an unparsable reply throws into the catch below, which only logs it and
        // shows no toast.
        try {
            if (!response.getString("code").equals("200")) {
                showToast(this, response.getString("msg"));
                return;
            }
            switch (url) {
                case "http://203.0.113.10:8083/sms/sendSms":
                    showToast(this, "验证码已发送");
                    break;
                case "http://203.0.113.10:8083/customer/verification":
                    LoginBean.DataBean data = new Gson().fromJson(response.toString(), LoginBean.class).getData();
                    // Saving must come before the next request is built, because its customerId
                    // and sign are read from sp and would otherwise be empty strings.
                    sp.edit().putString("customerId", String.valueOf(data.getCustomerId()))
                            .putString("phone", data.getMobile()).putString("token", data.getToken()).apply();
                    RequestParams params = new RequestParams();
                    params.put("customerId", sp.getString("customerId", ""));
                    params.put("sign", MyUtilHelper.MD5(sp.getString("customerId", "")));
                    // The password is sent as MD5 of the typed text followed by AppConfig.MD5_Key.
                    // It is read from the field when this reply arrives, not when confirm was
                    // pressed.
                    params.put("password", MD5.Md5(getEditString(etPwd) + AppConfig.MD5_Key));
                    startPostClientWithAtuhParams("http://203.0.113.10:8083/customer/setPassowrd", params);
                    break;
                case "http://203.0.113.10:8083/customer/setPassowrd":
                    showToast(this, "密码设置成功，请登录");
                    finish();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
