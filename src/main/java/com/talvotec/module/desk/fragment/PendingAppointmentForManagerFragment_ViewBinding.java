/*
 * Wires the fragment's refresh layout and order list from a given root view, then clears them
 * again. The constructor looks up each view by id and assigns it to the fragment's field. unbind
 * nulls both fields and may run only once per binding.
 */
package com.talvotec.module.desk.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvotec.R;

/**
 * Binds the refresh layout and the order list of a PendingAppointmentForManagerFragment.
 */
public class PendingAppointmentForManagerFragment_ViewBinding implements Unbinder {
  private PendingAppointmentForManagerFragment target;

  @UiThread
  public PendingAppointmentForManagerFragment_ViewBinding(PendingAppointmentForManagerFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has another
    // type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PendingAppointmentForManagerFragment target = this.target;
    // The target is cleared just below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recycleView = null;
  }
}
