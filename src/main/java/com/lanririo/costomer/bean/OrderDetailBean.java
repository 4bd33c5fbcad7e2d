/*
 * Plain data holder for an order detail: the outer object carries a string code, a string message
 * and one nested DataBean, and DataBean carries the order's identifiers, contacts, addresses,
 * fees, times and flags as private fields. Nothing is computed or checked here, and every field is
 * reached only through its own getter and setter, which store and return the value as given. Both
 * classes use the implicit no-argument constructor, so a new instance starts with null strings,
 * null data, zero numbers and false booleans until its setters run.
 */
package com.lanririo.costomer.bean;

public class OrderDetailBean {

    /**
     * code is a String, so any check against a status value must be a string comparison; nothing
     * here parses it to a number.
     */
    private String code;
    private String msg;
    /**
     * Stays null until setData runs; getData() returns the same DataBean reference that was
     * stored, so changes made through it are seen by every holder of this outer object.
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
     * Static nested, so a DataBean can be created and filled on its own without an OrderDetailBean
     * instance and then attached with setData.
     */
    public static class DataBean {

        /**
         * orderId is an int while orderNo below is a String; the two are stored independently and
         * nothing here ties one to the other.
         */
        private int orderId;
        /**
         * Amounts such as tip, freight, startingPrice, countingFee, waitingFee, insuranceFee,
         * couponFaceValue, amountPaid and accountBalance are ints, so they hold whole numbers
         * only; this class never sums or compares them, and an amount that was never set reads as
         * 0, which cannot be told apart from a real zero.
         */
        private int tip;
        private int customerId;
        private int countingFee;
        private int couponFaceValue;
        private int insuranceFee;
        /**
         * truckMode, like cancelType, extraServiceType, customerOrderSource, driverOrderSource and
         * platformtruckType, is a bare int code whose meanings are not defined in this class; any
         * value, negatives included, is accepted.
         */
        private int truckMode;
        private int waitingFee;
        private int handlingCharges;
        private int startingPrice;
        /**
         * Times use mixed types: payDatetime, dArriveDestinationDatetime, dArriveStarDatetime,
         * dCheckDatetime, consignorDate and createAt are longs, dOrderTakingDatetime is a String
         * and consignorDatetime is an int, so each must be read with its own conversion, and an
         * unset long reads as 0.
         */
        private long payDatetime;
        private int accountBalance;
        private String orderNo;
        private long dArriveDestinationDatetime;
        private String receiverMobile;
        private int cancelType;
        private int extraServiceType;
        private int customerOrderSource;
        /**
         * Unlike the long driver-side times this one is a String, kept verbatim with no parsing or
         * format check.
         */
        private String dOrderTakingDatetime;
        private int vehicleInspectionPrice;
        private String endCityName;
        private int bailAmountB;
        private int freight;
        private int driverId;
        private String driverMobile;
        private String driverName;
        private int driverOrderSource;
        private String consignorMobile;
        /**
         * score and driverScore are Strings rather than numbers, so a caller that needs arithmetic
         * must parse them and handle null or non-numeric text itself.
         */
        private String score;
        private String driverScore;
        private String driverPlateNumber;
        private int amountPaid;
        private int driverAddPrice;
        /**
         * The field name returnCustomerAddPrice differs from its accessors getCustomerAddPrice and
         * setCustomerAddPrice, so code that binds by accessor sees the property customerAddPrice
         * while code that binds by field sees returnCustomerAddPrice.
         */
        private int returnCustomerAddPrice;
        private int platformtruckType;
        private String cancelReason;
        private int customerCouponId;
        private long dArriveStarDatetime;
        private long dCheckDatetime;
        /**
         * Both booleans default to false, so an order whose flags were never set looks the same as
         * one with both flags explicitly false.
         */
        private boolean isSameCity;
        private boolean isCarriageForward;
        private long consignorDate;
        private int drivingExperience;
        private int serviceTimes;
        private String startCityName;
        private String consignorAddress;
        private String receiverAddress;
        private int consignorMinute;
        /**
         * As an int this holds at most 2147483647, so a value on the scale of the long times above
         * cannot be stored here without overflow.
         */
        private int consignorDatetime;
        /**
         * Each coordinate pair is one String rather than two numbers; its format is neither
         * checked nor split here, so separating longitude from latitude is left to the reader.
         */
        private String startLongitudeLatitude;
        private String arrivalLongitudeLatitude;
        private String consignorRemark;
        private long createAt;

        /**
         * Accessors are independent: no setter touches another field, so they may be called in any
         * order, and repeated calls simply keep the last value.
         */
        public int getTip() {
            return tip;
        }

        public void setTip(int tip) {
            this.tip = tip;
        }

        public int getHandlingCharges() {
            return handlingCharges;
        }

        public void setHandlingCharges(int handlingCharges) {
            this.handlingCharges = handlingCharges;
        }

        public int getServiceTimes() {
            return serviceTimes;
        }

        public void setServiceTimes(int serviceTimes) {
            this.serviceTimes = serviceTimes;
        }

        public int getDrivingExperience() {
            return drivingExperience;
        }

        public void setDrivingExperience(int drivingExperience) {
            this.drivingExperience = drivingExperience;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public int getCustomerId() {
            return customerId;
        }

        public void setCustomerId(int customerId) {
            this.customerId = customerId;
        }

        public int getTruckMode() {
            return truckMode;
        }

        public void setTruckMode(int truckMode) {
            this.truckMode = truckMode;
        }

        /**
         * The getter is isIsSameCity and the setter setIsSameCity, so bean-style introspection
         * derives the property name isSameCity from them, not sameCity.
         */
        public boolean isIsSameCity() {
            return isSameCity;
        }

        public void setIsSameCity(boolean isSameCity) {
            this.isSameCity = isSameCity;
        }

        public String getReceiverAddress() {
            return receiverAddress;
        }

        public void setReceiverAddress(String receiverAddress) {
            this.receiverAddress = receiverAddress;
        }

        public String getConsignorAddress() {
            return consignorAddress;
        }

        public void setConsignorAddress(String consignorAddress) {
            this.consignorAddress = consignorAddress;
        }

        public long getCreateAt() {
            return createAt;
        }

        public void setCreateAt(long createAt) {
            this.createAt = createAt;
        }

        public String getStartCityName() {
            return startCityName;
        }

        public void setStartCityName(String startCityName) {
            this.startCityName = startCityName;
        }

        public String getEndCityName() {
            return endCityName;
        }

        public void setEndCityName(String endCityName) {
            this.endCityName = endCityName;
        }

        public String getReceiverMobile() {
            return receiverMobile;
        }

        public void setReceiverMobile(String receiverMobile) {
            this.receiverMobile = receiverMobile;
        }

        public String getConsignorMobile() {
            return consignorMobile;
        }

        public void setConsignorMobile(String consignorMobile) {
            this.consignorMobile = consignorMobile;
        }

        public String getStartLongitudeLatitude() {
            return startLongitudeLatitude;
        }

        public void setStartLongitudeLatitude(String startLongitudeLatitude) {
            this.startLongitudeLatitude = startLongitudeLatitude;
        }

        public String getArrivalLongitudeLatitude() {
            return arrivalLongitudeLatitude;
        }

        public void setArrivalLongitudeLatitude(String arrivalLongitudeLatitude) {
            this.arrivalLongitudeLatitude = arrivalLongitudeLatitude;
        }

        public long getConsignorDate() {
            return consignorDate;
        }

        public void setConsignorDate(long consignorDate) {
            this.consignorDate = consignorDate;
        }

        public int getConsignorMinute() {
            return consignorMinute;
        }

        public void setConsignorMinute(int consignorMinute) {
            this.consignorMinute = consignorMinute;
        }

        public int getConsignorDatetime() {
            return consignorDatetime;
        }

        public void setConsignorDatetime(int consignorDatetime) {
            this.consignorDatetime = consignorDatetime;
        }

        public int getFreight() {
            return freight;
        }

        public void setFreight(int freight) {
            this.freight = freight;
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

        public int getInsuranceFee() {
            return insuranceFee;
        }

        public void setInsuranceFee(int insuranceFee) {
            this.insuranceFee = insuranceFee;
        }

        public int getCouponFaceValue() {
            return couponFaceValue;
        }

        public void setCouponFaceValue(int couponFaceValue) {
            this.couponFaceValue = couponFaceValue;
        }

        public String getConsignorRemark() {
            return consignorRemark;
        }

        public void setConsignorRemark(String consignorRemark) {
            this.consignorRemark = consignorRemark;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public int getDriverId() {
            return driverId;
        }

        public void setDriverId(int driverId) {
            this.driverId = driverId;
        }

        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public String getDriverPlateNumber() {
            return driverPlateNumber;
        }

        public void setDriverPlateNumber(String driverPlateNumber) {
            this.driverPlateNumber = driverPlateNumber;
        }

        /**
         * Here the D after get is upper case, so the derived property is DOrderTakingDatetime,
         * whereas the long driver times below use getd and setd with a lower-case d; callers must
         * use each name exactly as written.
         */
        public String getDOrderTakingDatetime() {
            return dOrderTakingDatetime;
        }

        public void setDOrderTakingDatetime(String dOrderTakingDatetime) {
            this.dOrderTakingDatetime = dOrderTakingDatetime;
        }

        public String getDriverScore() {
            return driverScore;
        }

        public void setDriverScore(String driverScore) {
            this.driverScore = driverScore;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public String getDriverMobile() {
            return driverMobile;
        }

        public void setDriverMobile(String driverMobile) {
            this.driverMobile = driverMobile;
        }

        public int getPlatformtruckType() {
            return platformtruckType;
        }

        public void setPlatformtruckType(int platformtruckType) {
            this.platformtruckType = platformtruckType;
        }

        public int getBailAmountB() {
            return bailAmountB;
        }

        public void setBailAmountB(int bailAmountB) {
            this.bailAmountB = bailAmountB;
        }

        public int getCancelType() {
            return cancelType;
        }

        public void setCancelType(int cancelType) {
            this.cancelType = cancelType;
        }

        public String getCancelReason() {
            return cancelReason;
        }

        public void setCancelReason(String cancelReason) {
            this.cancelReason = cancelReason;
        }

        public int getCustomerOrderSource() {
            return customerOrderSource;
        }

        public void setCustomerOrderSource(int customerOrderSource) {
            this.customerOrderSource = customerOrderSource;
        }

        public int getDriverOrderSource() {
            return driverOrderSource;
        }

        public void setDriverOrderSource(int driverOrderSource) {
            this.driverOrderSource = driverOrderSource;
        }

        public int getAccountBalance() {
            return accountBalance;
        }

        public void setAccountBalance(int accountBalance) {
            this.accountBalance = accountBalance;
        }

        /**
         * The lower-case d after get keeps the derived property name equal to the field name
         * dArriveDestinationDatetime; dArriveStarDatetime and dCheckDatetime follow the same
         * pattern.
         */
        public long getdArriveDestinationDatetime() {
            return dArriveDestinationDatetime;
        }

        public void setdArriveDestinationDatetime(long dArriveDestinationDatetime) {
            this.dArriveDestinationDatetime = dArriveDestinationDatetime;
        }

        public long getPayDatetime() {
            return payDatetime;
        }

        public void setPayDatetime(long payDatetime) {
            this.payDatetime = payDatetime;
        }

        public int getCustomerCouponId() {
            return customerCouponId;
        }

        public void setCustomerCouponId(int customerCouponId) {
            this.customerCouponId = customerCouponId;
        }

        public long getdArriveStarDatetime() {
            return dArriveStarDatetime;
        }

        public void setdArriveStarDatetime(long dArriveStarDatetime) {
            this.dArriveStarDatetime = dArriveStarDatetime;
        }

        public int getAmountPaid() {
            return amountPaid;
        }

        public void setAmountPaid(int amountPaid) {
            this.amountPaid = amountPaid;
        }

        public long getdCheckDatetime() {
            return dCheckDatetime;
        }

        public void setdCheckDatetime(long dCheckDatetime) {
            this.dCheckDatetime = dCheckDatetime;
        }

        public int getVehicleInspectionPrice() {
            return vehicleInspectionPrice;
        }

        public void setVehicleInspectionPrice(int vehicleInspectionPrice) {
            this.vehicleInspectionPrice = vehicleInspectionPrice;
        }

        public int getExtraServiceType() {
            return extraServiceType;
        }

        public void setExtraServiceType(int extraServiceType) {
            this.extraServiceType = extraServiceType;
        }

        public int getCustomerAddPrice() {
            return returnCustomerAddPrice;
        }

        public void setCustomerAddPrice(int returnCustomerAddPrice) {
            this.returnCustomerAddPrice = returnCustomerAddPrice;
        }

        public int getDriverAddPrice() {
            return driverAddPrice;
        }

        public void setDriverAddPrice(int driverAddPrice) {
            this.driverAddPrice = driverAddPrice;
        }

        /**
         * For the field isCarriageForward the accessors drop the doubled prefix, so the derived
         * property is carriageForward, unlike isSameCity above where the getter repeats is.
         */
        public boolean isCarriageForward() {
            return isCarriageForward;
        }

        public void setCarriageForward(boolean carriageForward) {
            isCarriageForward = carriageForward;
        }
    }

}
