/*
 * Wires FeedbackActivity's views into its fields and routes clicks on the back button, submit
 * button, type selector and image button to onViewClicked, each through ButterKnife's debouncing
 * listener, which drops rapid repeat clicks. Each clickable view is kept in its own field so
 * unbind can detach its listener; unbind also nulls the target's view fields and may run only
 * once.
 */
package com.talvotec.module.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotec.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View view2131231256;

  private View view2131231707;

  private View view2131231254;

  private View view2131231140;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, with a message that names the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", LinearLayout.class);
    view2131231256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    view2131231707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.leave_type, "field 'leaveType' and method 'onViewClicked'");
    target.leaveType = Utils.castView(view, R.id.leave_type, "field 'leaveType'", TextView.class);
    view2131231254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'editText'", EditText.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    // The image button has no field in the activity, so it is looked up only to attach its click
    // listener.
    view = Utils.findRequiredView(source, R.id.image, "method 'onViewClicked'");
    view2131231140 = view;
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
    FeedbackActivity target = this.target;
    // A second unbind throws because target was already set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBack = null;
    target.layoutContent = null;
    target.submit = null;
    target.leaveType = null;
    target.editText = null;
    target.recycleview = null;

    view2131231256.setOnClickListener(null);
    view2131231256 = null;
    view2131231707.setOnClickListener(null);
    view2131231707 = null;
    view2131231254.setOnClickListener(null);
    view2131231254 = null;
    view2131231140.setOnClickListener(null);
    view2131231140 = null;
  }
}
