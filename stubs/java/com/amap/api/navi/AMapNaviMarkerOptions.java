/* Stand-in for the AMap navigation SDK (com.amap.api.navi): a marker the caller puts on the navigation map. Not the vendor's code. */
package com.amap.api.navi;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.navi.model.NaviLatLng;

public class AMapNaviMarkerOptions {

    private final NaviLatLng position;
    private final BitmapDescriptor bitmapDescriptor;
    private final float zIndex;
    private final String title;

    public AMapNaviMarkerOptions(NaviLatLng position, BitmapDescriptor bitmapDescriptor, float zIndex, String title) {
        this.position = position;
        this.bitmapDescriptor = bitmapDescriptor;
        this.zIndex = zIndex;
        this.title = title;
    }

    public NaviLatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getBitmapDescriptor() {
        return bitmapDescriptor;
    }

    public float getzIndex() {
        return zIndex;
    }

    public String getTitle() {
        return title;
    }
}
