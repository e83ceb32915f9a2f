/*
 * Binds the scan button of a SpareReceiptActivity layout to its btnSacn field and sends its clicks
 * to onViewClicked through ButterKnife's debouncing listener. The constructor needs the id to be
 * present in the source view. unbind, allowed once, clears the field, the listener and the stored
 * view.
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

public class SpareReceiptActivity_ViewBinding implements Unbinder {
  private SpareReceiptActivity target;

  private View viewBtnSacn;

  @UiThread
  public SpareReceiptActivity_ViewBinding(SpareReceiptActivity target) {
    // The decor view is the search root, so the activity must have set its content view before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpareReceiptActivity_ViewBinding(final SpareReceiptActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_sacn, "field 'btnSacn' and method 'onViewClicked'");
    target.btnSacn = Utils.castView(view, R.id.btn_sacn, "field 'btnSacn'", Button.class);
    viewBtnSacn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpareReceiptActivity target = this.target;
    // A second call throws here instead of dereferencing the cleared view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSacn = null;

    viewBtnSacn.setOnClickListener(null);
    viewBtnSacn = null;
  }
}
