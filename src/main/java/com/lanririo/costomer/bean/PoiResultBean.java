package com.lanririo.costomer.bean;

import java.io.Serializable;

/**
 * One row of the address choice: a map search result (poiResult, id -1) or an address used before
 * (a saved consignor or receiver, with its id and phone), with its second line, position and city
 * code. Screens hand a chosen one back as the "place" extra.
 */
public class PoiResultBean implements Serializable {
    /**
     * Serializable so a chosen row can travel as the "place" extra between screens.
     */
    private int id;
    private String address;
    private String address2;
    private String phone;
    private boolean poiResult;
    private double lat, lng;
    private String cityId;

    /**
     * The argument order is lat then lng. Callers whose fields run longitude first must pass them
     * swapped. A map search result uses id -1 and poiResult true.
     */
    public PoiResultBean(int id, String address, String address2, String phone, double lat, double lng, String cityId, boolean poiResult) {
        this.id = id;
        this.address = address;
        this.address2 = address2;
        this.phone = phone;
        this.lat = lat;
        this.lng = lng;
        this.cityId = cityId;
        this.poiResult = poiResult;
    }

    public int getId() {
        return id;
    }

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

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getCityId() {
        return cityId;
    }
}
