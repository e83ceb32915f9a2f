/*
 * Binds SupplementaryDocumentFragment's photo grid: the constructor stores the RecyclerView found
 * in the inflated layout in the fragment's photoRecycleView field, and unbind clears that field
 * along with its own target reference.
 */
package com.talvotec.module.detail.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotec.R;

public class SupplementaryDocumentFragment_ViewBinding implements Unbinder {
  private SupplementaryDocumentFragment target;

  @UiThread
  public SupplementaryDocumentFragment_ViewBinding(SupplementaryDocumentFragment target,
      View source) {
    this.target = target;

    target.photoRecycleView = Utils.findRequiredViewAsType(source, R.id.photoRecycleView, "field 'photoRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplementaryDocumentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the field makes any further unbind fail the check above.
    this.target = null;

    target.photoRecycleView = null;
  }
}
