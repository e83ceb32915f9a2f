/*
 * Binds btnSacn in WashMachineActivity and routes its clicks to onViewClicked, then undoes both in
 * unbind. The button view is also kept in its own field, so unbind can detach the listener even
 * after the activity's field has been cleared.
 */
package com.talvotec.module.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotec.R;

public class WashMachineActivity_ViewBinding implements Unbinder {
  private WashMachineActivity target;

  private View btnSacnView;

  @UiThread
  public WashMachineActivity_ViewBinding(WashMachineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WashMachineActivity_ViewBinding(final WashMachineActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_sacn, "field 'btnSacn' and method 'onViewClicked'");
    target.btnSacn = Utils.castView(view, R.id.btn_sacn, "field 'btnSacn'", Button.class);
    btnSacnView = view;
    // DebouncingOnClickListener swallows rapid repeat clicks, so a double tap does not start two
    // permission requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WashMachineActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSacn = null;

    btnSacnView.setOnClickListener(null);
    btnSacnView = null;
  }
}
