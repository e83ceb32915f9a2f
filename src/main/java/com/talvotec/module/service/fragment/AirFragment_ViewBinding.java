/*
 * Copies the two views from the inflated layout into the fragment's fields on construction and
 * clears them on unbind. Each lookup is required, so a layout missing either id, or holding the
 * wrong view type, fails at bind time. unbind may run only once, since a second call throws.
 */
package com.talvotec.module.service.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotec.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class AirFragment_ViewBinding implements Unbinder {
  private AirFragment target;

  @UiThread
  public AirFragment_ViewBinding(AirFragment target, View source) {
    this.target = target;

    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AirFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.refreshLayout = null;
  }
}
