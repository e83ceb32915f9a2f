/* Stand-in for the AMap map SDK (com.amap.api.maps): builds camera changes. Not the vendor's code. */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdateFactory {

    public static CameraUpdate zoomIn() {
        return new CameraUpdate(1f);
    }

    public static CameraUpdate zoomOut() {
        return new CameraUpdate(-1f);
    }

    /** Fits the bounds into the view; the padding (pixels) is left to the drawing, which there is none of. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(bounds);
    }

    /** Centres the view on the point and keeps the zoom; nothing is drawn, so the centre is kept nowhere. */
    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(0f);
    }
}
