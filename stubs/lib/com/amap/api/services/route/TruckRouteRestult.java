// Stand-in for AMap search's TruckRouteRestult (sic; com.amap.api.services.route): the truck
// paths between a start and a target point. Only its type is needed: no truck search is made, so
// none is ever produced and its getters have nothing to give.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class TruckRouteRestult {

    /**
     * This stub always returns null, while AMap returns the result's paths.
     */
    public List<TruckPath> getPaths() {
        return null;
    }

    public LatLonPoint getStartPos() {
        return null;
    }

    public LatLonPoint getTargetPos() {
        return null;
    }
}
