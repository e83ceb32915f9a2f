/*
 * Wires a ServiceUpLoadHistoryActivity's history list and refresh layout: the constructors find
 * both views and write them into the activity, and unbind sets them back to null.
 */
package com.talvotec.module.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvotec.R;

/**
 * Binds the upload-history list and its refresh layout of a ServiceUpLoadHistoryActivity.
 */
public class ServiceUpLoadHistoryActivity_ViewBinding implements Unbinder {
  private ServiceUpLoadHistoryActivity target;

  @UiThread
  public ServiceUpLoadHistoryActivity_ViewBinding(ServiceUpLoadHistoryActivity target) {
    // With no root given, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceUpLoadHistoryActivity_ViewBinding(ServiceUpLoadHistoryActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or has another type.
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceUpLoadHistoryActivity target = this.target;
    // A second unbind throws, since the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHistory = null;
    target.refreshLayout = null;
  }
}
