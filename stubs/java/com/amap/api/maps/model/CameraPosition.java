/* Stand-in for the AMap map SDK (com.amap.api.maps.model): the camera's zoom level. Not the vendor's code. */
package com.amap.api.maps.model;

public final class CameraPosition {

    public final float zoom;

    public CameraPosition(float zoom) {
        this.zoom = zoom;
    }
}
