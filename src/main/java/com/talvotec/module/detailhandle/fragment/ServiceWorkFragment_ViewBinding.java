/*
 * Connects the two bound fields of ServiceWorkFragment to views looked up by id in the inflated
 * layout; a missing view or a wrong type makes the constructor throw. unbind clears both fields.
 */
package com.talvotec.module.detailhandle.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotec.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ServiceWorkFragment_ViewBinding implements Unbinder {
  private ServiceWorkFragment target;

  @UiThread
  public ServiceWorkFragment_ViewBinding(ServiceWorkFragment target, View source) {
    this.target = target;

    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceWorkFragment target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.refreshLayout = null;
  }
}
