/* Stand-in for the AMap navigation SDK (com.amap.api.navi): told whether a parallel or elevated road can be switched to. Not the vendor's code. */
package com.amap.api.navi;

import com.amap.api.navi.enums.AMapNaviParallelRoadStatus;

public interface ParallelRoadListener {

    void notifyParallelRoad(AMapNaviParallelRoadStatus status);
}
