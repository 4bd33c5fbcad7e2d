package com.lanririo.costomer;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

/**
 * The app: starts the push service, whose registration id the login sends to the server.
 */
public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        JPushInterface.init(this);
    }
}
