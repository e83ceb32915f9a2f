/*
 * onCreate builds the foreground notification on Android O and later, then configures the location
 * client with this service as its listener. onStartCommand starts the updates, each successful fix
 * in onLocationChanged becomes one LocationBody posted on an io thread, and onDestroy stops the
 * client. Failed fixes and failed uploads are only logged, with no retry.
 */
package com.talvotec.service.location;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.LocationResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.utils.DateUtils;
import com.talvotec.utils.L;
import com.talvotec.utils.SpUtils;

import java.util.Collections;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Background location report, started by MainActivity after login and stopped at logout: each fix
 * of the location client (one per INTERVAL) is posted to the location service (uploadLocation).
 * From Android O it runs in the foreground, as MainActivity starts it with startForegroundService.
 */
public class LocationService extends Service implements AMapLocationListener {

    /** Time between two reports. */
    public static final long INTERVAL = 60 * 1000;
    /**
     * Channel and notification id of the foreground notification; the id must stay non-zero,
     * because startForeground rejects 0.
     */
    private static final String CHANNEL_ID = "CHANNEL_ID_LOCATION";
    private static final int NOTIFY_ID = 1001;

    private AMapLocationClient locationClient;

    @Override
    public void onCreate() {
        super.onCreate();
        // Before O there is no channel API and no foreground requirement, so there the service
        // runs in the background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "位置上报", NotificationManager.IMPORTANCE_LOW));
            Notification notification = new Notification.Builder(getApplicationContext(), CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle("位置上报中")
                    .build();
            // Called in onCreate so that it comes right after the service is created; a service
            // started with startForegroundService that does not call startForeground in time is
            // stopped with an error.
            startForeground(NOTIFY_ID, notification);
        }
        locationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        // High accuracy with address lookup, so each fix carries the address text that is sent
        // along.
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        option.setInterval(INTERVAL);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start request. START_STICKY asks the system to restart the service after
        // it is killed, which calls this again with a null intent that is not read here.
        locationClient.startLocation();
        return START_STICKY;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A null fix or any error code is dropped, so nothing is sent for that interval.
        if (location == null || location.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
            L.e("location failed: " + (location == null ? "null" : location.getErrorInfo()));
            return;
        }
        LocationBody body = new LocationBody();
        body.setEmployeeNumber(SpUtils.getEnployeeNumber());
        body.setEmployeeName(SpUtils.getEnployeeName());
        body.setLongitude(location.getLongitude());
        body.setLatitude(location.getLatitude());
        body.setAddress(location.getAddress());
        body.setLocationTime(DateUtils.longDataToString(location.getTime()));
        // The endpoint takes a list, but each fix is sent alone in a one-element list.
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_TRACK)
                .uploadLocation(Collections.singletonList(body))
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<LocationResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e("uploadLocation: " + e);
                    }

                    // The reply is ignored; only transport errors are logged.
                    @Override
                    public void onNext(LocationResult locationResult) {
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The client is destroyed first, so no fix arrives after the notification is removed.
        locationClient.onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
