/*
 * Wires Engineering6sFragment's grid field to the gridview_6s view in the inflated layout and
 * clears it on unbind. The lookup fails with the quoted field description if that id is missing or
 * the view is of another type.
 */
package com.talvotec.module.workorder.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotec.R;
import com.talvotec.widget.GridViewForScrollView;

public class Engineering6sFragment_ViewBinding implements Unbinder {
  private Engineering6sFragment target;

  @UiThread
  public Engineering6sFragment_ViewBinding(Engineering6sFragment target, View source) {
    this.target = target;

    target.gridview6s = Utils.findRequiredViewAsType(source, R.id.gridview_6s, "field 'gridview6s'", GridViewForScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Engineering6sFragment target = this.target;
    // Unbinding twice throws, because the first call has already nulled the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridview6s = null;
  }
}
