/* Stand-in for the AMap navigation SDK (com.amap.api.navi.enums): whether a parallel or elevated road can be switched to (0 none, 1 on it, 2 beside it). Not the vendor's code. */
package com.amap.api.navi.enums;

public class AMapNaviParallelRoadStatus {

    private final int parallelRoadStatusFlag;
    private final int elevatedRoadStatusFlag;

    public AMapNaviParallelRoadStatus(int parallelRoadStatusFlag, int elevatedRoadStatusFlag) {
        this.parallelRoadStatusFlag = parallelRoadStatusFlag;
        this.elevatedRoadStatusFlag = elevatedRoadStatusFlag;
    }

    public int getmParallelRoadStatusFlag() {
        return parallelRoadStatusFlag;
    }

    public int getmElevatedRoadStatusFlag() {
        return elevatedRoadStatusFlag;
    }
}
