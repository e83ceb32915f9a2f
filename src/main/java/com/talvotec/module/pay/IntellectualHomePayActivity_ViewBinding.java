/*
 * Connects IntellectualHomePayActivity's annotated fields to their views and sends clicks on
 * query_status to onViewClicked. Construction looks up each required view, and unbind later clears
 * those fields and the click listener.
 */
package com.talvotec.module.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotec.R;

public class IntellectualHomePayActivity_ViewBinding implements Unbinder {
  private IntellectualHomePayActivity target;

  /**
   * Holds the query_status view so that unbind can remove its click listener.
   */
  private View view2131231536;

  @UiThread
  public IntellectualHomePayActivity_ViewBinding(IntellectualHomePayActivity target) {
    // With no explicit root, views are looked up from the window's decor view, which contains the
    // content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntellectualHomePayActivity_ViewBinding(final IntellectualHomePayActivity target,
      View source) {
    this.target = target;

    View view;
    target.payCode = Utils.findRequiredViewAsType(source, R.id.pay_code, "field 'payCode'", ImageView.class);
    target.payInfo = Utils.findRequiredViewAsType(source, R.id.pay_info, "field 'payInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.query_status, "field 'queryStatus' and method 'onViewClicked'");
    target.queryStatus = Utils.castView(view, R.id.query_status, "field 'queryStatus'", TextView.class);
    view2131231536 = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap does not send two
    // queries at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntellectualHomePayActivity target = this.target;
    // Unbinding is allowed only once, because target is nulled on the first call and any second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payCode = null;
    target.payInfo = null;
    target.queryStatus = null;

    view2131231536.setOnClickListener(null);
    view2131231536 = null;
  }
}
