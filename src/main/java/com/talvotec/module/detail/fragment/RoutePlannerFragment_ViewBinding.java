/*
 * Binds the fragment's map view field and navigation click handler to views in the inflated
 * layout, and undoes that binding on unbind. ButterKnife.bind in onCreateView creates it, and
 * onDestroyView calls unbind.
 */
package com.talvotec.module.detail.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.talvotec.R;

public class RoutePlannerFragment_ViewBinding implements Unbinder {
  private RoutePlannerFragment target;

  private View navigationView;

  @UiThread
  public RoutePlannerFragment_ViewBinding(final RoutePlannerFragment target, View source) {
    this.target = target;

    View view;
    target.mRouteMapView = (TextureMapView) Utils.findRequiredViewAsType(source, R.id.navi_view, "field 'mRouteMapView'", TextureMapView.class);
    view = Utils.findRequiredView(source, R.id.navigation, "method 'onViewClick'");
    navigationView = view;
    // ButterKnife's debouncing listener ignores repeated taps in quick succession before calling
    // onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoutePlannerFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRouteMapView = null;

    navigationView.setOnClickListener(null);
    navigationView = null;
  }
}
