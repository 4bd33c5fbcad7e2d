package com.lanririo.costomer.util;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.text.DecimalFormat;

/**
 * Converts between the map's and the search's points, the server's "lng,lat" text, and shown
 * lengths.
 */
public class AMapUtil {

    public static LatLng convertToLatLng(LatLonPoint point) {
        // LatLng takes latitude first.
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /** "lng,lat" as the orders carry their ends. */
    public static LatLonPoint convertToLatLonPoint(String lngLat) {
        String[] parts = lngLat.split(",");
        // The text puts longitude first and LatLonPoint takes latitude first, hence the swap. For
        // example, "120.1,30.2" gives latitude 30.2 and longitude 120.1.
        return new LatLonPoint(Double.parseDouble(parts[1]), Double.parseDouble(parts[0]));
    }

    /** Metres shown in km with one decimal, e.g. "12.3公里". */
    public static String getFriendlyLength2(int meters) {
        return new DecimalFormat("0.0").format(meters / 1000.0) + "公里";
    }
}
