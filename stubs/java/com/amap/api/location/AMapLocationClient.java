/* Stand-in for the AMap location SDK (com.amap.api.location): reports the position of the location setting on the main looper. Not the vendor's code. */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * startLocation posts one fix from {@link LocationSetting} to the listener on the main looper,
 * then one each interval unless the option asks for a single fix. stopLocation and onDestroy stop
 * the updates.
 */
public class AMapLocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocationListener target = listener;
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, Math.max(1000, option.getInterval()));
            }
            if (target != null) {
                target.onLocationChanged(currentFix());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option == null ? new AMapLocationClientOption() : option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        started = true;
        handler.post(report);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation currentFix() {
        AMapLocation location = new AMapLocation("lbs");
        location.setLatitude(LocationSetting.latitude());
        location.setLongitude(LocationSetting.longitude());
        location.setAccuracy(30f);
        location.setTime(System.currentTimeMillis());
        if (option.isNeedAddress()) {
            String[] parts = LocationSetting.addressParts();
            location.setAddress(LocationSetting.address());
            location.setProvince(parts[0]);
            location.setCity(parts[1]);
            location.setDistrict(parts[2]);
        }
        return location;
    }
}
