// Stand-in for AMap search's TruckPath (com.amap.api.services.route): a truck route's length in
// metres. No truck search is ever made by the app, so nothing here produces one.
package com.amap.api.services.route;

public class TruckPath {

    /**
     * This stub always returns 0, while AMap returns the path's length.
     */
    public float getDistance() {
        return 0;
    }
}
