// Stand-in for AMap search's BusRouteResult (com.amap.api.services.route): the result type of a bus route
// search. The app never makes one, so it is a bare type.
package com.amap.api.services.route;

public class BusRouteResult {

    BusRouteResult() {
    }
}
