/* Stand-in for the AMap navigation SDK (com.amap.api.navi): events of the navigation view and its buttons. Not the vendor's code. */
package com.amap.api.navi;

public interface AMapNaviViewListener {

    void onNaviSetting();

    void onNaviCancel();

    /** Returning true consumes the back click. */
    boolean onNaviBackClick();

    void onNaviMapMode(int mode);

    void onNaviTurnClick();

    void onNextRoadClick();

    void onScanViewButtonClick();

    void onLockMap(boolean locked);

    void onNaviViewLoaded();

    void onMapTypeChanged(int mapType);

    /** 1 follows the car, 2 shows the overview, 3 is free browsing. */
    void onNaviViewShowMode(int showMode);
}
