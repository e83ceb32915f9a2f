/*
 * Shows a driving route from the device's current position to a customer coordinate on an embedded
 * map, and starts navigation either in the app or in an external map app. onCreateView reads the
 * destination from the arguments, starts a one-shot location client and registers for route search
 * results. A fix that arrives while locationType is 0 stores the device position and requests a
 * driving route, which onDriveRouteSearched draws. A tap on the navigation button leads through a
 * dialog or popup to signIn, which sets locationType to 1 and restarts location, so the next fix
 * starts navigation instead of searching.
 */
package com.talvotec.module.detail.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvotec.R;
import com.talvotec.module.detail.amap.GPSNaviActivity;
import com.talvotec.module.detail.amap.util.DrivingRouteOverlay;
import com.talvotec.utils.JsonUtils;
import com.talvotec.utils.L;
import com.sensetime.liveness.silent.util.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.components.support.RxAppCompatDialogFragment;

import java.util.List;

/**
 * Serves as both the location listener and the route search listener, so both SDK callbacks land
 * on this fragment.
 */
public class RoutePlannerFragment extends RxAppCompatDialogFragment implements AMapLocationListener, RouteSearch.OnRouteSearchListener {
    @BindView(R.id.navi_view)
    TextureMapView mRouteMapView;

    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it.
     */
    Unbinder unbinder;

    private AMap mAmap;
    private DriveRouteResult mDriveRouteResult;
    /**
     * Set from each fix that plans a route and used as the route origin.
     */
    LatLonPoint mStartPoint;
    /**
     * Fixed once in onCreateView from the argument strings and never changed afterwards.
     */
    private LatLonPoint mEndPoint;
    // 客户经纬度
    private String hsicrmLongitude;
    /**
     * Kept as strings: parsed to doubles for the end point and the first external app's URI, but
     * inserted unchanged into the other URIs and the in-app navigation extras.
     */
    private String hsicrmLatitude;
    // 当前人员经纬度
    private double latitude;
    /**
     * Only a route-planning fix (locationType 0) writes these; until then they hold 0.0.
     */
    private double longitude;
    private PopupWindow mPopupWindow;
    /**
     * Both defaults are overwritten by Bundle.getString in onCreateView, which yields null when
     * the two-argument newInstance built the fragment.
     */
    private String workId = "";
    private String storagelocation = "";
    //声明AMapLocationClient类对象
    public AMapLocationClient mlocationClient;
    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;

    private RouteSearch mRouteSearch;

    /**
     * Chooses the navigation target: 0 opens GPSNaviActivity, 1 to 3 open external map apps by
     * URI; it is set only after the permission is granted.
     */
    private int naviType = 0;
    /**
     * 0 makes the next fix plan a route and 1 makes it start navigation; nothing in this class
     * sets it back to 0.
     */
    public int locationType = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_route_planner, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The map view must get onCreate with the saved state before getMap, and the later
        // lifecycle methods keep forwarding to it.
        mRouteMapView.onCreate(savedInstanceState);
        mAmap = mRouteMapView.getMap();
        mAmap.getUiSettings().setZoomControlsEnabled(false); // 地图缩放按钮
        Bundle arguments = getArguments();
        // The arguments must exist and both coordinates must parse as numbers, otherwise
        // parseDouble below throws.
        hsicrmLongitude = arguments.getString("hsicrm_longitude");
        hsicrmLatitude = arguments.getString("hsicrm_latitude");
        workId = arguments.getString("work_id");
        storagelocation = arguments.getString("storage_location");
        // LatLonPoint takes latitude first: arguments longitude "120.3" and latitude "36.1" give
        // the point (36.1, 120.3).
        mEndPoint = new LatLonPoint(Double.parseDouble(hsicrmLatitude), Double.parseDouble(hsicrmLongitude));
        //初始化定位
        initLocation();
        // The first fix, started just above, reaches onLocationChanged, which needs this search
        // object.
        mRouteSearch = new RouteSearch(getContext());
        mRouteSearch.setRouteSearchListener(this);
        return view;
    }

    @OnClick(R.id.navigation)
    public void onViewClick(View view) {
        // Only the navigation button is bound to this method, so the switch has one case.
        switch (view.getId()) {
            case R.id.navigation:
                List<String> hasMap = JsonUtils.hasMap(getActivity());
                // 未安装任何第三方地图
                if (hasMap.size() == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                            .setTitle("确认")
                            .setMessage("是否开启地图导航？")
                            .setPositiveButton("是", (dialog, which) -> {
                                VdsAgent.lambdaOnDialogClick(dialog, which);
                                signIn(1, 0);
                            })
                            .setNegativeButton("否", (dialog, which) -> {
                                VdsAgent.lambdaOnDialogClick(dialog, which);
                                dialog.dismiss();
                            });
                    AlertDialog alertDialog = builder.show();
                    VdsAgent.showAlertDialogBuilder(builder, alertDialog);
                } else {
                    showChooseMap(hasMap);
                }
                break;
        }
    }

    /**
     * 请求定位权限后开始定位
     */
    public void signIn(int locationType, int naviType) {
        // If the permission is refused, nothing happens and naviType and locationType keep their
        // old values.
        new RxPermissions(getActivity())
                .request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(permission -> {
                    if (permission) {
                        this.naviType = naviType;
                        this.locationType = locationType;
                        // Restarts the one-shot client; the new fix reaches onLocationChanged with
                        // locationType now 1, which starts navigation.
                        mlocationClient.startLocation();
                    }
                });
    }

    public void showChooseMap(List<String> hasMap) {
        // Builds the popup only on the first call; later calls reuse it without checking hasMap
        // again.
        if (mPopupWindow == null) {
            View view = View.inflate(getActivity(), R.layout.layout_pop_navi, null);
            mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopupWindow.setContentView(view);
            //获取控件
            View mCancelbt = mPopupWindow.getContentView().findViewById(R.id.map_toast_cancelbt);  //取消按钮
            View mGaodebt = mPopupWindow.getContentView().findViewById(R.id.map_toast_gaodebt);  //高德地图按钮
            View mBaidubt = mPopupWindow.getContentView().findViewById(R.id.map_toast_baidubt);  //百度地图按钮
            View mTencentbt = mPopupWindow.getContentView().findViewById(R.id.map_toast_tencentbt);  //腾讯地图按钮
            View mIn = mPopupWindow.getContentView().findViewById(R.id.map_toast_in);  //自带地图
            View mNaviViewOne = mPopupWindow.getContentView().findViewById(R.id.navi_view_one);
            View mNaviViewTwo = mPopupWindow.getContentView().findViewById(R.id.navi_view_two);
            View mNaviViewThree = mPopupWindow.getContentView().findViewById(R.id.navi_view_three);
            // Each entry is matched by substring against three package names; a match shows that
            // app's button and its divider view, while the in-app entry needs no match.
            for (int i = 0; i < hasMap.size(); i++) {
                if (hasMap.get(i).contains("com.autonavi.minimap")) {   //判断是否包含高德地图包名
                    mGaodebt.setVisibility(View.VISIBLE);  //直接把隐藏的按钮显示出来
                    VdsAgent.onSetViewVisibility(mGaodebt, View.VISIBLE);
                    mNaviViewOne.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mNaviViewOne, View.VISIBLE);
                    continue;
                } else if (hasMap.get(i).contains("com.baidu.BaiduMap")) {   //判断是否包含百度地图包名
                    mBaidubt.setVisibility(View.VISIBLE);    //直接把隐藏的按钮显示出来
                    VdsAgent.onSetViewVisibility(mBaidubt, View.VISIBLE);
                    mNaviViewTwo.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mNaviViewTwo, View.VISIBLE);
                    continue;
                } else if (hasMap.get(i).contains("com.tencent.map")) {   //判断是否包含腾讯地图包名
                    mTencentbt.setVisibility(View.VISIBLE);    //直接把隐藏的按钮显示出来
                    VdsAgent.onSetViewVisibility(mTencentbt, View.VISIBLE);
                    mNaviViewThree.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mNaviViewThree, View.VISIBLE);
                }
            }
            mCancelbt.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                mPopupWindow.dismiss();
            });
            // Each external app button passes its own naviType (1, 2 or 3) and closes the popup;
            // the in-app entry below passes 0.
            mGaodebt.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                signIn(1, 1);
                mPopupWindow.dismiss();
            });
            mBaidubt.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                signIn(1, 2);
                mPopupWindow.dismiss();
            });
            mTencentbt.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                signIn(1, 3);
                mPopupWindow.dismiss();
            });
            mIn.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                signIn(1, 0);
                mPopupWindow.dismiss();
            });
        }
        mPopupWindow.setAnimationStyle(R.style.BottomDialog);    //底部弹出窗口带动画
        // The popup is anchored to the bottom of the activity's content root.
        View contentView = getActivity().findViewById(android.R.id.content);
        mPopupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        VdsAgent.showAtLocation(mPopupWindow, contentView, Gravity.BOTTOM, 0, 0);
        //设置半透明
        mPopupWindow.setOnDismissListener(() -> setBackgroundAlpha(1f));
        setBackgroundAlpha(0.4f);
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // Compares exactly with 1: only the value 1f used on dismiss clears the dim flag, while
        // 0.4f sets it.
        if (bgAlpha == 1) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // The changed attributes take effect only when written back to the window.
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        //初始化client
        mlocationClient = new AMapLocationClient(getContext());
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位回调监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //单次定位
        mLocationOption.setOnceLocation(true);

        //关闭缓存机制
        mLocationOption.setLocationCacheEnable(false);

        //返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置网络请求超时时间
        mLocationOption.setHttpTimeOut(20000);

        // Mock locations are not accepted; with once-location on, each startLocation call gives a
        // single fix to onLocationChanged.
        mLocationOption.setMockEnable(false);

        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }

    /**
     * Only the coordinates are passed, so workId and storagelocation end up null.
     */
    public static RoutePlannerFragment newInstance(String hsicrmLongitude, String hsicrmLatitude) {
        Bundle bundle = new Bundle();
        RoutePlannerFragment routePlannerFragment = new RoutePlannerFragment();
        bundle.putString("hsicrm_longitude", hsicrmLongitude);
        bundle.putString("hsicrm_latitude", hsicrmLatitude);
        routePlannerFragment.setArguments(bundle);
        return routePlannerFragment;
    }

    /**
     * Longitude comes before latitude here, in the same order as the shorter overload.
     */
    public static RoutePlannerFragment newInstance(String hsicrmLongitude, String hsicrmLatitude, String storageLocation, String workId) {
        Bundle bundle = new Bundle();
        RoutePlannerFragment routePlannerFragment = new RoutePlannerFragment();
        bundle.putString("hsicrm_longitude", hsicrmLongitude);
        bundle.putString("hsicrm_latitude", hsicrmLatitude);
        bundle.putString("storage_location", storageLocation);
        bundle.putString("work_id", workId);
        routePlannerFragment.setArguments(bundle);
        return routePlannerFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view does not follow the fragment lifecycle itself, so resume and pause are
        // forwarded to it.
        mRouteMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mRouteMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The check is needed because unbind in onDestroyView sets mRouteMapView to null, and
        // state can still be saved after that.
        if (mRouteMapView != null) {
            mRouteMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map is destroyed before unbind, because unbind sets this field to null.
        mRouteMapView.onDestroy();
        unbinder.unbind();
        // The client is made again by the next onCreateView.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    @Instrumented
    public void onLocationChanged(AMapLocation aMapLocation) {
        VdsAgent.onLocationChanged(this, aMapLocation);
        // Null or failed fixes are dropped with no message, so a failed navigation request gives
        // the user no feedback.
        if (aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            if (locationType == 1) {   //启动导航
                if (naviType == 0) {
                    // Passes the stored current-position doubles (0.0 if no route was planned)
                    // together with the destination strings and the work details.
                    Intent intent = new Intent(getActivity(), GPSNaviActivity.class);
                    intent.putExtra("latitude01", latitude);
                    intent.putExtra("longitude01", longitude);
                    intent.putExtra("latitude", hsicrmLatitude);
                    intent.putExtra("longitude", hsicrmLongitude);
                    intent.putExtra("storagelocation", storagelocation);
                    intent.putExtra("workId", workId);
                    startActivity(intent);

                } else if (naviType == 1) {
                    Intent intent;
                    // Leaves the start coordinates empty and writes the destination through
                    // parseDouble, so "36.10" becomes "36.1" in the URI.
                    intent = new Intent("android.intent.action.VIEW",
                            android.net.Uri.parse("androidamap://route?sourceApplication=appName&" +
                                    "slat=" +
                                    "&slon=" +
                                    "&sname=" + "我的位置" +
                                    "&dlat=" + Double.parseDouble(hsicrmLatitude) +
                                    "&dlon=" + Double.parseDouble(hsicrmLongitude) +
                                    "&dname=" + "目的地" +
                                    "&dev=0&t=2"));
                    startActivity(intent);
                } else if (naviType == 2) {
                    // Inserts the destination strings unchanged as "latitude,longitude".
                    Intent intent = new Intent("android.intent.action.VIEW",
                            android.net.Uri.parse("baidumap://map/geocoder?location=" + hsicrmLatitude + "," + hsicrmLongitude));
                    startActivity(intent); //启动调用
                } else if (naviType == 3) {
                    Intent intent = new Intent("android.intent.action.VIEW",
                            android.net.Uri.parse("qqmap://map/routeplan?type=drive&from=&fromcoord=" +
                                    "&to=目的地&tocoord=" + hsicrmLatitude + "," + hsicrmLongitude + "&policy=0&referer=appName"));
                    startActivity(intent); //启动调用
                }
            } else {
                // Route-planning branch: stores the fix as the current position and origin.
                L.d("ceshi=" + aMapLocation.getLatitude());
                longitude = aMapLocation.getLongitude();
                latitude = aMapLocation.getLatitude();
                //初始化起点
                mStartPoint = new LatLonPoint(latitude, longitude);
                RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
                // Requests driving mode 0 with no waypoints, no avoided areas and no avoided road;
                // the result arrives in onDriveRouteSearched.
                RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");
                mRouteSearch.calculateDriveRouteAsyn(query);
            }
        }
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // Clearing first means a failed search also removes any route drawn earlier.
        mAmap.clear();// 清理地图上的所有覆盖物
        // 1000 is the route search success code; any other code is shown as a raw number below.
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                // Only the first path is drawn; a non-null empty path list matches neither branch
                // here and shows nothing.
                if (result.getPaths().size() > 0) {
                    mDriveRouteResult = result;
                    final DrivePath drivePath = mDriveRouteResult.getPaths().get(0);
                    if (drivePath == null) {
                        return;
                    }
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                            getContext(), mAmap, drivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                    drivingRouteOverlay.setIsColorfulline(true);//是否用颜色展示交通拥堵情况
                    // Removes any overlay this object already drew before adding it again, then
                    // zooms the camera to fit the route.
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                } else if (result != null && result.getPaths() == null) {
                    ToastUtil.show(getActivity(), "对不起，没有搜索到相关数据！");
                }
            } else {
                ToastUtil.show(getActivity(), "对不起，没有搜索到相关数据！");
            }
        } else {
            ToastUtil.show(getActivity(), String.valueOf(errorCode));
        }
    }

    /**
     * Only driving queries are issued, so the bus, ride and walk callbacks stay empty.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }
}
