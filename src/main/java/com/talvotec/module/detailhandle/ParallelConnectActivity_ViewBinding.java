/*
 * Butter Knife Unbinder for a ParallelConnectActivity. It finds the RecyclerView either in the
 * window's decor view or in a given source view. unbind clears the field once.
 */
package com.talvotec.module.detailhandle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotec.R;

/**
 * Binds the list of a ParallelConnectActivity. initView reads it, so bind runs first.
 */
public class ParallelConnectActivity_ViewBinding implements Unbinder {
  private ParallelConnectActivity target;

  @UiThread
  public ParallelConnectActivity_ViewBinding(ParallelConnectActivity target) {
    // Uses the whole window as the search root, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParallelConnectActivity_ViewBinding(ParallelConnectActivity target, View source) {
    this.target = target;

    // Throws when the layout has no R.id.recyclerView or the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParallelConnectActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
