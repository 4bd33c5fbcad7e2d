package com.lanririo.costomer.netty;

import com.lanririo.costomer.service.NettyService;

/**
 * What the screens share with the position connection: the running service (null until it is
 * created) and the login last accepted.
 */
public class AppCache {
    private static NettyService service;
    private static String loginInfo;

    public static NettyService getService() {
        return service;
    }

    /**
     * NettyService sets itself here on create and sets null on destroy, so readers must allow for
     * null.
     */
    public static void setService(NettyService nettyService) {
        service = nettyService;
    }

    public static void setLoginInfo(String info) {
        loginInfo = info;
    }
}
