// Stand-in for AMap search's TruckPath (com.amap.api.services.route): a truck route's length in
// metres. No truck search is ever made by the app, so nothing here produces one.
package com.amap.api.services.route;

public class TruckPath {

    private final float distance;

    TruckPath(float distance) {
        this.distance = distance;
    }

    public float getDistance() {
        return distance;
    }
}
