/*
 * Holds one order's details: a status code, a message and a single DataBean. The DataBean carries
 * sender and receiver ids, addresses, contacts and city ids, plus coordinates, vehicle choice,
 * extra charges and timing. Each method returns or overwrites one field without checks. Any
 * consistency between fields, such as brandId matching brandName, is left to whoever fills the
 * object.
 */
package com.lanririo.costomer.bean;

public class OldOrderInfoBean {

    private String code;
    private String msg;
    /**
     * Stored and returned by reference, and null until setData is called.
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
     * Unlike MyOrderBean, this holds a single DataBean rather than a list, and that DataBean adds
     * its own brand, series and spare-contact fields.
     */
    public static class DataBean {

        private int customerConsignorId;
        private String consignorAddress;
        private String customerConsignorContactway;
        /**
         * City ids are Strings, while customerConsignorId and customerReceiverId are ints, so the
         * two kinds of id cannot be mixed without conversion.
         */
        private String consignorCityId;
        private int consignorDatetime;
        /**
         * The accessor pair isIsReserve and setIsReserve gives the bean property name "isReserve".
         * It reads false when never set.
         */
        private boolean isReserve;
        private String startLongitudeLatitude;
        private int customerReceiverId;
        private String receiverAddress;
        private String customerReceiverContactway;
        /**
         * A second receiver contact, kept apart from customerReceiverContactway; it reads null
         * when never set.
         */
        private String customerReceiverSpareContactway;
        private String receiverCityId;
        private int truckMode;
        private String arrivalLongitudeLatitude;
        private String consignorRemark;
        /**
         * brandId with brandName and seriesId with seriesName are stored as separate pairs.
         * Setting an id never updates its name, so both must be set together to stay in step.
         */
        private int brandId;
        private String brandName;
        private int seriesId;
        private String seriesName;
        /**
         * tip and insuranceFee are ints with no fractional part, and neither is summed into any
         * total here.
         */
        private int tip;
        private int insuranceFee;
        private int platformtruckType;
        /**
         * Timing is split over consignorDate (a long) and consignorMinute and consignorDatetime
         * (both ints). None is derived from another, so each must be set separately.
         */
        private long consignorDate;
        private int consignorMinute;

        /**
         * Kept as one String rather than a collection, and this class never splits it, so any
         * structure inside it is left to callers.
         */
        private String fitPlatformtruckList;


        public int getCustomerConsignorId() {
            return customerConsignorId;
        }

        public void setCustomerConsignorId(int customerConsignorId) {
            this.customerConsignorId = customerConsignorId;
        }

        public String getConsignorAddress() {
            return consignorAddress;
        }

        public void setConsignorAddress(String consignorAddress) {
            this.consignorAddress = consignorAddress;
        }

        public String getCustomerConsignorContactway() {
            return customerConsignorContactway;
        }

        public void setCustomerConsignorContactway(String customerConsignorContactway) {
            this.customerConsignorContactway = customerConsignorContactway;
        }

        public String getConsignorCityId() {
            return consignorCityId;
        }

        public void setConsignorCityId(String consignorCityId) {
            this.consignorCityId = consignorCityId;
        }

        public String getStartLongitudeLatitude() {
            return startLongitudeLatitude;
        }

        public void setStartLongitudeLatitude(String startLongitudeLatitude) {
            this.startLongitudeLatitude = startLongitudeLatitude;
        }

        public int getCustomerReceiverId() {
            return customerReceiverId;
        }

        public void setCustomerReceiverId(int customerReceiverId) {
            this.customerReceiverId = customerReceiverId;
        }

        public String getReceiverAddress() {
            return receiverAddress;
        }

        public void setReceiverAddress(String receiverAddress) {
            this.receiverAddress = receiverAddress;
        }

        public String getCustomerReceiverContactway() {
            return customerReceiverContactway;
        }

        public void setCustomerReceiverContactway(String customerReceiverContactway) {
            this.customerReceiverContactway = customerReceiverContactway;
        }

        public String getCustomerReceiverSpareContactway() {
            return customerReceiverSpareContactway;
        }

        public void setCustomerReceiverSpareContactway(String customerReceiverSpareContactway) {
            this.customerReceiverSpareContactway = customerReceiverSpareContactway;
        }

        public String getReceiverCityId() {
            return receiverCityId;
        }

        public void setReceiverCityId(String receiverCityId) {
            this.receiverCityId = receiverCityId;
        }

        public String getArrivalLongitudeLatitude() {
            return arrivalLongitudeLatitude;
        }

        public void setArrivalLongitudeLatitude(String arrivalLongitudeLatitude) {
            this.arrivalLongitudeLatitude = arrivalLongitudeLatitude;
        }

        public int getTruckMode() {
            return truckMode;
        }

        /**
         * truckMode is an int with no range check, so any number passed in is stored.
         */
        public void setTruckMode(int truckMode) {
            this.truckMode = truckMode;
        }

        public boolean isIsReserve() {
            return isReserve;
        }

        public void setIsReserve(boolean isReserve) {
            this.isReserve = isReserve;
        }

        /**
         * platformtruckType is a single int, separate from fitPlatformtruckList, and setting one
         * does not change the other.
         */
        public int getPlatformtruckType() {
            return platformtruckType;
        }

        public void setPlatformtruckType(int platformtruckType) {
            this.platformtruckType = platformtruckType;
        }

        public int getBrandId() {
            return brandId;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public int getSeriesId() {
            return seriesId;
        }

        public void setSeriesId(int seriesId) {
            this.seriesId = seriesId;
        }

        public String getSeriesName() {
            return seriesName;
        }

        public void setSeriesName(String seriesName) {
            this.seriesName = seriesName;
        }


        public String getFitPlatformtruckList() {
            return fitPlatformtruckList;
        }

        public void setFitPlatformtruckList(String fitPlatformtruckList) {
            this.fitPlatformtruckList = fitPlatformtruckList;
        }

        public int getTip() {
            return tip;
        }

        public void setTip(int tip) {
            this.tip = tip;
        }

        public String getConsignorRemark() {
            return consignorRemark;
        }

        public void setConsignorRemark(String consignorRemark) {
            this.consignorRemark = consignorRemark;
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

        public int getInsuranceFee() {
            return insuranceFee;
        }

        public void setInsuranceFee(int insuranceFee) {
            // Overwrites the fee without checking its sign, so a negative value is stored as
            // given.
            this.insuranceFee = insuranceFee;
        }

    }
}
