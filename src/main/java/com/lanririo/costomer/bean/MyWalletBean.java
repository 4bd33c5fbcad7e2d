package com.lanririo.costomer.bean;

/**
 * Answer of /customeraccount/showCustomerAccountInfo: the balance, the money spent and the bond
 * held, in fen.
 */
public class MyWalletBean {
    private String code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * All three amounts are in fen: a balance of 12345 is 123.45.
     */
    public static class DataBean {
        private int accountBalance;
        private int spendAmount;
        private int freezingAmount;

        public int getAccountBalance() {
            return accountBalance;
        }

        public int getSpendAmount() {
            return spendAmount;
        }

        public int getFreezingAmount() {
            return freezingAmount;
        }
    }
}
