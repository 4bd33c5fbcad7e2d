/*
 * Turns a route into one point list per step at construction. addToMap draws all steps as one
 * polyline with start, end and optional node markers and keeps their handles; removeFromMap takes
 * those handles off, and zoomToSpan fits the camera to the same points. The two-end constructor
 * makes a straight start-to-end line, which the path constructor replaces with the real steps.
 */
package com.lanririo.costomer.weight;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.lanririo.costomer.R;
import com.lanririo.costomer.util.AMapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a searched drive route on the map: the line through its steps' points, a start (发) and
 * an end (收) marker, and with node icons a marker where each step begins.
 */
public class DrivingRouteOverlay {
    private final AMap aMap;
    private final int color;
    private final List<List<LatLng>> steps = new ArrayList<>();
    private final LatLng start, end;
    /**
     * Holds every marker that any addToMap call adds, so removeFromMap can take them all off.
     */
    private final List<Marker> markers = new ArrayList<>();
    private Polyline polyline;
    private boolean nodeIconVisible = true;

    public DrivingRouteOverlay(Context context, AMap aMap, DrivePath path, LatLonPoint start,
                               LatLonPoint end, List<LatLonPoint> throughPoints) {
        this(context, aMap, start, end);
        // this(...) already stored the straight start-end line; without clearing it, the drawn
        // route would first jump straight from start to end.
        steps.clear();
        for (DriveStep step : path.getSteps()) {
            List<LatLng> points = new ArrayList<>();
            for (LatLonPoint p : step.getPolyline()) points.add(AMapUtil.convertToLatLng(p));
            steps.add(points);
        }
    }

    /** A route known only by its two ends: one straight step. */
    DrivingRouteOverlay(Context context, AMap aMap, LatLonPoint start, LatLonPoint end) {
        this.aMap = aMap;
        color = context.getResources().getColor(R.color.color_green2);
        this.start = AMapUtil.convertToLatLng(start);
        this.end = AMapUtil.convertToLatLng(end);
        List<LatLng> line = new ArrayList<>();
        line.add(this.start);
        line.add(this.end);
        steps.add(line);
    }

    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
    }

    /** The search answers no traffic, so the line has one colour either way. */
    public void setIsColorfulline(boolean colorful) {
    }

    public void addToMap() {
        PolylineOptions options = new PolylineOptions().width(12).color(color);
        for (List<LatLng> step : steps) {
            // All steps join into one polyline, so each step's last point links straight to the
            // next step's first point.
            options.addAll(step);
            // The identity check skips only the first step, whose beginning the 发 marker covers;
            // for example, three steps give node markers at the starts of steps 2 and 3.
            if (nodeIconVisible && step != steps.get(0)) {
                markers.add(aMap.addMarker(new MarkerOptions().position(step.get(0))));
            }
        }
        polyline = aMap.addPolyline(options);
        markers.add(aMap.addMarker(new MarkerOptions().position(start)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_fa))));
        markers.add(aMap.addMarker(new MarkerOptions().position(end)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_shou))));
    }

    public void removeFromMap() {
        if (polyline != null) polyline.remove();
        for (Marker marker : markers) marker.remove();
        markers.clear();
    }

    /** Moves the camera so the whole route is in view. */
    public void zoomToSpan() {
        // The bounds take the two ends as well as every step point, and the 100 px padding below
        // keeps the markers off the screen edge.
        LatLngBounds.Builder bounds = LatLngBounds.builder().include(start).include(end);
        for (List<LatLng> step : steps) {
            for (LatLng p : step) bounds.include(p);
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 100));
    }
}
