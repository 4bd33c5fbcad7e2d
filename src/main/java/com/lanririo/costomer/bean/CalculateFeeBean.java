/*
 * Holds a fee calculation result: a status code, a message and a nested DataBean of amounts and
 * flags. Every member is a plain accessor: each getter returns its field as stored, and each
 * setter overwrites it without checks. The class therefore keeps no rule that ties the amounts
 * together. Fields that are never set read back as null, 0 or false.
 */
package com.lanririo.costomer.bean;

public class CalculateFeeBean {

    private String code;
    private String msg;
    /**
     * setData stores the reference it is given, so later changes to that same DataBean object show
     * through getData.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Amounts are plain ints, each set on its own. amountPaid is not computed here from freight,
     * tip, the fees or couponFaceValue, so a caller that changes one part must also set the total.
     */
    public static class DataBean {

        private boolean dedicated;
        /**
         * The accessor pair for this flag is isIsdistance and setIsdistance, so the bean property
         * derived from them is "isdistance". Renaming the field or either method changes the name
         * that bean tools see.
         */
        private boolean isdistance;
        private int freight;
        private int tip;
        private int startingPrice;
        private int countingFee;
        private int waitingFee;
        private int couponFaceValue;
        private int driverIncomde;
        private int insuranceFee;
        private int amountPaid;
        /**
         * A couponId of 0 is also what an unset field reads as, so here 0 cannot be told apart
         * from no value.
         */
        private int couponId;

        public int getFreight() {
            return freight;
        }

        public void setFreight(int freight) {
            this.freight = freight;
        }

        public int getTip() {
            return tip;
        }

        public void setTip(int tip) {
            this.tip = tip;
        }

        public int getStartingPrice() {
            return startingPrice;
        }

        public void setStartingPrice(int startingPrice) {
            this.startingPrice = startingPrice;
        }

        public int getCountingFee() {
            return countingFee;
        }

        public void setCountingFee(int countingFee) {
            this.countingFee = countingFee;
        }

        public int getWaitingFee() {
            return waitingFee;
        }

        public void setWaitingFee(int waitingFee) {
            this.waitingFee = waitingFee;
        }

        public int getCouponFaceValue() {
            return couponFaceValue;
        }

        public void setCouponFaceValue(int couponFaceValue) {
            this.couponFaceValue = couponFaceValue;
        }

        public int getDriverIncomde() {
            return driverIncomde;
        }

        public void setDriverIncomde(int driverIncomde) {
            this.driverIncomde = driverIncomde;
        }

        public int getInsuranceFee() {
            return insuranceFee;
        }

        public void setInsuranceFee(int insuranceFee) {
            this.insuranceFee = insuranceFee;
        }

        public boolean isIsdistance() {
            return isdistance;
        }

        public void setIsdistance(boolean isdistance) {
            this.isdistance = isdistance;
        }

        public int getCouponId() {
            return couponId;
        }

        public void setCouponId(int couponId) {
            this.couponId = couponId;
        }

        public int getAmountPaid() {
            return amountPaid;
        }

        public void setAmountPaid(int amountPaid) {
            this.amountPaid = amountPaid;
        }

        public boolean isDedicated() {
            return dedicated;
        }

        public void setDedicated(boolean dedicated) {
            this.dedicated = dedicated;
        }
    }
}
