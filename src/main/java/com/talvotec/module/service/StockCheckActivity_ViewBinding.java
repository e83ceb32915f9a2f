/*
 * Wires StockCheckActivity's listStock field to the view with id listStock. When no root is given,
 * it looks the view up under the activity's decor view, and unbind clears the field again.
 */
package com.talvotec.module.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotec.R;

public class StockCheckActivity_ViewBinding implements Unbinder {
  private StockCheckActivity target;

  @UiThread
  public StockCheckActivity_ViewBinding(StockCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockCheckActivity_ViewBinding(StockCheckActivity target, View source) {
    this.target = target;

    target.listStock = Utils.findRequiredViewAsType(source, R.id.listStock, "field 'listStock'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockCheckActivity target = this.target;
    // Because target is nulled first, a second unbind call fails here instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listStock = null;
  }
}
