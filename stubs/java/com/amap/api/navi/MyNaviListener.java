/* Stand-in for the AMap navigation SDK (com.amap.api.navi): the engine's events for its own navigation view. The simulated engine sends the first three; it has no lanes, crossings, cameras, traffic or voice to report. Not the vendor's code. */
package com.amap.api.navi;

import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.InnerNaviInfo;
import com.amap.api.navi.model.NaviCongestionInfo;
import com.amap.api.navi.model.NaviPath;

public interface MyNaviListener extends AMapNaviListener {

    void onInnerNaviInfoUpdate(InnerNaviInfo info);

    void onUpdateNaviPath();

    void onStopNavi();

    void onInnerNaviInfoUpdate(InnerNaviInfo[] infos);

    void onInitNaviFailure();

    void onCalculateRouteSuccess(int[] routeIds);

    void onCalculateRouteFailure(int errorCode);

    void onEndEmulatorNavi();

    void onReCalculateRouteForYaw();

    void onReCalculateRouteForTrafficJam();

    void onArrivedWayPoint(int index);

    void onGpsOpenStatus(boolean open);

    void onGetNavigationText(String text);

    void onGetNavigationText(int type, String text);

    void showCross(AMapNaviCross cross);

    void hideCross();

    void showModeCross(AMapModelCross cross);

    void hideModeCross();

    void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] background, byte[] recommended);

    void showLaneInfo(AMapLaneInfo laneInfo);

    void hideLaneInfo();

    void notifyParallelRoad(int status);

    void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo info);

    void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] infos);

    void updateCameraInfo(AMapNaviCameraInfo[] infos);

    void updateIntervalCameraInfo(AMapNaviCameraInfo start, AMapNaviCameraInfo end, int status);

    void onServiceAreaUpdate(AMapServiceAreaInfo[] infos);

    void updateAimlessModeStatistics(AimLessModeStat stat);

    void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo info);

    void onPlayRing(int type);

    void onUpdateTmcStatus(NaviCongestionInfo info);

    void onTrafficStatusUpdate();

    void onSelectRouteId(int routeId);

    void updateBackupPath(NaviPath[] paths);

    void onSuggestChangePath(long newPathId, long oldPathId, int saveTime, String roadName);

    void onNaviRouteNotify(AMapNaviRouteNotifyData data);
}
