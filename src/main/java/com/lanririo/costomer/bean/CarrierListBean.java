/*
 * Lists the saved consignors and turns any one into the shared address row via toPlace. data
 * starts as an empty list, so reading it before an answer is parsed gives no entries rather than
 * null.
 */
package com.lanririo.costomer.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of /customer/showConsignor: the customer's saved consignors (empty until it arrives).
 */
public class CarrierListBean {
    private String code;
    private String msg;
    private List<DataBean> data = new ArrayList<>();

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String consignorName;
        private String consignorAddress;
        private String contactway;
        /**
         * Both doubles; toPlace passes them latitude first, matching PoiResultBean's lat, lng
         * order.
         */
        private double consignorLongitude, consignorLatitude;
        private String cityId;

        public String getConsignorName() {
            return consignorName;
        }

        public String getConsignorAddress() {
            return consignorAddress;
        }

        public String getContactway() {
            return contactway;
        }

        /**
         * Maps consignorAddress to address and consignorName to address2, keeps the saved id, and
         * sets poiResult false so the row counts as a saved address, not a map search hit.
         */
        public PoiResultBean toPlace() {
            return new PoiResultBean(id, consignorAddress, consignorName, contactway, consignorLatitude, consignorLongitude, cityId, false);
        }
    }
}
