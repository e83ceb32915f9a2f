/*
 * Looks up the views of a LeaveOfficeDetailActivity layout, stores them in the activity's fields
 * and routes clicks on left_back to onViewClicked. A constructor fills every field at once and
 * fails on the first id it cannot find. unbind later clears those fields and the listener. The
 * pair is single-use: one construction, then at most one unbind.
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

public class LeaveOfficeDetailActivity_ViewBinding implements Unbinder {
  private LeaveOfficeDetailActivity target;

  /**
   * Held so unbind can detach the click listener from the same view it was set on.
   */
  private View view2131231256;

  @UiThread
  public LeaveOfficeDetailActivity_ViewBinding(LeaveOfficeDetailActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the activity
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveOfficeDetailActivity_ViewBinding(final LeaveOfficeDetailActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", LinearLayout.class);
    view2131231256 = view;
    // Repeated taps that arrive before the listener re-enables itself are dropped, so a quick
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.shuoming = Utils.findRequiredViewAsType(source, R.id.shuoming, "field 'shuoming'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.cailiao = Utils.findRequiredViewAsType(source, R.id.cailiao, "field 'cailiao'", TextView.class);
    target.lineView = Utils.findRequiredViewAsType(source, R.id.line_view, "field 'lineView'", LinearLayout.class);
    target.tvCancelReason = Utils.findRequiredViewAsType(source, R.id.tv_cancel_reason, "field 'tvCancelReason'", TextView.class);
    target.lytCancelReason = Utils.findRequiredViewAsType(source, R.id.lyt_cancel_reason, "field 'lytCancelReason'", LinearLayout.class);
    target.viewCancelReason = Utils.findRequiredView(source, R.id.view_cancel_reason, "field 'viewCancelReason'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveOfficeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any second unbind hit the throw above.
    this.target = null;

    target.leftBack = null;
    target.time = null;
    target.type = null;
    target.shuoming = null;
    target.status = null;
    target.cailiao = null;
    target.lineView = null;
    target.tvCancelReason = null;
    target.lytCancelReason = null;
    target.viewCancelReason = null;

    // Detaching the listener releases the anonymous listener's hold on target, so the activity is
    // no longer reachable from this view.
    view2131231256.setOnClickListener(null);
    view2131231256 = null;
  }
}
