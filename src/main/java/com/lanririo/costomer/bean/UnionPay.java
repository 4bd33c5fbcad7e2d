/*
 * Holds every field of the pay order as a String, even amounts and dates, so each keeps the exact
 * text the server sent. Field names keep the snake_case of the answer's keys.
 */
package com.lanririo.costomer.bean;

/**
 * Answer of /lianlianpay/test: the LianLian pay order the server made for a recharge.
 */
public class UnionPay {
    private String busi_partner;
    private String no_order;
    private String dt_order;
    private String name_goods;
    private String notify_url;
    private String sign_type;
    private String valid_order;
    private String user_id;
    private String id_no;
    private String acct_name;
    /**
     * A String here, not an int in fen as in the other beans; keep its text unchanged.
     */
    private String money_order;
    private String info_order;
    private String risk_item;
    private String oid_partner;
    /**
     * Goes with the other values as sent; reformatting any of them after parsing would no longer
     * match what was signed.
     */
    private String sign;
    private String id_type;
    private String card_no;

    public String getBusi_partner() {
        return busi_partner;
    }

    public String getNo_order() {
        return no_order;
    }

    public String getDt_order() {
        return dt_order;
    }

    public String getName_goods() {
        return name_goods;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public String getSign_type() {
        return sign_type;
    }

    public String getValid_order() {
        return valid_order;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getId_no() {
        return id_no;
    }

    public String getAcct_name() {
        return acct_name;
    }

    public String getMoney_order() {
        return money_order;
    }

    public String getInfo_order() {
        return info_order;
    }

    public String getRisk_item() {
        return risk_item;
    }

    public String getOid_partner() {
        return oid_partner;
    }

    public String getSign() {
        return sign;
    }

    public String getId_type() {
        return id_type;
    }

    public String getCard_no() {
        return card_no;
    }
}
