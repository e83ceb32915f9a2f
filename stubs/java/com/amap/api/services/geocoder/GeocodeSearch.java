/* Stand-in for the AMap search SDK (com.amap.api.services.geocoder): turns a point into an address from the location setting, answered on the main looper. Not the vendor's code. */
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.location.LocationSetting;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.SearchMath;

import java.util.Locale;

public class GeocodeSearch {

    /** Coordinate type of the map's own system. */
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * A point within the query radius of the setting's position gets the setting's address;
     * another point gets the setting's province, city and district with its coordinates.
     */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final OnGeocodeSearchListener target = listener;
        SearchMath.post(new Runnable() {
            @Override
            public void run() {
                if (target == null) {
                    return;
                }
                if (query == null || query.getPoint() == null) {
                    target.onRegeocodeSearched(null, SearchMath.CODE_INVALID_PARAMS);
                    return;
                }
                LatLonPoint point = query.getPoint();
                LatLonPoint here = new LatLonPoint(LocationSetting.latitude(), LocationSetting.longitude());
                String text;
                if (SearchMath.distance(point, here) <= Math.max(query.getRadius(), 1f)) {
                    text = LocationSetting.address();
                } else {
                    String[] parts = LocationSetting.addressParts();
                    String region = parts[0].equals(parts[1]) ? parts[1] + parts[2] : parts[0] + parts[1] + parts[2];
                    text = String.format(Locale.US, "%s(%.6f,%.6f)附近", region,
                            point.getLatitude(), point.getLongitude());
                }
                target.onRegeocodeSearched(new RegeocodeResult(new RegeocodeAddress(text)),
                        SearchMath.CODE_SUCCESS);
            }
        });
    }
}
