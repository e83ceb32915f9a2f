/* Stand-in for the AMap navigation SDK (com.amap.api.navi): the navigation view an app puts in its layout. Like the
   engine, it hands its work to its core (com.amap.api.col.l3nst.ix: map and built-in controls); it also holds the
   navigation page (LbsNaviView with its NaviViewController), set up when the hosting activity is the page activity.
   Both get the view's lifecycle, and both listen to AMapNavi themselves. Not the vendor's code. */
package com.amap.api.navi;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.col.l3nst.ix;
import com.amap.api.navi.view.LbsNaviView;

public class AMapNaviView extends FrameLayout {

    private final ix core;
    private final LbsNaviView page;
    private boolean pageCreated;

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
        core = new ix(this, null);
        page = new LbsNaviView(context);
        // Beneath the core's controls, which stay on top.
        addView(page, 0);
    }

    public void onCreate(Bundle savedInstanceState) {
        core.a(savedInstanceState);
        if (getContext() instanceof AmapRouteActivity) {
            page.onCreate((AmapRouteActivity) getContext(), savedInstanceState);
            pageCreated = true;
        }
    }

    public void onResume() {
        core.j();
        if (pageCreated) {
            page.onResume();
        }
    }

    public void onPause() {
        core.k();
        if (pageCreated) {
            page.onPause();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        core.b(outState);
        if (pageCreated) {
            page.onSaveInstanceState(outState);
        }
    }

    public void onDestroy() {
        core.l();
        if (pageCreated) {
            page.onDestroy();
        }
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        core.a(listener);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        core.i();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        core.r();
    }
}
