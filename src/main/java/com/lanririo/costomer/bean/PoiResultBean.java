package com.lanririo.costomer.bean;

/**
 * One row of the address choice: a map search result (poiResult) or an address used before, with
 * its phone and second line.
 */
public class PoiResultBean {
    private String address;
    private String address2;
    private String phone;
    private boolean poiResult;

    public String getAddress() {
        return address;
    }

    public String getAddress2() {
        return address2;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isPoiResult() {
        return poiResult;
    }
}
