/*
 * Binds LeaveDetailActivity's six view fields from its layout and routes clicks on left_back to
 * onViewClicked. unbind clears those fields and that listener. It may be called only once.
 */
package com.talvotec.module.leave;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotec.R;

public class LeaveDetailActivity_ViewBinding implements Unbinder {
  private LeaveDetailActivity target;

  private View viewLeftBack;

  @UiThread
  public LeaveDetailActivity_ViewBinding(LeaveDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveDetailActivity_ViewBinding(final LeaveDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if left_back is missing. The string names the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", LinearLayout.class);
    viewLeftBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These five text views are required and cast to TextView. None of them gets a click handler.
    target.timeEnd = Utils.findRequiredViewAsType(source, R.id.time_end, "field 'timeEnd'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.shuoming = Utils.findRequiredViewAsType(source, R.id.shuoming, "field 'shuoming'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveDetailActivity target = this.target;
    if (target == null) {
      // A second unbind finds target already null and fails here.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.leftBack = null;
    target.timeEnd = null;
    target.time = null;
    target.type = null;
    target.shuoming = null;
    target.status = null;

    // The retained back view loses its listener, which captured the activity.
    viewLeftBack.setOnClickListener(null);
    viewLeftBack = null;
  }
}
