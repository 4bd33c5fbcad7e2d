/*
 * Describes a list of orders: a status code, a message and a List of DataBean, where each DataBean
 * holds one order's ids, addresses, contacts, times, fees and cancellation details. Every method
 * is a plain accessor that returns or overwrites one field. None of them validates input or
 * computes one value from another. The list is stored by reference, so the caller and this object
 * share it.
 */
package com.lanririo.costomer.bean;

import java.util.List;

//我的订单实体类

public class MyOrderBean {

    private String code;
    private String msg;
    /**
     * Stays null until setData is called, and getData then returns that same list, so callers must
     * check for null before iterating.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Replaces the whole list rather than merging, so after two calls only the second list is
     * kept.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Fields are read and written only through the accessors below, whose order differs from the
     * field order. Numbers that are never set read 0, booleans false and strings null.
     */
    public static class DataBean {
        private int id;
        private int customerId;//客户id
        private int driverId;//订单司机id
        private int truckMode;//订单类型
        /**
         * The accessors are isIsSameCity and setIsSameCity, so the bean property name is
         * "isSameCity", the same as the field. isShortDistance follows the same pattern.
         */
        private boolean isSameCity;//是否同城
        private String receiverAddress;//出发地
        private String consignorAddress;//目的地
        private String receiverMobile;//发件电话
        private String consignorMobile;//收件电话
        /**
         * Each coordinate pair is kept as a single String, and this class never parses it into
         * separate numbers.
         */
        private String startLongitudeLatitude;//出发地经纬度
        private String arrivalLongitudeLatitude;//到达地经纬度
        /**
         * Timing is spread over four fields of different types: long for consignorDate and
         * consignorTimestamp, and int for consignorMinute and consignorDatetime. None is derived
         * from another, so each must be set on its own.
         */
        private long consignorDate;
        private int consignorMinute;
        private String startCityName;
        private String endCityName;
        private long consignorTimestamp;//下单时间
        private int consignorDatetime;//预约时间
        private String consignorRemark;//备注
        private String seriesName;//车系名称
        /**
         * Money values here are ints, so no fractional amount can be stored. freight and
         * bailAmountB are independent, and no remaining balance is computed from them.
         */
        private int freight;//总费用
        private int platformtruckType;
        private String cancelReason;//取消原因
        private String orderNo;
        private boolean isShortDistance;
        /**
         * cancelType is an int whose values this class never interprets; any text that goes with
         * it is held separately in cancelReason.
         */
        private int cancelType;
        /**
         * A double, unlike the int fields, so a score with a fraction is kept exactly as given,
         * with no rounding or range check.
         */
        private double driverScore;
        private String areLandmark;//最近发单地点

        /**
         * Both source fields are plain ints with no meaning attached in this class.
         */
        private int customerOrderSource;//发单来源
        private int bailAmountB;//已付定金
        private int driverOrderSource;

        //getter, setters


        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCustomerId() {
            return customerId;
        }

        public void setCustomerId(int customerId) {
            this.customerId = customerId;
        }

        public int getDriverId() {
            return driverId;
        }

        public void setDriverId(int driverId) {
            this.driverId = driverId;
        }

        public int getTruckMode() {
            return truckMode;
        }

        public void setTruckMode(int truckMode) {
            this.truckMode = truckMode;
        }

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

        public String getConsignorRemark() {
            return consignorRemark;
        }

        public void setConsignorRemark(String consignorRemark) {
            this.consignorRemark = consignorRemark;
        }

        public String getSeriesName() {
            return seriesName;
        }

        public void setSeriesName(String seriesName) {
            this.seriesName = seriesName;
        }

        public int getFreight() {
            return freight;
        }

        public void setFreight(int freight) {
            this.freight = freight;
        }

        public int getPlatformtruckType() {
            return platformtruckType;
        }

        public void setPlatformtruckType(int platformtruckType) {
            this.platformtruckType = platformtruckType;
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

        public long getConsignorTimestamp() {
            return consignorTimestamp;
        }

        public void setConsignorTimestamp(long consignorTimestamp) {
            this.consignorTimestamp = consignorTimestamp;
        }

        public boolean isIsShortDistance() {
            return isShortDistance;
        }

        public void setIsShortDistance(boolean isShortDistance) {
            this.isShortDistance = isShortDistance;
        }

        public int getCancelType() {
            return cancelType;
        }

        public void setCancelType(int cancelType) {
            this.cancelType = cancelType;
        }

        public double getDriverScore() {
            return driverScore;
        }

        public void setDriverScore(double driverScore) {
            this.driverScore = driverScore;
        }

        public String getAreLandmark() {
            return areLandmark;
        }

        public void setAreLandmark(String areLandmark) {
            this.areLandmark = areLandmark;
        }

        public int getCustomerOrderSource() {
            return customerOrderSource;
        }

        public void setCustomerOrderSource(int customerOrderSource) {
            this.customerOrderSource = customerOrderSource;
        }

        public int getBailAmountB() {
            return bailAmountB;
        }

        public void setBailAmountB(int bailAmountB) {
            this.bailAmountB = bailAmountB;
        }

        public int getDriverOrderSource() {
            return driverOrderSource;
        }

        public void setDriverOrderSource(int driverOrderSource) {
            this.driverOrderSource = driverOrderSource;
        }

        /**
         * The cancellation-reason and order-number accessors come last even though their fields
         * are declared in the middle, so look here when changing those fields.
         */
        public String getCancelReason() {
            return cancelReason;
        }

        public void setCancelReason(String cancelReason) {
            this.cancelReason = cancelReason;
        }

        public String getOrderNo() {
            return orderNo;
        }

        /**
         * The order number is stored as text exactly as given, so a value like "007A" keeps its
         * leading zeros and letters.
         */
        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }
    }
}
