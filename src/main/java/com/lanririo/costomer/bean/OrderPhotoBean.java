/*
 * Holds an order's photo answer: two lists of the same PhotoBean shape, one with the car photos
 * and one with the inspection photos, plus the VIN's image address and text and the driver's
 * remark.
 */
package com.lanririo.costomer.bean;

import java.util.List;

/**
 * Answer of /customer/orderPhotos: the car photos and the inspection photos the driver took, the
 * VIN photo and text, and the driver's remark.
 */
public class OrderPhotoBean {
    private String code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * list holds the car photos and checkPhotoList the inspection ones; they share a type, so
         * only the field tells them apart.
         */
        private List<PhotoBean> list;
        private List<PhotoBean> checkPhotoList;
        /**
         * vinUrl is an image address, vin the number as text.
         */
        private String vinUrl;
        private String vin;
        private String driverRemark;

        public List<PhotoBean> getList() {
            return list;
        }

        public List<PhotoBean> getCheckPhotoList() {
            return checkPhotoList;
        }

        public String getVinUrl() {
            return vinUrl;
        }

        public String getVin() {
            return vin;
        }

        public String getDriverRemark() {
            return driverRemark;
        }
    }

    /**
     * Shared by both lists: each photo pairs an image address with its caption.
     */
    public static class PhotoBean {
        private String photoUrl;
        private String photoTitle;

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getPhotoTitle() {
            return photoTitle;
        }
    }
}
