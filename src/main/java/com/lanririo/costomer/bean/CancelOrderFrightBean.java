package com.lanririo.costomer.bean;

/**
 * Answer of /priceList/calcelOrderFright: what cancelling the order costs now, in fen
 * (totalAmount = waitingFee + overTimeAmount + serviceCharge; 0 is a free cancel), and the balance.
 */
public class CancelOrderFrightBean {
    private String code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * For example, waitingFee 2000 plus overTimeAmount 0 plus serviceCharge 500 gives totalAmount
     * 2500, that is 25.00 yuan. The fee can be set against accountBalance.
     */
    public static class DataBean {
        private int totalAmount;
        private int accountBalance;
        private int overTimeAmount;
        private int waitingFee;
        private int serviceCharge;

        public int getTotalAmount() {
            return totalAmount;
        }

        public int getAccountBalance() {
            return accountBalance;
        }

        public int getOverTimeAmount() {
            return overTimeAmount;
        }

        public int getWaitingFee() {
            return waitingFee;
        }

        public int getServiceCharge() {
            return serviceCharge;
        }
    }
}
