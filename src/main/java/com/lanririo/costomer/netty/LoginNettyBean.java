package com.lanririo.costomer.netty;

import com.google.gson.Gson;

/**
 * The login sent on the position connection: terminal id ("C" + customer id), mobile, name,
 * terminal type (1, the customer app) and sign.
 */
public class LoginNettyBean {
    private String id;
    private String mobile;
    private String name;
    private int terminalType;
    private String sign;

    public void setId(String id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTerminalType(int terminalType) {
        this.terminalType = terminalType;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Gson writes the object on one line with these field names as keys. The service's line
     * framing needs that, and callers add the newline.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
