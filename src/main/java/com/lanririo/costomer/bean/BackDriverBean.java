/*
 * Read-only holder of the drivers' quotes on one return-trip order; each entry joins the quote
 * with the driver's name, experience, plate and route.
 */
package com.lanririo.costomer.bean;

import java.util.List;

/**
 * Answer of /orderNegotiatePriceReadOnlyContrller/getOrderNegotiate: the drivers' quotes for a
 * 返程车 order (id is the quote's; prices in fen; plate_type 1-4).
 */
public class BackDriverBean {
    private String code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String startCity;
        private String endCity;
        /**
         * In fen, like totalPrices; divide by 100 for yuan, e.g. 150000 shows as 1500.00.
         */
        private int negotiatePrice;
        private String diver_nickname;
        private int driving_experience;
        private String plate_number;
        /**
         * A String here, unlike the millisecond longs in BackWaitOrderBean.
         */
        private String time;
        /**
         * Kept as the raw number; turning it into a label is left to the caller.
         */
        private int plate_type;
        /**
         * As an int in fen it holds at most 2147483647, i.e. 21474836.47 yuan, before overflowing.
         */
        private int totalPrices;

        public int getId() {
            return id;
        }

        public String getStartCity() {
            return startCity;
        }

        public String getEndCity() {
            return endCity;
        }

        public int getNegotiatePrice() {
            return negotiatePrice;
        }

        public String getDiver_nickname() {
            return diver_nickname;
        }

        public int getDriving_experience() {
            return driving_experience;
        }

        public String getPlate_number() {
            return plate_number;
        }

        public String getTime() {
            return time;
        }

        public int getPlate_type() {
            return plate_type;
        }

        public int getTotalPrices() {
            return totalPrices;
        }
    }
}
