package com.lanririo.costomer.config;

/**
 * App-wide constants: the signing salt, the WeChat app id, the package name and shared texts.
 */
public class AppConfig {
    /** Salt appended before hashing a request sign, a password or an amount. */
    public static final String MD5_Key = "costomer-sign-2019";
    public static final String wxAppId = "wx0000000000000000";
    public static final String APPPAGENAME = "com.lanririo.costomer";
    /** The socket service of the driver's live position; the settings costomer.socket.host / costomer.socket.port take its place. */
    public static final String socketHost = "203.0.113.2";
    /**
     * The default port, paired with socketHost. The setting costomer.socket.port takes its place.
     */
    public static final int socketPort = 8090;
    /**
     * The text shown when a request can't reach the server.
     */
    public static final String Client_Error = "网络连接失败，请稍后重试";
    /** Account movement titles, indexed by account type; 0 is unused. */
    public static final String[] titles = {"", "已冻结", "收入", "充值", "提现", "已退回"};
}
