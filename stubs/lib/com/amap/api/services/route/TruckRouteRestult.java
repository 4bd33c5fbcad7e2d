// Stand-in for AMap search's TruckRouteRestult (sic; com.amap.api.services.route): the truck
// paths between a start and a target point. Only its type is needed: no truck search is made.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class TruckRouteRestult {

    private final LatLonPoint start, target;
    private final List<TruckPath> paths;

    TruckRouteRestult(LatLonPoint start, LatLonPoint target, List<TruckPath> paths) {
        this.start = start;
        this.target = target;
        this.paths = paths;
    }

    public List<TruckPath> getPaths() {
        return paths;
    }

    public LatLonPoint getStartPos() {
        return start;
    }

    public LatLonPoint getTargetPos() {
        return target;
    }
}
