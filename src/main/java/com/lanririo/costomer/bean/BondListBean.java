/*
 * Holds the bond's movements one level down, under data.list; each row carries its order number,
 * type, amount and time.
 */
package com.lanririo.costomer.bean;

import java.util.List;

/**
 * Answer of /customeraccount/showFreeDetailList: the bond's movements (accountType 1 已冻结,
 * 2 已退回; amount in fen, createAt in ms).
 */
public class BondListBean {
    private String code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }
    }

    /**
     * Declared beside DataBean rather than inside it, so it is named BondListBean.ListBean.
     */
    public static class ListBean {
        private String orderNo;
        /**
         * Values other than 1 and 2 have no meaning given here.
         */
        private int accountType;
        private long createAt;
        /**
         * In fen: 50000 is 500.00 yuan.
         */
        private int amount;

        public String getOrderNo() {
            return orderNo;
        }

        public int getAccountType() {
            return accountType;
        }

        public long getCreateAt() {
            return createAt;
        }

        public int getAmount() {
            return amount;
        }
    }
}
