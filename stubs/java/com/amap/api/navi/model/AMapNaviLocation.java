/* Stand-in for the AMap navigation SDK (com.amap.api.navi.model): a position report of the car; speed in km/h. Not the vendor's code. */
package com.amap.api.navi.model;

public class AMapNaviLocation {

    private final float speed;

    public AMapNaviLocation(float speed) {
        this.speed = speed;
    }

    public float getSpeed() {
        return speed;
    }
}
