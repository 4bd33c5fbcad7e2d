package com.lanririo.costomer.bean;

import java.util.List;

/**
 * Answer of /series/getSeriesList: one brand's series, each with the truck types that carry it
 * (fitPlatformtruckList, 1-based, comma-separated, e.g. "1,3").
 */
public class CarSeriesBean {
    private String code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String newName;
        private String fitPlatformtruckList;

        public int getId() {
            return id;
        }

        public String getNewName() {
            return newName;
        }

        /**
         * A comma-separated list of 1-based truck types: "1,3" means types 1 and 3. Split on
         * commas before testing for a type.
         */
        public String getFitPlatformtruckList() {
            return fitPlatformtruckList;
        }
    }
}
