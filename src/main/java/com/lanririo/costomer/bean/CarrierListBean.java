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
        private String consignorName;
        private String consignorAddress;
        private String contactway;

        public String getConsignorName() {
            return consignorName;
        }

        public String getConsignorAddress() {
            return consignorAddress;
        }

        public String getContactway() {
            return contactway;
        }
    }
}
