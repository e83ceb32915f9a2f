/* Stand-in for an internal class of the AMap navigation SDK (com.amap.api.col.navi): the navigation page's engine
   listener. It passes the engine's events on to the page's controller and map view. Not the vendor's code. */
package com.amap.api.col.navi;

import android.content.Context;

import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.ParallelRoadListener;
import com.amap.api.navi.enums.AMapNaviParallelRoadStatus;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.view.AbstractNaviView;

public class fw implements AMapNaviListener, ParallelRoadListener {

    /** The tag under which the controller shows its recalculation dialog. */
    private static final String RECALCULATE_DIALOG = "loadingFragment";

    private Context context;
    private AbstractNaviView naviView;
    private NaviViewController controller;

    public fw(Context context, AbstractNaviView naviView, NaviViewController controller) {
        this.context = context;
        this.naviView = naviView;
        this.controller = controller;
    }

    /** Lets go of the page; later events are ignored. */
    public void a() {
        context = null;
        naviView = null;
        controller = null;
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult result) {
        if (controller != null) {
            controller.naviActivity.removeLoadingDialog(RECALCULATE_DIALOG);
        }
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult result) {
        if (controller != null) {
            controller.naviActivity.removeLoadingDialog(RECALCULATE_DIALOG);
            hf.a(context, "路线规划失败");
        }
    }

    @Override
    public void onStartNavi(int type) {
        if (controller != null) {
            controller.naviType = type;
            controller.refreshLayoutState();
            controller.startNavi();
        }
    }

    @Override
    public void onGpsSignalWeak(boolean weak) {
        if (controller != null) {
            controller.updateGpsStatus(!weak);
            controller.landInfoLayout.updateGpsStatus(weak);
            controller.portInfoLayout.updateGpsStatus(weak);
        }
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
        if (naviView != null) {
            int speed = (int) location.getSpeed();
            naviView.setSpeed(speed < 0 ? "--" : String.valueOf(speed));
        }
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo info) {
        if (controller == null) {
            return;
        }
        controller.remainingTextPortrait.setText("剩余");
        controller.remainingDistanceText.setText(iq.a(info.getPathRetainDistance()));
        controller.remainingTimeText.setText(iq.c(info.getPathRetainTime()));
        controller.roadNameText.setText(info.getCurrentRoadName());
        controller.updateRoadNameVisibility();
        controller.landInfoLayout.updateNaviInfo(info);
        controller.portInfoLayout.updateNaviInfo(info);
        controller.updateNotAvoidInfo(info);
    }

    @Override
    public void onArriveDestination() {
        if (controller != null) {
            controller.showArrivedState();
        }
    }

    @Override
    public void notifyParallelRoad(AMapNaviParallelRoadStatus status) {
        if (controller != null) {
            controller.updateParallelRoads(status);
        }
    }
}
