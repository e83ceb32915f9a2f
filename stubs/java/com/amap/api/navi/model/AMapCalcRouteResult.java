/* Stand-in for the AMap navigation SDK (com.amap.api.navi.model): the outcome of a route calculation. Not the vendor's code. */
package com.amap.api.navi.model;

public class AMapCalcRouteResult {

    private final int errorCode;

    public AMapCalcRouteResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
