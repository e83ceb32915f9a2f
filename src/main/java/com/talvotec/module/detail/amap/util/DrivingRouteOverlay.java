package com.talvotec.module.detail.amap.util;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a driving path on a map: a marker at the start, at the end and at each through point, a line for each step of
 * the path (with a marker at each step's start while node icons are shown), and a camera move that shows it all.
 */
public class DrivingRouteOverlay {

    private static final int LINE_COLOR = Color.parseColor("#537EDC");
    /** The colour of a step whose traffic is not known; the search gives no traffic for the steps. */
    private static final int UNKNOWN_TRAFFIC_COLOR = Color.parseColor("#8FA8E8");
    private static final float LINE_WIDTH = 18f;
    private static final int SPAN_PADDING = 100;

    private final AMap mAMap;
    private final DrivePath mDrivePath;
    private final LatLng mStartPoint;
    private final LatLng mEndPoint;
    private final List<LatLonPoint> mThroughPoints;
    private final List<Marker> mMarkers = new ArrayList<>();
    private final List<Polyline> mPolylines = new ArrayList<>();
    private boolean mNodeIconVisible = true;
    private boolean mColorfulLine;

    public DrivingRouteOverlay(Context context, AMap amap, DrivePath path, LatLonPoint start, LatLonPoint end,
                               List<LatLonPoint> throughPoints) {
        mAMap = amap;
        mDrivePath = path;
        mStartPoint = toLatLng(start);
        mEndPoint = toLatLng(end);
        mThroughPoints = throughPoints;
    }

    public void setNodeIconVisibility(boolean visible) {
        mNodeIconVisible = visible;
    }

    /** True draws each step in the colour of its traffic. */
    public void setIsColorfulline(boolean colorful) {
        mColorfulLine = colorful;
    }

    public void addToMap() {
        mMarkers.add(mAMap.addMarker(new MarkerOptions().position(mStartPoint).title("起点")));
        mMarkers.add(mAMap.addMarker(new MarkerOptions().position(mEndPoint).title("终点")));
        if (mThroughPoints != null) {
            for (LatLonPoint point : mThroughPoints) {
                mMarkers.add(mAMap.addMarker(new MarkerOptions().position(toLatLng(point)).title("途经点")));
            }
        }
        for (DriveStep step : mDrivePath.getSteps()) {
            List<LatLng> points = new ArrayList<>();
            for (LatLonPoint point : step.getPolyline()) {
                points.add(toLatLng(point));
            }
            if (points.isEmpty()) {
                continue;
            }
            mPolylines.add(mAMap.addPolyline(new PolylineOptions().addAll(points)
                    .color(mColorfulLine ? UNKNOWN_TRAFFIC_COLOR : LINE_COLOR).width(LINE_WIDTH)));
            if (mNodeIconVisible) {
                mMarkers.add(mAMap.addMarker(new MarkerOptions().position(points.get(0))));
            }
        }
    }

    public void removeFromMap() {
        for (Marker marker : mMarkers) {
            marker.remove();
        }
        for (Polyline polyline : mPolylines) {
            polyline.remove();
        }
        mMarkers.clear();
        mPolylines.clear();
    }

    /** Moves the camera so that the start, the end and every step of the path are in view. */
    public void zoomToSpan() {
        LatLngBounds.Builder builder = LatLngBounds.builder().include(mStartPoint).include(mEndPoint);
        for (DriveStep step : mDrivePath.getSteps()) {
            for (LatLonPoint point : step.getPolyline()) {
                builder.include(toLatLng(point));
            }
        }
        mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), SPAN_PADDING));
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
