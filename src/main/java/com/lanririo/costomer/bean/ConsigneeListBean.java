/*
 * Same shape as CarrierListBean but for receivers, and with no code or msg fields; toPlace turns
 * one entry into the shared PoiResultBean row.
 */
package com.lanririo.costomer.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of /customer/showReceiverList: the customer's saved receivers (empty until it arrives).
 */
public class ConsigneeListBean {
    private List<DataBean> data = new ArrayList<>();

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String receiverName;
        private String receiverAddress;
        private String contactway;
        /**
         * Passed to PoiResultBean in lat, lng order, the reverse of this declaration.
         */
        private double receiverLongitude, receiverLatitude;
        private String cityId;

        public String getReceiverName() {
            return receiverName;
        }

        public String getReceiverAddress() {
            return receiverAddress;
        }

        public String getContactway() {
            return contactway;
        }

        /**
         * receiverAddress becomes address and receiverName address2; poiResult false marks a saved
         * entry rather than a search hit.
         */
        public PoiResultBean toPlace() {
            return new PoiResultBean(id, receiverAddress, receiverName, contactway, receiverLatitude, receiverLongitude, cityId, false);
        }
    }
}
