/* Stand-in for the AMap navigation SDK (com.amap.api.navi): what the navigation page reports to its caller. Not the vendor's code. */
package com.amap.api.navi;

public interface INaviInfoCallback {

    void onStrategyChanged(int strategy);

    void onScaleAutoChanged(boolean autoChange);

    void onDayAndNightModeChanged(int mode);

    void onNaviDirectionChanged(int direction);

    void onBroadcastModeChanged(int mode);

    void onStopSpeaking();

    void onExitPage(int type);

    void onMapTypeChanged(int mapType);
}
