/*
 * Binds CornerInfoActivity's five TextView fields to their layout ids, and clears all five in
 * unbind.
 */
package com.talvotec.module.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotec.R;

public class CornerInfoActivity_ViewBinding implements Unbinder {
  private CornerInfoActivity target;

  @UiThread
  public CornerInfoActivity_ViewBinding(CornerInfoActivity target) {
    // The one-argument form searches under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CornerInfoActivity_ViewBinding(CornerInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, so all five views
    // must be in the layout before setData writes to them.
    target.machineCode = Utils.findRequiredViewAsType(source, R.id.machine_code, "field 'machineCode'", TextView.class);
    target.panelNumber = Utils.findRequiredViewAsType(source, R.id.panelNumber, "field 'panelNumber'", TextView.class);
    target.productId = Utils.findRequiredViewAsType(source, R.id.productId, "field 'productId'", TextView.class);
    target.selDesc = Utils.findRequiredViewAsType(source, R.id.selDesc, "field 'selDesc'", TextView.class);
    target.programShow = Utils.findRequiredViewAsType(source, R.id.programShow, "field 'programShow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CornerInfoActivity target = this.target;
    // Because target is cleared first, any later unbind call fails here instead of nulling the
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.machineCode = null;
    target.panelNumber = null;
    target.productId = null;
    target.selDesc = null;
    target.programShow = null;
  }
}
