// Stand-in for AMap search's RideRouteResult (com.amap.api.services.route): the result type of a ride route
// search. The app never makes one, so it is a bare type.
package com.amap.api.services.route;

public class RideRouteResult {

    RideRouteResult() {
    }
}
