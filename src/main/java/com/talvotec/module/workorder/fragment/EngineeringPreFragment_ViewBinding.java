/*
 * Assigns EngineeringPreFragment's four grid fields from the inflated layout and clears them on
 * unbind. Each lookup fails, naming the field, if its id is missing or the view is not a
 * GridViewForScrollView, so the layout must define all four ids.
 */
package com.talvotec.module.workorder.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotec.R;
import com.talvotec.widget.GridViewForScrollView;

public class EngineeringPreFragment_ViewBinding implements Unbinder {
  private EngineeringPreFragment target;

  @UiThread
  public EngineeringPreFragment_ViewBinding(EngineeringPreFragment target, View source) {
    this.target = target;

    target.gridviewProgramme = Utils.findRequiredViewAsType(source, R.id.gridview_programme, "field 'gridviewProgramme'", GridViewForScrollView.class);
    target.gridviewDischarge = Utils.findRequiredViewAsType(source, R.id.gridview_discharge, "field 'gridviewDischarge'", GridViewForScrollView.class);
    target.gridviewCommencement = Utils.findRequiredViewAsType(source, R.id.gridview_commencement, "field 'gridviewCommencement'", GridViewForScrollView.class);
    target.gridviewMaterial = Utils.findRequiredViewAsType(source, R.id.gridview_material, "field 'gridviewMaterial'", GridViewForScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EngineeringPreFragment target = this.target;
    // The target is nulled before the fields are, so a repeated unbind finds null here and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridviewProgramme = null;
    target.gridviewDischarge = null;
    target.gridviewCommencement = null;
    target.gridviewMaterial = null;
  }
}
