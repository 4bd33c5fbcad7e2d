/*
 * Nests three parts of one answer: the page of matching driver trips, the count of quoting drivers
 * and the order's own details. Every field is read through getters only, except the invite flag on
 * a trip.
 */
package com.lanririo.costomer.bean;

import java.util.List;

/**
 * Answer of /ReturnTheCarPathAlikeController/insertOrderNegotiate: one page of the drivers' return
 * trips that match a 返程车 order, how many drivers quoted, and the order itself. Times in ms,
 * money in fen.
 */
public class BackWaitOrderBean {
    private String code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<MatchingPathListBean> matchingPathList;
        /**
         * Independent of matchingPathList.size(): one counts quotes, the other this page's
         * matching trips, so they may differ.
         */
        private int driversize;
        private OrderDetailsBean orderDetails;

        public List<MatchingPathListBean> getMatchingPathList() {
            return matchingPathList;
        }

        public int getDriversize() {
            return driversize;
        }

        public OrderDetailsBean getOrderDetails() {
            return orderDetails;
        }

        public static class OrderDetailsBean {
            /**
             * In fen: 250000 is 2500.00 yuan.
             */
            private int fee;
            private String startCityName;
            private String endCityName;
            private String orderNo;
            /**
             * Start and end of the order's window in ms since the epoch; use as is with date APIs,
             * with no multiplying by 1000.
             */
            private long consignorTimestamp;
            private long consignorEndTimestamp;

            public int getFee() {
                return fee;
            }

            public String getStartCityName() {
                return startCityName;
            }

            public String getEndCityName() {
                return endCityName;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public long getConsignorTimestamp() {
                return consignorTimestamp;
            }

            public long getConsignorEndTimestamp() {
                return consignorEndTimestamp;
            }
        }

        /** A driver's published return trip; isInvite: the customer has invited this driver. */
        public static class MatchingPathListBean {
            /**
             * id is the trip's own, driverId its driver's; keep them apart.
             */
            private int id;
            private int driverId;
            /**
             * false unless set by the parsed answer or by setIsInvite.
             */
            private boolean isInvite;
            private long consignorTimestamp;
            private long consignorEndTimestamp;
            /**
             * City ids are Strings, like the codes in AllCityBean, not ints.
             */
            private String startCityId;
            private String endCityId;
            /**
             * Raw truck type number; no label mapping here.
             */
            private int platformtruckType;

            public int getId() {
                return id;
            }

            public int getDriverId() {
                return driverId;
            }

            public boolean isIsInvite() {
                return isInvite;
            }

            /**
             * The only setter in the bean, so this flag is the one value that can change after
             * parsing.
             */
            public void setIsInvite(boolean isInvite) {
                this.isInvite = isInvite;
            }

            public long getConsignorTimestamp() {
                return consignorTimestamp;
            }

            public long getConsignorEndTimestamp() {
                return consignorEndTimestamp;
            }

            public String getStartCityId() {
                return startCityId;
            }

            public String getEndCityId() {
                return endCityId;
            }

            public int getPlatformtruckType() {
                return platformtruckType;
            }
        }
    }
}
