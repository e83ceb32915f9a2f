/* Stand-in for the AMap map SDK (com.amap.api.maps): builds camera changes. Not the vendor's code. */
package com.amap.api.maps;

public class CameraUpdateFactory {

    public static CameraUpdate zoomIn() {
        return new CameraUpdate(1f);
    }

    public static CameraUpdate zoomOut() {
        return new CameraUpdate(-1f);
    }
}
