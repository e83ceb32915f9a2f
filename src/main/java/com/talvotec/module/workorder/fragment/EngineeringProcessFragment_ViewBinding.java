/*
 * Assigns EngineeringProcessFragment's date text view and photo grid from the inflated layout, and
 * nulls both on unbind. Each lookup fails with the quoted field name if its id is missing or the
 * view is of another type.
 */
package com.talvotec.module.workorder.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotec.R;
import com.talvotec.widget.GridViewForScrollView;

public class EngineeringProcessFragment_ViewBinding implements Unbinder {
  private EngineeringProcessFragment target;

  @UiThread
  public EngineeringProcessFragment_ViewBinding(EngineeringProcessFragment target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.gridviewProcess = Utils.findRequiredViewAsType(source, R.id.gridview_process, "field 'gridviewProcess'", GridViewForScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EngineeringProcessFragment target = this.target;
    // Unbinding twice throws, since the first call has already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.gridviewProcess = null;
  }
}
