/* Stand-in for the AMap navigation SDK (com.amap.api.navi.model): the route's textures and the map area it is fitted into. Not the vendor's code. */
package com.amap.api.navi.model;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class RouteOverlayOptions {

    private Rect rect;
    private Bitmap smoothTraffic;
    private Bitmap unknownTraffic;
    private Bitmap slowTraffic;
    private Bitmap jamTraffic;
    private Bitmap veryJamTraffic;
    private Bitmap passRoute;

    public Rect getRect() {
        return rect;
    }

    public void setSmoothTraffic(Bitmap bitmap) {
        this.smoothTraffic = bitmap;
    }

    public void setUnknownTraffic(Bitmap bitmap) {
        this.unknownTraffic = bitmap;
    }

    public void setSlowTraffic(Bitmap bitmap) {
        this.slowTraffic = bitmap;
    }

    public void setJamTraffic(Bitmap bitmap) {
        this.jamTraffic = bitmap;
    }

    public void setVeryJamTraffic(Bitmap bitmap) {
        this.veryJamTraffic = bitmap;
    }

    public void setPassRoute(Bitmap bitmap) {
        this.passRoute = bitmap;
    }
}
