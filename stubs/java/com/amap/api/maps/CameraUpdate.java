/* Stand-in for the AMap map SDK (com.amap.api.maps): a camera change (a zoom step, or bounds to fit). Not the vendor's code. */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {

    final float zoomDelta;
    final LatLngBounds bounds;

    CameraUpdate(float zoomDelta) {
        this.zoomDelta = zoomDelta;
        this.bounds = null;
    }

    CameraUpdate(LatLngBounds bounds) {
        this.zoomDelta = 0;
        this.bounds = bounds;
    }
}
