/* Stand-in for the AMap navigation SDK (com.amap.api.navi): the options of the navigation view. Not the vendor's code. */
package com.amap.api.navi;

import android.graphics.Bitmap;

import com.amap.api.navi.model.RouteOverlayOptions;

/**
 * Several getters here return fixed values that no setter changes: true for the layout, route list
 * button, traffic layer, screen brightness, traffic and camera updates; false for the settings
 * menu and automatic overview; null for the button bitmaps; 0 for the map centre. Of the stored
 * options, only night mode, zoom, route overlay and traffic line can be read back.
 */
public class AMapNaviViewOptions {

    private boolean autoNaviViewNightMode = true;
    private boolean naviNight;
    private boolean autoChangeZoom = true;
    private RouteOverlayOptions routeOverlayOptions;
    private boolean trafficLine = true;
    private Bitmap startPointBitmap;
    private Bitmap endPointBitmap;
    private Bitmap carBitmap;
    private boolean realCrossDisplayShow = true;
    private boolean modeCrossDisplayShow = true;
    private boolean eyrieCrossDisplay = true;
    private boolean autoLockCar = true;
    private int leaderLineColor;
    private boolean afterRouteAutoGray;
    private int tilt;
    private boolean drawBackUpOverlay;

    public void setAutoNaviViewNightMode(boolean auto) {
        this.autoNaviViewNightMode = auto;
    }

    public boolean isAutoNaviViewNightMode() {
        return autoNaviViewNightMode;
    }

    public void setNaviNight(boolean night) {
        this.naviNight = night;
    }

    public boolean isNaviNight() {
        return naviNight;
    }

    public void setAutoChangeZoom(boolean auto) {
        this.autoChangeZoom = auto;
    }

    public boolean isAutoChangeZoom() {
        return autoChangeZoom;
    }

    public RouteOverlayOptions getRouteOverlayOptions() {
        return routeOverlayOptions;
    }

    public void setRouteOverlayOptions(RouteOverlayOptions options) {
        this.routeOverlayOptions = options;
    }

    /** The built-in controls are shown. */
    public boolean isLayoutVisible() {
        return true;
    }

    public boolean isRouteListButtonShow() {
        return true;
    }

    public boolean isTrafficLayerEnabled() {
        return true;
    }

    public boolean isScreenAlwaysBright() {
        return true;
    }

    public boolean isTrafficInfoUpdateEnabled() {
        return true;
    }

    public boolean isCameraInfoUpdateEnabled() {
        return true;
    }

    /** The caller supplies no settings screen. */
    public boolean isSettingMenuEnabled() {
        return false;
    }

    public Bitmap getDefaultOverBitmap() {
        return null;
    }

    public Bitmap getPressedOverBitmap() {
        return null;
    }

    public Bitmap getDefaultTrafficBitmap() {
        return null;
    }

    public Bitmap getPressedTrafficBitmap() {
        return null;
    }

    public boolean isTrafficLine() {
        return trafficLine;
    }

    public void setTrafficLine(boolean trafficLine) {
        this.trafficLine = trafficLine;
    }

    /** 0: the view's built-in lock centre is used. */
    public double getMapCenter_X() {
        return 0;
    }

    public double getMapCenter_Y() {
        return 0;
    }

    public boolean isAutoDisplayOverview() {
        return false;
    }

    public void setStartPointBitmap(Bitmap bitmap) {
        this.startPointBitmap = bitmap;
    }

    public void setEndPointBitmap(Bitmap bitmap) {
        this.endPointBitmap = bitmap;
    }

    public void setCarBitmap(Bitmap bitmap) {
        this.carBitmap = bitmap;
    }

    public void setRealCrossDisplayShow(boolean show) {
        this.realCrossDisplayShow = show;
    }

    public void setModeCrossDisplayShow(boolean show) {
        this.modeCrossDisplayShow = show;
    }

    public void setEyrieCrossDisplay(boolean show) {
        this.eyrieCrossDisplay = show;
    }

    public void setAutoLockCar(boolean autoLock) {
        this.autoLockCar = autoLock;
    }

    public void setLeaderLineEnabled(int color) {
        this.leaderLineColor = color;
    }

    public void setAfterRouteAutoGray(boolean gray) {
        this.afterRouteAutoGray = gray;
    }

    public void setTilt(int tilt) {
        this.tilt = tilt;
    }

    public void setDrawBackUpOverlay(boolean draw) {
        this.drawBackUpOverlay = draw;
    }
}
