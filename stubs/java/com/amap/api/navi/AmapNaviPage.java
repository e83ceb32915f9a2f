/* Stand-in for the AMap navigation SDK (com.amap.api.navi): the navigation page's settings; no caller callback is registered. Not the vendor's code. */
package com.amap.api.navi;

public class AmapNaviPage {

    private static final AmapNaviPage INSTANCE = new AmapNaviPage();

    private INaviInfoCallback callback;

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    public INaviInfoCallback getCallback() {
        return callback;
    }

    /** 0: the route is calculated online. */
    public int getEngineType() {
        return 0;
    }

    public boolean isSecondActionVisible() {
        return false;
    }

    public boolean isTrafficEnable() {
        return true;
    }

    public boolean isShowCrossImage() {
        return true;
    }

    public boolean isDrawBackUpOverlay() {
        return false;
    }

    /** Exit asks for confirmation first. */
    public boolean showExitNaviDialog() {
        return true;
    }
}
