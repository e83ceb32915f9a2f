/*
 * Binds ComputerBoardActivity's failure field to the R.id.failure TextView, and clears that field
 * again in unbind.
 */
package com.talvotec.module.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotec.R;

public class ComputerBoardActivity_ViewBinding implements Unbinder {
  private ComputerBoardActivity target;

  @UiThread
  public ComputerBoardActivity_ViewBinding(ComputerBoardActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComputerBoardActivity_ViewBinding(ComputerBoardActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or is not a TextView, so the layout must
    // contain it.
    target.failure = Utils.findRequiredViewAsType(source, R.id.failure, "field 'failure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComputerBoardActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.failure = null;
  }
}
