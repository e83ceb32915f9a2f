/* Stand-in for the AMap navigation SDK (com.amap.api.navi.model): what is left of the route (metres, seconds) and the road the car is on. Not the vendor's code. */
package com.amap.api.navi.model;

public class NaviInfo {

    private final int pathRetainDistance;
    private final int pathRetainTime;
    private final String currentRoadName;

    public NaviInfo(int pathRetainDistance, int pathRetainTime, String currentRoadName) {
        this.pathRetainDistance = pathRetainDistance;
        this.pathRetainTime = pathRetainTime;
        this.currentRoadName = currentRoadName;
    }

    public int getPathRetainDistance() {
        return pathRetainDistance;
    }

    public int getPathRetainTime() {
        return pathRetainTime;
    }

    public String getCurrentRoadName() {
        return currentRoadName;
    }

    /** The simulated route has no restricted road ahead. */
    public AMapNotAvoidInfo getNotAvoidInfo() {
        return null;
    }
}
