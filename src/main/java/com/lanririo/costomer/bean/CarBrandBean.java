/*
 * Read-only list of car brands; each entry gives an id, a name and a logo.
 */
package com.lanririo.costomer.bean;

import java.util.List;

/**
 * Answer of /brand/getBrandList: the car brands with their logos.
 */
public class CarBrandBean {
    private String code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        /**
         * A logo address as a String; loading the image is left to the caller.
         */
        private String brandLogo;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getBrandLogo() {
            return brandLogo;
        }
    }
}
