/*
 * ButterKnife binder for WorkDeploymentActivity: it fills listEmployee and quit from the view tree
 * and routes clicks on quit to onViewClicked. unbind clears both fields and detaches the click
 * listener. It reaches the quit view through its own stored field, because it nulls the activity's
 * reference first.
 */
package com.talvotec.module.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotec.R;

public class WorkDeploymentActivity_ViewBinding implements Unbinder {
  private WorkDeploymentActivity target;

  /**
   * Keeps the quit view so unbind can remove its listener after target.quit has been cleared.
   */
  private View view2131231542;

  @UiThread
  public WorkDeploymentActivity_ViewBinding(WorkDeploymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkDeploymentActivity_ViewBinding(final WorkDeploymentActivity target, View source) {
    this.target = target;

    View view;
    target.listEmployee = Utils.findRequiredViewAsType(source, R.id.list_employee, "field 'listEmployee'", ListView.class);
    // One lookup serves both the quit field and the click binding; castView throws if the view is
    // not a TextView.
    view = Utils.findRequiredView(source, R.id.quit, "field 'quit' and method 'onViewClicked'");
    target.quit = Utils.castView(view, R.id.quit, "field 'quit'", TextView.class);
    view2131231542 = view;
    // DebouncingOnClickListener passes clicks to doClick and drops rapid repeats; doClick then
    // calls the activity's handler.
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
    WorkDeploymentActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listEmployee = null;
    target.quit = null;

    view2131231542.setOnClickListener(null);
    view2131231542 = null;
  }
}
