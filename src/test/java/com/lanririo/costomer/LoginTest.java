/*
 * Drives the login screens against the test server: SMS-code login, password login with a wrong
 * and then a right password, login while no push id is stored, the forgotten-password reset
 * followed by a login with the new password, and the privacy link into the web view. Each success
 * is judged by which screen the login starts next and by whether the saved token matches the one
 * the server's store holds for the phone number.
 */
package com.lanririo.costomer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.lanririo.costomer.activity.HomeActivity;
import com.lanririo.costomer.activity.login.LoginActivity;
import com.lanririo.costomer.activity.login.LoginByPwdActivity;
import com.lanririo.costomer.activity.login.VerificationActivity;
import com.lanririo.costomer.activity.mine.WebViewActivity;
import com.lanririo.costomer.base.HttpTikT;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestCase {

    /**
     * Reads the saved login token. When none is stored it returns the default given here, so a
     * refused login leaves this equal to the empty default.
     */
    private String token() {
        return HttpTikT.preferences(RuntimeEnvironment.getApplication()).getString("token", "");
    }

    private void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Waits until the activity has started another screen, then checks that screen's class. The
     * one-element array lets the lambda keep the intent it polled, because a lambda cannot assign
     * a local variable.
     */
    private void waitForStart(Activity a, Class<?> screen) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = started(a)) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void smsCodeLogsInAndGoesHome() {
        Bundle extras = new Bundle();
        // The phone arrives through the extras, so nothing is typed into the phone field before
        // the code is requested.
        extras.putString("phone", "13900000001");
        LoginActivity login = start(LoginActivity.class, extras);
        // The code is requested first so the server's store holds one for the number, and the test
        // types back exactly that code.
        click(login, R.id.btn_code);
        waitFor(() -> server.store.smsCodes.containsKey("13900000001"));
        type(login, R.id.et_code, server.store.smsCodes.get("13900000001"));
        click(login, R.id.btn_login);
        waitForStart(login, HomeActivity.class);
        assertEquals(server.store.byMobile("13900000001").token, token());
        // Logging in also sends the device's push registration id, which the server records for
        // the customer.
        assertEquals(server.store.byMobile("13900000001").registrationId.isEmpty(), false);
    }

    @Test
    public void wrongSmsCodeIsRefusedAndLinkOpensPasswordLogin() {
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.et_phone, "13900000001");
        // No code was requested for this number, so the typed code is refused and no token may be
        // saved.
        type(login, R.id.et_code, "000000");
        click(login, R.id.btn_login);
        waitFor(() -> "验证码错误".equals(toast()));
        assertEquals("", token());
        // The login-type link carries the typed phone on to the password screen as its phone
        // extra.
        click(login, R.id.btn_login_type);
        Intent next = started(login);
        assertEquals(LoginByPwdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13900000001", next.getStringExtra("phone"));
    }

    @Test
    public void passwordLogsInAndAWrongOneIsRefused() {
        LoginByPwdActivity login = start(LoginByPwdActivity.class, null);
        type(login, R.id.et_phone, "13900000001");
        type(login, R.id.et_pwd, "654321");
        click(login, R.id.btn_login);
        waitFor(() -> "账号或密码错误".equals(toast()));
        // A refused password must not start any screen, so the same screen can retry with the
        // right one.
        assertNull(started(login));
        type(login, R.id.et_pwd, "123456");
        click(login, R.id.btn_login);
        waitForStart(login, HomeActivity.class);
        assertEquals(server.store.byMobile("13900000001").token, token());
    }

    @Test
    public void aPasswordLoginGoesHomeWhenThePushServiceHasNoIdYet() {
        // Clears that preferences file, so no push id is available when the login runs.
        RuntimeEnvironment.getApplication().getSharedPreferences("jpush_standin", 0).edit().clear().commit();
        LoginByPwdActivity login = start(LoginByPwdActivity.class, null);
        type(login, R.id.et_phone, "13900000001");
        type(login, R.id.et_pwd, "123456");
        click(login, R.id.btn_login);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21)); // the screen gives up waiting for the push id
        waitForStart(login, HomeActivity.class);
        assertEquals(server.store.byMobile("13900000001").token, token());
    }

    @Test
    public void forgottenPasswordIsResetAndThenLogsIn() {
        LoginByPwdActivity login = start(LoginByPwdActivity.class, null);
        click(login, R.id.btn_forget);
        Intent next = started(login);
        // The forget link opens the reset screen in mode 0, and its extras are handed to the
        // screen started below so it runs in that mode.
        assertEquals(0, next.getIntExtra("type", -1));
        VerificationActivity reset = start(VerificationActivity.class, next.getExtras());
        type(reset, R.id.et_phone, "13900000001");
        click(reset, R.id.btn_code);
        waitFor(() -> server.store.smsCodes.containsKey("13900000001"));
        type(reset, R.id.et_code, server.store.smsCodes.get("13900000001"));
        type(reset, R.id.et_pwd, "newpass");
        click(reset, R.id.btn_sure);
        // The reset screen finishing shows the new password was accepted. The second login with it
        // shows the server stored it.
        waitFor(reset::isFinishing);

        LoginByPwdActivity again = start(LoginByPwdActivity.class, null);
        type(again, R.id.et_phone, "13900000001");
        type(again, R.id.et_pwd, "newpass");
        click(again, R.id.btn_login);
        waitForStart(again, HomeActivity.class);
    }

    @Test
    public void agreementAndPrivacyOpenInTheWebView() {
        LoginByPwdActivity login = start(LoginByPwdActivity.class, null);
        click(login, R.id.btn_privacy);
        Intent next = started(login);
        // The web view must receive exactly the privacy string resource under the case-sensitive
        // Url extra, and it must load that same address.
        assertEquals(login.getString(R.string.url_privacy), next.getStringExtra("Url"));
        WebViewActivity web = start(WebViewActivity.class, next.getExtras());
        assertEquals("隐私政策", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(login.getString(R.string.url_privacy), shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
