package com.lanririo.costomer.netty;

/**
 * A driver's position pushed on the position connection.
 */
public class LocationNettyBean {
    /**
     * Filled from the pushed JSON. With no setters, a missing key leaves 0.
     */
    private double longitude;
    private double latitude;

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
