/* Stand-in for the AMap map SDK (com.amap.api.maps): a camera change (a zoom step). Not the vendor's code. */
package com.amap.api.maps;

public final class CameraUpdate {

    final float zoomDelta;

    CameraUpdate(float zoomDelta) {
        this.zoomDelta = zoomDelta;
    }
}
