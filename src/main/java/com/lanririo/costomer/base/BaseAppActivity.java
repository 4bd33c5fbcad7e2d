/*
 * Base activity layer over HttpTikTActivity that adds a shared loading spinner, runtime-permission
 * routing, token-based login checks and two custom dialogs. Permission requests start in
 * request(). If the first permission is already granted, it calls doEvent at once. Otherwise it
 * asks the system, whose answer arrives in onRequestPermissionsResult and is routed by request
 * code to doEvent or failRequest. Subclasses override doEvent, tipDialogCancel/tipDialogSure and
 * payEvent as hooks, which the permission routing and dialog buttons call. Login state is the
 * "token" entry in the inherited preferences sp; LoginOut removes only that entry, while
 * toLoginActivity clears everything.
 */
package com.lanririo.costomer.base;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.lanririo.costomer.R;
import com.lanririo.costomer.activity.login.LoginActivity;
import com.lanririo.costomer.bean.OrderStatusBean;
import com.lanririo.costomer.config.AppConfig;
import com.lanririo.costomer.util.ActivityUtils;

public abstract class BaseAppActivity extends HttpTikTActivity {

    /**
     * Request codes passed to request() and matched in onRequestPermissionsResult; each one is
     * handed back unchanged to doEvent once its permission is granted.
     */
    protected static final int MY_PERMISSIONS_REQUEST_LOCATION = 100;
    protected static final int MY_PERMISSIONS_REQUEST_CONTACTS = 101;
    protected static final int MY_PERMISSIONS_REQUEST_SHARE = 102;
    protected static final int MY_PERMISSIONS_REQUEST_Write = 103;
    /**
     * One spinner shared by all showLoading* methods and created by whichever runs first, so the
     * label and speed set then stay for the activity's lifetime; a later call with another label
     * still shows the first label.
     */
    protected KProgressHUD HUDprogress;

    protected IWXAPI msgApi;
    public OrderStatusBean baseOrderStatusBean;

    /**
     * Extends the parent setup with ButterKnife binding, an empty inherited BaseUrl and a white
     * status bar.
     */
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        BaseUrl = "";

        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
    }

    @Override
    protected void showLoadingProgressWithStr(Context context, String str) {
        // The spinner is built only on the first call; afterwards an already visible spinner makes
        // this return early, so repeated calls do not call show() again.
        if (HUDprogress == null) {
            HUDprogress = KProgressHUD.create(context)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel(str)
                    .setCancellable(false)
                    .setDimAmount(0.5f);
        } else {
            if (HUDprogress.isShowing()) return;
        }

        HUDprogress.show();
    }

    /**
     * Same as showLoadingProgressWithStr, but a spinner created here also gets animation speed 3;
     * if another method created the spinner first, that speed is never applied.
     */
    protected void showLoadingProgressWithStrAndTime(Context context, String str) {
        if (HUDprogress == null) {
            HUDprogress = KProgressHUD.create(context)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel(str)
                    .setAnimationSpeed(3)
                    .setCancellable(false)
                    .setDimAmount(0.5f);
        } else {
            if (HUDprogress.isShowing()) return;
        }

        HUDprogress.show();
    }

    protected void showLoadingProgress(Context context) {
        if (HUDprogress == null) {
            HUDprogress = KProgressHUD.create(context)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(false)
                    .setDimAmount(0.5f);

        } else {
            if (HUDprogress.isShowing()) return;
        }

        HUDprogress.show();
    }

    /**
     * Does nothing when no spinner exists yet or it is already hidden, so callers can call it
     * after every request without checking.
     */
    protected void hidenLoadingProgress() {
        if (HUDprogress != null && HUDprogress.isShowing()) {
            HUDprogress.dismiss();
        }
    }

    /**
     * Only permissions[0] is checked, so when it is granted doEvent runs at once even if later
     * entries are not granted; an empty array throws ArrayIndexOutOfBoundsException.
     */
    protected void request(String[] permissions, int REQUEST_CODE) {
        if (ContextCompat.checkSelfPermission(this,
                permissions[0])
                != PackageManager.PERMISSION_GRANTED) {
            // The system is asked for the whole array, and its answer comes back later in
            // onRequestPermissionsResult with the same request code.
            ActivityCompat.requestPermissions(this,
                    permissions,
                    REQUEST_CODE);
            boolean shouldProvideRationale =
                    ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.READ_CONTACTS);
        } else {
            doEvent(REQUEST_CODE);
        }
    }

    /**
     * Hook run with the request code once its permission is granted, either directly from
     * request() or from onRequestPermissionsResult; it does nothing here.
     */
    protected void doEvent(int REQUEST_CODE) {

    }

    /**
     * Routes each result first by request code, then by permission name. Only the permission
     * matching the code triggers doEvent or failRequest: fine location for LOCATION, contacts for
     * both CONTACTS and SHARE, and external write for Write; other entries are skipped. Because
     * every entry is walked, a permission listed twice calls the hook twice, and an unknown
     * request code does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_LOCATION) {
            // If request is cancelled, the result arrays are empty.
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                switch (permission) {
                    case Manifest.permission.ACCESS_FINE_LOCATION:
                        Log.e("Tag", "grantResults---->" + grantResults[i]);
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            doEvent(MY_PERMISSIONS_REQUEST_LOCATION);
                        } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            failRequest();
                        }
                        break;
                }
            }
        } else if (requestCode == MY_PERMISSIONS_REQUEST_CONTACTS) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                switch (permission) {
                    case Manifest.permission.READ_CONTACTS:
                        Log.e("Tag", "grantResults---->" + grantResults[i]);
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            doEvent(MY_PERMISSIONS_REQUEST_CONTACTS);
                        } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            failRequest();
                        }
                        break;
                }
            }
        } else if (requestCode == MY_PERMISSIONS_REQUEST_SHARE) {
            // If request is cancelled, the result arrays are empty.
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                switch (permission) {
                    // The SHARE code also matches only READ_CONTACTS, so a request under this
                    // code for any other permission produces no callback.
                    case Manifest.permission.READ_CONTACTS:
                        Log.e("Tag", "grantResults---->" + grantResults[i]);
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            doEvent(MY_PERMISSIONS_REQUEST_SHARE);
                        } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            failRequest();
                        }
                        break;
                }
            }
        } else if (requestCode == MY_PERMISSIONS_REQUEST_Write) {
            // If request is cancelled, the result arrays are empty.
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                switch (permission) {
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                        Log.e("Tag", "grantResults---->" + grantResults[i]);
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            doEvent(MY_PERMISSIONS_REQUEST_Write);
                        } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            failRequest();
                        }
                        break;
                }
            }
        }
    }

    /**
     * Shared reaction to any denied permission in the routing above; subclasses can override it to
     * react per screen.
     */
    protected void failRequest() {
        showToast(mActivity, getString(R.string.no_permissions));
    }

    /**
     * The default "" makes a missing key count the same as an empty token, so both report logged
     * out.
     */
    protected boolean isLoginOut() {
        String tk = sp.getString("token", "");
        if (TextUtils.isEmpty(tk)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Removes only the token, so isLoginOut turns true while all other preferences survive, unlike
     * toLoginActivity, which clears everything.
     */
    protected void LoginOut() {
        SharedPreferences.Editor edit = sp.edit();
        edit.remove("token");
        edit.apply();
    }

    /**
     * The parent handles the error first; then the same client-error toast is shown for any api.
     */
    @Override
    protected void onClientError(String api, Throwable error) {
        super.onClientError(api, error);
        showToast(this, AppConfig.Client_Error);
    }

    /**
     * setFlags replaces every paint flag with the underline flag, which also drops anti-aliasing,
     * so the next line turns it back on.
     */
    public void setTextFlags(TextView textView) {
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textView.getPaint().setAntiAlias(true);// 抗锯齿
    }

    public String getEditString(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * ACTION_DIAL with a tel: URI only fills the dialer with num, for example "tel:12345", and
     * places no call itself.
     */
    public void startCallBase(String num) {
        Intent intent = new Intent("android.intent.action.DIAL");
        intent.setData(Uri.parse("tel:" + num));
        startActivity(intent);
    }

    protected void toActivity(Class toClass) {
        Intent intent = new Intent(BaseAppActivity.this, toClass);
        startActivity(intent);
    }

    /**
     * Hooks run by showTipDialog's cancel and sure buttons just before the dialog closes; both do
     * nothing here.
     */
    protected void tipDialogCancel() {

    }

    protected void tipDialogSure() {

    }

    /**
     * title fills the title view and content fills the body view.
     */
    protected void showTipDialog(String title, String content) {

        View tipDialogView = View.inflate(this, R.layout.tip_dialog_view, null);
        TextView btn_cancel = tipDialogView.findViewById(R.id.tv_cancel);
        TextView btn_sure = tipDialogView.findViewById(R.id.tv_sure);
        TextView tv_title = tipDialogView.findViewById(R.id.tv_dialog_title);
        TextView tv_content = tipDialogView.findViewById(R.id.tv_dialog_content);
        tv_title.setText(title);
        tv_content.setText(content);
        // setCancelable(false) blocks both the back key and outside taps, so the dialog closes
        // only through its two buttons, each of which calls its hook first.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(tipDialogView)
                .create();
        alertDialog.setCancelable(false);
        alertDialog.show();
        btn_cancel.setOnClickListener(v -> {
            tipDialogCancel();
            alertDialog.dismiss();
        });
        btn_sure.setOnClickListener(v -> {
            tipDialogSure();
            alertDialog.dismiss();
        });

    }

    /**
     * Payment code currently chosen in payDialogView, shared by its selection buttons and read by
     * its pay button: 3 for the balance button, 1 for the alipay button, 2 for the wx button.
     */
    private int basePayType = 3;

    /**
     * Hook called with basePayType when the pay button is tapped; it does nothing here.
     */
    protected void payEvent(int payType) {

    }

    /**
     * type indexes titles, so it must be 0, 1 or 2, otherwise this throws
     * ArrayIndexOutOfBoundsException. type_bl selects balance as the default method, otherwise
     * Alipay.
     */
    protected void payDialogView(double price, String balance, int type, boolean type_bl) {
        // Reset here, but the type_bl branch at the end overwrites it before the user can tap
        // anything.
        basePayType = 3;
        View dialogview = View.inflate(this, R.layout.pay_dialog_view, null);
        ImageView btn_close = dialogview.findViewById(R.id.btn_close);
        //选择按钮
        ImageView btn_select_balance = dialogview.findViewById(R.id.btn_select_balance);
        ImageView btn_select_alipay = dialogview.findViewById(R.id.btn_select_alipay);
        ImageView btn_select_wx = dialogview.findViewById(R.id.btn_select_wx);

        TextView tvPrice = dialogview.findViewById(R.id.tv_pay_price);
        TextView btn_pay = dialogview.findViewById(R.id.btn_pay);
        TextView hType = dialogview.findViewById(R.id.tv_dialog_title);
        TextView hType2 = dialogview.findViewById(R.id.tv_dialog_title2);
        TextView hBalance = dialogview.findViewById(R.id.tv_dialog_balance);
        String[] titles = {"保证金", "取消订单", "支付订单"};
        hType.setText(titles[type]);
        hType2.setText(titles[type] + "金额");
        hBalance.setText(balance);
        // String.valueOf gives no currency formatting, so 12.5 shows as "12.5" and 10 shows as
        // "10.0".
        String priceText = String.valueOf(price);
        tvPrice.setText(priceText);
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(dialogview)
                .create();
        // Only outside taps are blocked; the back key can still cancel this dialog, and then
        // payEvent is not called.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDialog.dismiss();
            }
        });
        // The pay button reads basePayType at tap time, so the last selection button pressed
        // decides the code passed to payEvent.
        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payEvent(basePayType);
                alertDialog.dismiss();
            }
        });

        //选择余额支付
        btn_select_balance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                basePayType = 3;
                btn_select_balance.setImageResource(R.mipmap.icon_pay_select);
                btn_select_alipay.setImageResource(R.mipmap.icon_no_select);
                btn_select_wx.setImageResource(R.mipmap.icon_no_select);
            }
        });
        //选择支付宝支付
        btn_select_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                basePayType = 1;
                btn_select_balance.setImageResource(R.mipmap.icon_no_select);
                btn_select_alipay.setImageResource(R.mipmap.icon_pay_select);
                btn_select_wx.setImageResource(R.mipmap.icon_no_select);
            }
        });
        //选择微信支付
        btn_select_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                basePayType = 2;
                btn_select_balance.setImageResource(R.mipmap.icon_no_select);
                btn_select_alipay.setImageResource(R.mipmap.icon_no_select);
                btn_select_wx.setImageResource(R.mipmap.icon_pay_select);
            }
        });

        // The default selection is applied after the listeners are attached. For example, type_bl
        // false sets basePayType to 1 and highlights only the alipay button.
        if (type_bl) {
            basePayType = 3;
            btn_select_balance.setImageResource(R.mipmap.icon_pay_select);
            btn_select_alipay.setImageResource(R.mipmap.icon_no_select);
            btn_select_wx.setImageResource(R.mipmap.icon_no_select);
        } else {
            basePayType = 1;
            btn_select_balance.setImageResource(R.mipmap.icon_no_select);
            btn_select_alipay.setImageResource(R.mipmap.icon_pay_select);
            btn_select_wx.setImageResource(R.mipmap.icon_no_select);
        }
    }


    /**
     * 跳到登录页面
     */
    public void toLoginActivity() {
        // Preferences are cleared before LoginActivity starts, so it never sees the old token.
        clearAllSharedPreferences();
        ActivityUtils.startActivityAndCloseAllActivity(this, LoginActivity.class);
    }

    /**
     * 清空参数配置
     */
    private void clearAllSharedPreferences() {
        // clear() and the two puts are committed together by apply(), so the first-login marker
        // and a fixed URL under isFirstPublic are the only keys left.
        SharedPreferences.Editor edit = sp.edit();
        edit.clear();
        edit.putString("isFirstLogin", "isFirstLogin");
        edit.putString("isFirstPublic", "http://203.0.113.10:8083");
        edit.apply();

    }

    /**
     * 防止字体被跟着放大
     */
    @Override
    public Resources getResources() {
        // Every call builds a default Configuration and applies it, which keeps the font scale at
        // 1.0 so text ignores the system font size setting. The update is repeated on every
        // getResources call.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

}
