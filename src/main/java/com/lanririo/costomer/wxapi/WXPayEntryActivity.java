/*
 * Receives WeChat's payment callback. Both a fresh launch and a reused instance hand their intent
 * to the SDK, which then calls onResp. Only a successful pay response posts the event, and every
 * response closes the screen.
 */
package com.lanririo.costomer.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lanririo.costomer.config.AppConfig;
import com.lanririo.costomer.util.MyEventBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * Where WeChat returns after a payment: posts 29709 (paid) when it answers success, then closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API object is created with the app's WeChat id before the intent is handled.
        // onNewIntent relies on it already existing.
        api = WXAPIFactory.createWXAPI(this, AppConfig.wxAppId);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest delivery.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new MyEventBus(29709));
        }
        finish();
    }
}
