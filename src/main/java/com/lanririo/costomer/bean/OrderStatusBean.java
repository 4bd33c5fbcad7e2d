/*
 * Holds an order's two state codes, one per side, and a flag; the codes are raw ints with no
 * mapping here.
 */
package com.lanririo.costomer.bean;

/**
 * Answer of /customer/selectOrderSource: the order's state on the customer's and the driver's side.
 */
public class OrderStatusBean {
    private String code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int customerOrderSource;
        private int driverOrderSource;
        /**
         * Read through isCarriageForward, not isIsCarriageForward as with BackWaitOrderBean's
         * invite flag.
         */
        private boolean isCarriageForward;

        public int getCustomerOrderSource() {
            return customerOrderSource;
        }

        public int getDriverOrderSource() {
            return driverOrderSource;
        }

        public boolean isCarriageForward() {
            return isCarriageForward;
        }
    }
}
