/*
 * Looks up the grid and the text view in the source view at construction and stores them on the
 * fragment's fields. unbind clears both fields and the target, so it can run only once.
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

/**
 * Binds the quality grid and the explanation text of an EngineeringQualityFragment.
 */
public class EngineeringQualityFragment_ViewBinding implements Unbinder {
  private EngineeringQualityFragment target;

  @UiThread
  public EngineeringQualityFragment_ViewBinding(EngineeringQualityFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout change
    // fails here at bind time.
    target.gridviewQuality = Utils.findRequiredViewAsType(source, R.id.gridview_quality, "field 'gridviewQuality'", GridViewForScrollView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EngineeringQualityFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridviewQuality = null;
    target.tvExplain = null;
  }
}
