package com.lanririo.costomer;

import android.app.Application;
import android.content.Intent;

import com.lanririo.costomer.service.NettyService;

import cn.jpush.android.api.JPushInterface;

/**
 * The app: starts the push service, whose registration id the login sends to the server, and the
 * driver position connection.
 */
public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Push is started here so the login screen can read the registration id later.
        JPushInterface.init(this);
        startService(new Intent(this, NettyService.class));
    }
}
