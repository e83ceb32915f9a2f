/* Stand-in for the AMap navigation SDK (com.amap.api.navi.model): a notice about the route ahead. Not the vendor's code. */
package com.amap.api.navi.model;

public class AMapNaviRouteNotifyData {

    private final int notifyType;

    public AMapNaviRouteNotifyData(int notifyType) {
        this.notifyType = notifyType;
    }

    public int getNotifyType() {
        return notifyType;
    }
}
