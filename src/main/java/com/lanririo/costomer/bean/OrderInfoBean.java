package com.lanririo.costomer.bean;

/**
 * One row of an order's price breakdown: its name and the amount shown.
 */
public class OrderInfoBean {
    /**
     * key is the row's name. value is the text shown, already formatted.
     */
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
