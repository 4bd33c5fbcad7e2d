/*
 * Read-only login answer; data holds the customer's id, phone, nickname, avatar address and token.
 */
package com.lanririo.costomer.bean;

/**
 * Answer of a login (/customer/login, /customer/verification): the customer and its token.
 */
public class LoginBean {
    private String code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int customerId;
        private String mobile;
        private String nickName;
        /**
         * An image address as a String, not image data.
         */
        private String headPhoto;
        /**
         * Only read here; this bean has no setter for it.
         */
        private String token;

        public int getCustomerId() {
            return customerId;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadPhoto() {
            return headPhoto;
        }

        public String getToken() {
            return token;
        }
    }
}
