/* Stand-in for the AMap map SDK (com.amap.api.maps): a camera change (a zoom step, bounds to fit, or a point to centre on). Not the vendor's code. */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {

    final float zoomDelta;
    final LatLngBounds bounds;
    final LatLng target;

    CameraUpdate(float zoomDelta) {
        this.zoomDelta = zoomDelta;
        this.bounds = null;
        this.target = null;
    }

    CameraUpdate(LatLngBounds bounds) {
        this.zoomDelta = 0;
        this.bounds = bounds;
        this.target = null;
    }

    CameraUpdate(LatLng target) {
        this.zoomDelta = 0;
        this.bounds = null;
        this.target = target;
    }
}
