/* Stand-in for the AMap location SDK (com.amap.api.location): the options of a location client. Not the vendor's code. */
package com.amap.api.location;

public class AMapLocationClientOption {

    /**
     * Only Hight_Accuracy exists here. The SDK's enum also has Battery_Saving and Device_Sensors.
     */
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    /**
     * Mode, cache, timeout and mock settings are only stored here, and nothing reads them.
     */
    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private boolean onceLocation;
    private boolean locationCacheEnable = true;
    private boolean needAddress = true;
    private long httpTimeOut = 30000;
    private long interval = 2000;
    private boolean mockEnable;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.locationMode = mode;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        this.onceLocation = once;
        return this;
    }

    public void setLocationCacheEnable(boolean enable) {
        this.locationCacheEnable = enable;
    }

    public AMapLocationClientOption setNeedAddress(boolean need) {
        this.needAddress = need;
        return this;
    }

    public void setHttpTimeOut(long millis) {
        this.httpTimeOut = millis;
    }

    public AMapLocationClientOption setInterval(long millis) {
        this.interval = millis;
        return this;
    }

    public AMapLocationClientOption setMockEnable(boolean enable) {
        this.mockEnable = enable;
        return this;
    }

    boolean isOnceLocation() {
        return onceLocation;
    }

    boolean isNeedAddress() {
        return needAddress;
    }

    long getInterval() {
        return interval;
    }
}
