/* Stand-in for the AMap search SDK (com.amap.api.services.core): distance maths and main-looper delivery shared by the search stand-ins. Not the vendor's code. */
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

public final class SearchMath {

    /** Result code of a successful search. */
    public static final int CODE_SUCCESS = 1000;
    /** Result code of a request with missing or wrong parameters. */
    public static final int CODE_INVALID_PARAMS = 1901;

    private SearchMath() {
    }

    /** Great-circle distance in metres. */
    public static float distance(LatLonPoint from, LatLonPoint to) {
        return AMapUtils.calculateLineDistance(new LatLng(from.getLatitude(), from.getLongitude()),
                new LatLng(to.getLatitude(), to.getLongitude()));
    }

    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
