/*
 * Butter Knife Unbinder for an AssociatedWorkFragment. The constructor finds both views in the
 * given source view and writes them into the fragment's fields. unbind nulls those fields and may
 * run only once per binding.
 */
package com.talvotec.module.detail.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotec.R;

/**
 * Binds the associated-order list and its empty-state text of an AssociatedWorkFragment.
 */
public class AssociatedWorkFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private AssociatedWorkFragment target;

  @UiThread
  public AssociatedWorkFragment_ViewBinding(AssociatedWorkFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the layout has no view with this id or the view has
    // another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssociatedWorkFragment target = this.target;
    // A second unbind fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvNoData = null;
  }
}
