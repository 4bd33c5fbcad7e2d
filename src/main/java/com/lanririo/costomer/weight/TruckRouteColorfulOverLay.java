package com.lanririo.costomer.weight;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.TruckPath;

import java.util.List;

/**
 * Draws a searched truck route as DrivingRouteOverlay does; a truck path carries no step points
 * here, so its line runs from start to end.
 */
public class TruckRouteColorfulOverLay extends DrivingRouteOverlay {

    public TruckRouteColorfulOverLay(Context context, AMap aMap, TruckPath path, LatLonPoint start,
                                     LatLonPoint end, List<LatLonPoint> throughPoints) {
        // The two-end constructor gives one straight step, which addToMap and zoomToSpan then use.
        super(context, aMap, start, end);
    }
}
