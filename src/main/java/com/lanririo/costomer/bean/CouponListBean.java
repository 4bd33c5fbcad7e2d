/*
 * Read-only list of coupons; every value comes from the parsed answer, since there are no setters.
 */
package com.lanririo.costomer.bean;

import java.util.List;

/**
 * Answer of /customer/findCouponList: the customer's coupons (money in fen, times in ms).
 */
public class CouponListBean {
    private String code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        /**
         * In fen: 1000 is a 10.00 yuan coupon.
         */
        private int faceValue;
        /**
         * Raw type number; this bean gives it no meaning.
         */
        private int couponType;
        private int toAmount;
        /**
         * Validity bounds in ms since the epoch; divide by 1000 for seconds.
         */
        private long startDatetime;
        private long endDatetime;

        public int getId() {
            return id;
        }

        public int getFaceValue() {
            return faceValue;
        }

        public int getCouponType() {
            return couponType;
        }

        public int getToAmount() {
            return toAmount;
        }

        public long getStartDatetime() {
            return startDatetime;
        }

        public long getEndDatetime() {
            return endDatetime;
        }
    }
}
