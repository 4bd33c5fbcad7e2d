// Stand-in for AMap search's WalkRouteResult (com.amap.api.services.route): the result type of a walk route
// search. The app never makes one, so it is a bare type.
package com.amap.api.services.route;

public class WalkRouteResult {

    WalkRouteResult() {
    }
}
