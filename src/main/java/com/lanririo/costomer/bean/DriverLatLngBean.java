package com.lanririo.costomer.bean;

import java.util.List;

/**
 * Answer of /driverposition/selectDriverPositionById: the driver's last position as a GeoJSON
 * point (coordinates [lng, lat]); no id when the driver has none.
 */
public class DriverLatLngBean {
    private String code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the driver has no stored position; check it before reading location.
         */
        private String id;
        private LocationBean location;

        public String getId() {
            return id;
        }

        public LocationBean getLocation() {
            return location;
        }

        public static class LocationBean {
            private List<Double> coordinates;

            /**
             * In GeoJSON order: get(0) is longitude and get(1) is latitude.
             */
            public List<Double> getCoordinates() {
                return coordinates;
            }
        }
    }
}
