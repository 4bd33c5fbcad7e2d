/*
 * Read-only holder of the city list answer; only data has a getter, while code and msg have none.
 */
package com.lanririo.costomer.bean;

import java.util.List;

/**
 * Answer of /district/getAllCityList: every city with its code.
 */
public class AllCityBean {
    private String code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * No setters, so each entry's name and code come only from the parsed answer.
     */
    public static class DataBean {
        private String name;
        private String code;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }
}
