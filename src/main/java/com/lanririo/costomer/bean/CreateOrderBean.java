package com.lanririo.costomer.bean;

/**
 * Answer of /customer/newOrder: the new order's id, the bond it freezes and the balance, in fen.
 */
public class CreateOrderBean {
    private String code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * orderId names the new order. freezingAmount and accountBalance are in fen: 20000 is 200.00.
     */
    public static class DataBean {
        private int orderId;
        private int freezingAmount;
        private int accountBalance;

        public int getOrderId() {
            return orderId;
        }

        public int getFreezingAmount() {
            return freezingAmount;
        }

        public int getAccountBalance() {
            return accountBalance;
        }
    }
}
