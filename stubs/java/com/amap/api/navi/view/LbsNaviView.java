/* Stand-in for the AMap navigation SDK (com.amap.api.navi.view): the navigation page's view. Its controller builds the
   page's map and controls inside it; the view hands the controller its lifecycle and layout. Not the vendor's code. */
package com.amap.api.navi.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.amap.api.col.navi.NaviViewController;
import com.amap.api.navi.AmapRouteActivity;

public class LbsNaviView extends FrameLayout {

    private final NaviViewController controller;

    public LbsNaviView(Context context) {
        super(context);
        controller = new NaviViewController(this);
    }

    public void onCreate(AmapRouteActivity activity, Bundle savedInstanceState) {
        controller.initNavi(activity, savedInstanceState);
    }

    public void onResume() {
        controller.resumeView();
    }

    public void onPause() {
        controller.pauseView();
    }

    public void onSaveInstanceState(Bundle outState) {
        controller.saveState(outState);
    }

    public void onDestroy() {
        controller.destroyView();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        controller.onConfigChanged();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        controller.layoutMapView();
    }
}
