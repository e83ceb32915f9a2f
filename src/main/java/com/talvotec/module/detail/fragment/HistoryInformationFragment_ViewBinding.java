/*
 * Butter Knife Unbinder for a HistoryInformationFragment with a single RecyclerView field. The
 * constructor fills that field from the source view. unbind clears it and rejects a second call.
 */
package com.talvotec.module.detail.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotec.R;

/**
 * Binds the history list of a HistoryInformationFragment from the view made in onCreateView.
 */
public class HistoryInformationFragment_ViewBinding implements Unbinder {
  private HistoryInformationFragment target;

  @UiThread
  public HistoryInformationFragment_ViewBinding(HistoryInformationFragment target, View source) {
    this.target = target;

    // Throws when the source view lacks R.id.recycleview or it is not a RecyclerView.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryInformationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw at the check above.
    this.target = null;

    target.recycleview = null;
  }
}
