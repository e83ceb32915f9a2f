/* Stand-in for the AMap navigation SDK (com.amap.api.navi.view): the navigation map view. It holds a map, keeps the
   view state (show mode, lock, navi mode, day/night, arrival), runs its zoom/traffic/overview buttons and tells its
   listeners about changes. Nothing is drawn. Not the vendor's code. */
package com.amap.api.navi.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.MyNaviViewListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AbstractNaviView extends FrameLayout {

    public interface OnViewChangeListener {
        void showOrHideCrossImage(boolean show);

        void speedViewShowOrHideIntervalSegment(boolean show, float sectionLength);
    }

    /** Show modes: following the car, overview, free browsing. */
    private static final int SHOW_MODE_LOCK = 1;
    private static final int SHOW_MODE_OVERVIEW = 2;
    private static final int SHOW_MODE_FREE = 3;
    /** Map types reported to onMapTypeChanged. */
    private static final int MAP_TYPE_DAY = 1;
    private static final int MAP_TYPE_NIGHT = 3;

    private final TextureMapView mapView;
    private final List<AMapNaviViewListener> viewListeners = new CopyOnWriteArrayList<>();
    private OnViewChangeListener viewChangeListener;
    private AMap.OnCameraChangeListener cameraChangeListener;
    private AMapNaviViewOptions viewOptions = new AMapNaviViewOptions();
    private TextView speedView;
    private int lockZoom = 18;
    private int lockTilt = 35;
    private int naviMode;
    private int showMode = SHOW_MODE_LOCK;
    private boolean arrivedEnd;
    private boolean trafficLine = true;
    private boolean gpsWeak;
    private boolean loaded;
    private double lockCenterX = 0.5;
    private double lockCenterY = 2 / 3.0;
    private Rect mapPadding;

    public AbstractNaviView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mapView = new TextureMapView(context);
        addView(mapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mapView.getMap().setOnCameraChangeListener(position -> {
            for (AMapNaviViewListener listener : viewListeners) {
                if (listener instanceof MyNaviViewListener) {
                    ((MyNaviViewListener) listener).onCameraChange(position);
                }
            }
            if (cameraChangeListener != null) {
                cameraChangeListener.onCameraChange(position);
            }
        });
    }

    /** The view is loaded once it has been laid out; listeners hear so after that pass. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!loaded) {
            loaded = true;
            post(() -> {
                for (AMapNaviViewListener listener : viewListeners) {
                    listener.onNaviViewLoaded();
                }
            });
        }
    }

    public AMap getMap() {
        return mapView.getMap();
    }

    public void addAMapNaviViewListener(AMapNaviViewListener listener) {
        if (listener != null && !viewListeners.contains(listener)) {
            viewListeners.add(listener);
        }
    }

    public void setNaviViewChangeListener(OnViewChangeListener listener) {
        this.viewChangeListener = listener;
    }

    public void setViewOptions(AMapNaviViewOptions options) {
        if (options != null) {
            this.viewOptions = options;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
    }

    public void onResume() {
        mapView.onResume();
    }

    public void onPause() {
        mapView.onPause();
    }

    public void onSaveInstanceState(Bundle outState) {
        mapView.onSaveInstanceState(outState);
    }

    public void onDestroy() {
        viewListeners.clear();
        mapView.onDestroy();
    }

    public boolean isOrientationLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    // The overlay views: the built-in ones (builtIn true) and the caller's own keep the places
    // their layouts give them.

    public void setZoomInIntersectionView(ZoomInIntersectionView view, boolean builtIn) {
    }

    public void setDirectionView(DirectionView view, boolean builtIn) {
    }

    public void setDriveWayView(DriveWayView view, boolean builtIn) {
    }

    public void setTrafficProgressBar(TrafficProgressBar bar, boolean builtIn) {
    }

    /** The button shows or hides the map's traffic layer. */
    public void setTrafficButtonView(final TrafficButtonView view, boolean builtIn) {
        view.setSelected(getMap().isTrafficEnabled());
        view.setOnClickListener(v -> {
            getMap().setTrafficEnabled(!getMap().isTrafficEnabled());
            view.setSelected(getMap().isTrafficEnabled());
        });
    }

    /** The button switches between the route overview and following the car. */
    public void setOverviewButtonView(OverviewButtonView view, boolean builtIn) {
        view.setOnClickListener(v -> {
            if (isRouteOverviewNow()) {
                recoverLockMode();
            } else {
                displayOverview();
            }
        });
    }

    public void setZoomButtonView(ZoomButtonView view, boolean builtIn) {
        view.getZoomInButton().setOnClickListener(v -> zoomIn());
        view.getZoomOutButton().setOnClickListener(v -> zoomOut());
    }

    public void setNaviSpeed(TextView speedView) {
        this.speedView = speedView;
    }

    public void setSpeed(String speed) {
        if (speedView != null) {
            speedView.setText(speed);
        }
    }

    public void setSpeedViewVisibility(int visibility) {
        if (speedView != null) {
            speedView.setVisibility(visibility);
        }
    }

    public int getLockZoom() {
        return lockZoom;
    }

    public void setLockZoom(int lockZoom) {
        this.lockZoom = lockZoom;
    }

    public int getLockTilt() {
        return lockTilt;
    }

    public void setLockTilt(int lockTilt) {
        this.lockTilt = lockTilt;
    }

    /** 0: north up, 1: heading up. */
    public int getNaviMode() {
        return naviMode;
    }

    public void setNaviMode(int naviMode) {
        this.naviMode = naviMode;
        for (AMapNaviViewListener listener : viewListeners) {
            listener.onNaviMapMode(naviMode);
        }
    }

    public void setMapViewPadding(Rect padding) {
        this.mapPadding = padding;
    }

    public void setCustomizedLockCenter(double x, double y) {
        this.lockCenterX = x;
        this.lockCenterY = y;
    }

    // The traffic bar, speed, lane and crossing views keep their layout places on every
    // orientation.

    public void layoutTMC(boolean landscape, int screenWidth, int screenHeight) {
    }

    public void layoutSpeed(boolean expanded, boolean landscape, int screenWidth) {
    }

    public void resetLaneInfoLocation(boolean expanded, boolean landscape, int screenWidth, int screenHeight) {
    }

    public void layoutIntersectionView(boolean landscape, int screenWidth, int screenHeight) {
    }

    public void showArrowOnRoute(boolean show) {
    }

    public void setCarOverlayVisible(boolean visible) {
    }

    public void setTrafficLightsVisible(boolean visible) {
    }

    public void setRouteMarkerVisible(boolean start, boolean end, boolean via) {
    }

    // Nothing is drawn, so no marker, line or map touch reaches these listeners.

    public void setOnMarkerClickListener(AMap.OnMarkerClickListener listener) {
    }

    public void setOnPolylineClickListener(AMap.OnPolylineClickListener listener) {
    }

    public void setOnMapLoadedListener(AMap.OnMapLoadedListener listener) {
    }

    public void setOnMapTouchListener(AMap.OnMapTouchListener listener) {
    }

    public void setOnCameraChangeListener(AMap.OnCameraChangeListener listener) {
        this.cameraChangeListener = listener;
    }

    public int getShowMode() {
        return showMode;
    }

    public void setShowMode(int showMode) {
        this.showMode = showMode;
        for (AMapNaviViewListener listener : viewListeners) {
            listener.onNaviViewShowMode(showMode);
        }
    }

    public void setCarLock(boolean locked) {
        setShowMode(locked ? SHOW_MODE_LOCK : SHOW_MODE_FREE);
        for (AMapNaviViewListener listener : viewListeners) {
            listener.onLockMap(locked);
        }
    }

    public void displayOverview() {
        setShowMode(SHOW_MODE_OVERVIEW);
    }

    public void recoverLockMode() {
        setShowMode(SHOW_MODE_LOCK);
    }

    public boolean isRouteOverviewNow() {
        return showMode == SHOW_MODE_OVERVIEW;
    }

    public boolean isTrafficLine() {
        return trafficLine;
    }

    public void setTrafficLine(boolean trafficLine) {
        this.trafficLine = trafficLine;
    }

    public void zoomIn() {
        getMap().animateCamera(CameraUpdateFactory.zoomIn());
    }

    public void zoomOut() {
        getMap().animateCamera(CameraUpdateFactory.zoomOut());
    }

    /** Day or night as the options say; automatic mode keeps the day look. */
    public void updateDayNightMode() {
        // Night is reported only when automatic mode is off and the night option is set. With
        // automatic mode on, this stub always reports the day type, unlike the SDK's navigation
        // view, which switches between day and night by the time of day.
        boolean night = !viewOptions.isAutoNaviViewNightMode() && viewOptions.isNaviNight();
        for (AMapNaviViewListener listener : viewListeners) {
            listener.onMapTypeChanged(night ? MAP_TYPE_NIGHT : MAP_TYPE_DAY);
        }
    }

    /** The scale follows the speed only on a drawn map. */
    public void updateAutoChangeZoom() {
    }

    public void updateGPSStrength(boolean weak) {
        this.gpsWeak = weak;
    }

    public void onNaviStart() {
        arrivedEnd = false;
    }

    public void onArrivedEnd() {
        arrivedEnd = true;
    }

    public boolean isArrivedEnd() {
        return arrivedEnd;
    }
}
