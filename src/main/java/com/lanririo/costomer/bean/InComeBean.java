/*
 * Holds one page of movements plus the server's total count, so the page can hold fewer rows than
 * total.
 */
package com.lanririo.costomer.bean;

import java.util.List;

/**
 * A page of account movements (/customeraccount/getCustomerAccountList, showDetailList):
 * accountType as AppConfig.titles, amount in fen, createAt in ms.
 */
public class InComeBean {
    private String code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Total over all pages, not list.size(): with total 45 and 20 rows loaded, more pages
         * remain.
         */
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }
    }

    public static class ListBean {
        private int accountType;
        private long createAt;
        /**
         * In fen: 12345 is 123.45 yuan.
         */
        private int amount;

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
