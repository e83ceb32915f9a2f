/* Stand-in for the AMap navigation SDK (com.amap.api.navi): the navigation engine. It drives a simulated car along the
   great-circle line from the start to the end point at the set speed, reporting once a second on the main looper. Not the vendor's code. */
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.enums.AMapNaviParallelRoadStatus;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.InnerNaviInfo;
import com.amap.api.navi.model.NaviLatLng;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMapNavi {

    /** Error codes of AMapCalcRouteResult. */
    public static final int CALCULATE_OK = 1;
    public static final int CALCULATE_NO_POINTS = 2;

    private static final long TICK_MS = 1000;

    private static AMapNavi instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new CopyOnWriteArrayList<>();
    private final List<ParallelRoadListener> parallelRoadListeners = new CopyOnWriteArrayList<>();
    private final NaviSetting naviSetting = new NaviSetting();
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            advance();
        }
    };

    /** Length of the calculated route in metres; 0 while there is none. */
    private double routeLength;
    private double travelled;
    private int naviType;
    private boolean running;
    private int speedKmh = 80;
    private int broadcastMode = 2;
    private boolean speaking;

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    public NaviSetting getNaviSetting() {
        return naviSetting;
    }

    /** The engine is ready at once; a new listener hears so on the next loop. */
    public void addAMapNaviListener(final AMapNaviListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    listener.onInitNaviSuccess();
                }
            }
        });
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    public void addParallelRoadListener(ParallelRoadListener listener) {
        if (listener != null && !parallelRoadListeners.contains(listener)) {
            parallelRoadListeners.add(listener);
        }
    }

    public void removeParallelRoadListener(ParallelRoadListener listener) {
        parallelRoadListeners.remove(listener);
    }

    /** Plans the route from the first start point to the first end point; way points are not used. */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints,
                                       int strategy) {
        stopRunning();
        if (from == null || from.isEmpty() || to == null || to.isEmpty()) {
            routeLength = 0;
            final AMapCalcRouteResult failure = new AMapCalcRouteResult(CALCULATE_NO_POINTS);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (AMapNaviListener listener : listeners) {
                        listener.onCalculateRouteFailure(failure);
                    }
                }
            });
            return false;
        }
        NaviLatLng start = from.get(0);
        NaviLatLng end = to.get(0);
        routeLength = AMapUtils.calculateLineDistance(new LatLng(start.getLatitude(), start.getLongitude()),
                new LatLng(end.getLatitude(), end.getLongitude()));
        travelled = 0;
        postRouteCalculated();
        return true;
    }

    /** Plans again from where the car is; on the straight route that is the rest of the same line. */
    public boolean reCalculateRoute(int strategy) {
        if (routeLength <= 0) {
            return false;
        }
        postRouteCalculated();
        return true;
    }

    public boolean startNavi(final int type) {
        if (routeLength <= 0) {
            return false;
        }
        naviType = type;
        travelled = 0;
        running = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : listeners) {
                    listener.onStartNavi(type);
                    listener.onGpsSignalWeak(false);
                }
                // A straight line has neither a parallel nor an elevated road beside it.
                AMapNaviParallelRoadStatus status = new AMapNaviParallelRoadStatus(0, 0);
                for (ParallelRoadListener listener : parallelRoadListeners) {
                    listener.notifyParallelRoad(status);
                }
            }
        });
        handler.postDelayed(tick, TICK_MS);
        return true;
    }

    public void pauseNavi() {
        stopRunning();
    }

    public void resumeNavi() {
        if (routeLength > 0 && travelled < routeLength && !running) {
            running = true;
            handler.postDelayed(tick, TICK_MS);
        }
    }

    public void stopNavi() {
        stopRunning();
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : listeners) {
                    if (listener instanceof MyNaviListener) {
                        ((MyNaviListener) listener).onStopNavi();
                    }
                }
            }
        });
    }

    /** Speed of the simulated car in km/h. */
    public void setEmulatorNaviSpeed(int speed) {
        if (speed > 0) {
            this.speedKmh = speed;
        }
    }

    /** There is no parallel road on the simulated route to switch to. */
    public void switchParallelRoad(int type) {
    }

    public int getNaviType() {
        return naviType;
    }

    /** 0: routes are planned online. */
    public int getEngineType() {
        return 0;
    }

    /** No voice is built in here. */
    public boolean getIsUseInnerVoice() {
        return false;
    }

    public void startSpeak() {
        speaking = true;
    }

    public void stopSpeak() {
        speaking = false;
    }

    public void setBroadcastMode(int mode) {
        this.broadcastMode = mode;
    }

    private void stopRunning() {
        running = false;
        handler.removeCallbacks(tick);
    }

    private void postRouteCalculated() {
        final AMapCalcRouteResult result = new AMapCalcRouteResult(CALCULATE_OK);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : listeners) {
                    listener.onCalculateRouteSuccess(result);
                    if (listener instanceof MyNaviListener) {
                        ((MyNaviListener) listener).onUpdateNaviPath();
                    }
                }
            }
        });
    }

    /** One second of driving: the car moves on by its speed and every listener hears where it is. */
    private void advance() {
        if (!running) {
            return;
        }
        double metresPerSecond = speedKmh / 3.6;
        travelled = Math.min(routeLength, travelled + metresPerSecond * TICK_MS / 1000.0);
        int remaining = (int) Math.round(routeLength - travelled);
        int remainingTime = (int) Math.round((routeLength - travelled) / metresPerSecond);
        AMapNaviLocation location = new AMapNaviLocation(speedKmh);
        // The straight route has no road names and no turns (icon type 0).
        InnerNaviInfo info = new InnerNaviInfo(remaining, remainingTime, "", 0);
        for (AMapNaviListener listener : listeners) {
            listener.onLocationChange(location);
            listener.onNaviInfoUpdate(info);
            if (listener instanceof MyNaviListener) {
                ((MyNaviListener) listener).onInnerNaviInfoUpdate(info);
            }
        }
        if (remaining <= 0) {
            running = false;
            for (AMapNaviListener listener : listeners) {
                listener.onArriveDestination();
            }
        } else {
            handler.postDelayed(tick, TICK_MS);
        }
    }
}
