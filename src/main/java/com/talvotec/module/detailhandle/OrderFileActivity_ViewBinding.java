/*
 * Binds OrderFileActivity's RecyclerView field to the recycleview_file view, searched from the
 * window's decor view or a given root. unbind clears that field and may be called only once.
 */
package com.talvotec.module.detailhandle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotec.R;

public class OrderFileActivity_ViewBinding implements Unbinder {
  private OrderFileActivity target;

  @UiThread
  public OrderFileActivity_ViewBinding(OrderFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderFileActivity_ViewBinding(OrderFileActivity target, View source) {
    this.target = target;

    // Throws if recycleview_file is missing or is not a RecyclerView.
    target.recycleviewFile = Utils.findRequiredViewAsType(source, R.id.recycleview_file, "field 'recycleviewFile'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFileActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleviewFile = null;
  }
}
