/* Stand-in for the AMap navigation SDK (com.amap.api.navi): the engine's switches. Not the vendor's code. */
package com.amap.api.navi;

public class NaviSetting {

    private boolean screenAlwaysBright = true;
    private boolean trafficInfoUpdateEnabled = true;
    private boolean cameraInfoUpdateEnabled = true;

    /** The simulated route has no road after the next one to show. */
    public boolean isOpenNextRoadInfo() {
        return false;
    }

    public void setScreenAlwaysBright(boolean enabled) {
        this.screenAlwaysBright = enabled;
    }

    public void setTrafficInfoUpdateEnabled(boolean enabled) {
        this.trafficInfoUpdateEnabled = enabled;
    }

    public void setCameraInfoUpdateEnabled(boolean enabled) {
        this.cameraInfoUpdateEnabled = enabled;
    }
}
