/* Stand-in for the AMap navigation SDK (com.amap.api.navi.model): a restriction on the route that cannot be avoided. Not the vendor's code. */
package com.amap.api.navi.model;

public class AMapNotAvoidInfo {

    /** Kind of restriction; 0 means none. */
    public int type;
    /** Metres from the car to the restriction. */
    public int distToCar;

    public boolean isValid() {
        return type != 0;
    }

    public static String getLimitText(int type) {
        return type == 0 ? "" : "前方道路限行";
    }
}
