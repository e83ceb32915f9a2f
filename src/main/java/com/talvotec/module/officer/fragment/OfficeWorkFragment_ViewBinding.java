/*
 * Wires an OfficeWorkFragment's list and refresh layout: the constructor finds both views under
 * source and writes them into the fragment, and unbind sets them back to null.
 */
package com.talvotec.module.officer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvotec.R;

/**
 * Binds the order list and its refresh layout of an OfficeWorkFragment.
 */
public class OfficeWorkFragment_ViewBinding implements Unbinder {
  private OfficeWorkFragment target;

  @UiThread
  public OfficeWorkFragment_ViewBinding(OfficeWorkFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or has another type; the quoted text
    // names the field in that error.
    target.viewWorkList = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'viewWorkList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficeWorkFragment target = this.target;
    // A second unbind throws, because the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewWorkList = null;
    target.refreshLayout = null;
  }
}
