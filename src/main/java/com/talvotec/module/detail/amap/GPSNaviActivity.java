package com.talvotec.module.detail.amap;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.AmapRouteActivity;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.talvotec.R;

import java.util.ArrayList;
import java.util.List;

/**
 * In-app turn-by-turn navigation from the engineer's position to the customer. The starters pass the start as doubles
 * (latitude01, longitude01) and the customer's position as the order's strings (latitude, longitude). The screen is
 * the navigation engine's page activity, so its navigation view shows the page's controls beside its own. Once the
 * engine is ready the route is planned and the navigation starts; exiting from either set of controls closes the
 * screen.
 */
public class GPSNaviActivity extends AmapRouteActivity implements AMapNaviListener, AMapNaviViewListener {

    /** The engine's default driving strategy. */
    private static final int DRIVING_STRATEGY = 0;

    private AMapNaviView mAMapNaviView;
    private AMapNavi mAMapNavi;
    private final List<NaviLatLng> mStartList = new ArrayList<>();
    private final List<NaviLatLng> mEndList = new ArrayList<>();
    /** A recalculated route arrives through the same callback; only the first one starts the navigation. */
    private boolean mNaviStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gps_navi);
        Intent intent = getIntent();
        mStartList.add(new NaviLatLng(intent.getDoubleExtra("latitude01", 0), intent.getDoubleExtra("longitude01", 0)));
        try {
            mEndList.add(new NaviLatLng(Double.parseDouble(intent.getStringExtra("latitude")),
                    Double.parseDouble(intent.getStringExtra("longitude"))));
        } catch (NullPointerException | NumberFormatException e) {
            // An order without a usable position leaves no end point, and the planning fails.
        }
        mAMapNaviView = (AMapNaviView) findViewById(R.id.gps_navi_view);
        mAMapNaviView.onCreate(savedInstanceState);
        mAMapNaviView.setAMapNaviViewListener(this);
        mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        mAMapNavi.addAMapNaviListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAMapNaviView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAMapNaviView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mAMapNaviView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        mAMapNaviView.onDestroy();
        mAMapNavi.stopNavi();
        mAMapNavi.removeAMapNaviListener(this);
        super.onDestroy();
    }

    @Override
    public void onInitNaviSuccess() {
        mAMapNavi.calculateDriveRoute(mStartList, mEndList, null, DRIVING_STRATEGY);
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult result) {
        if (!mNaviStarted) {
            mNaviStarted = true;
            mAMapNavi.startNavi(NaviType.GPS);
        }
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult result) {
        if (!mNaviStarted) {
            Toast.makeText(this, "路线规划失败", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onStartNavi(int type) {
    }

    @Override
    public void onGpsSignalWeak(boolean weak) {
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo info) {
    }

    @Override
    public void onArriveDestination() {
    }

    @Override
    public void onNaviCancel() {
        finish();
    }

    @Override
    public boolean onNaviBackClick() {
        return false;
    }

    @Override
    public void onNaviSetting() {
    }

    @Override
    public void onNaviMapMode(int mode) {
    }

    @Override
    public void onNaviTurnClick() {
    }

    @Override
    public void onNextRoadClick() {
    }

    @Override
    public void onScanViewButtonClick() {
    }

    @Override
    public void onLockMap(boolean locked) {
    }

    @Override
    public void onNaviViewLoaded() {
    }

    @Override
    public void onMapTypeChanged(int mapType) {
    }

    @Override
    public void onNaviViewShowMode(int showMode) {
    }
}
