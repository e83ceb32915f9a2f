/*
 * Binds EngineeringLogComFragment's text views, layouts and recycler view to ids in its layout,
 * and routes clicks on the install-standard row to the fragment's onViewClicked. Each lookup fails
 * with the quoted field description if its id is missing or of the wrong type. unbind may run only
 * once: it nulls the target, each bound field and the click listener.
 */
package com.talvotec.module.workorder.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotec.R;

public class EngineeringLogComFragment_ViewBinding implements Unbinder {
  private EngineeringLogComFragment target;

  /**
   * Kept apart from the fragment's field so unbind can still detach the listener after
   * target.lytInstallStandard has been nulled.
   */
  private View lytInstallStandardView;

  @UiThread
  public EngineeringLogComFragment_ViewBinding(final EngineeringLogComFragment target, View source) {
    this.target = target;

    View view;
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.engineerRecycleView = Utils.findRequiredViewAsType(source, R.id.engineer_recycleView, "field 'engineerRecycleView'", RecyclerView.class);
    target.lytRemark = Utils.findRequiredViewAsType(source, R.id.lyt_remark, "field 'lytRemark'", LinearLayout.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.lytComment = Utils.findRequiredViewAsType(source, R.id.lyt_comment, "field 'lytComment'", LinearLayout.class);
    target.tvInstallStandard = Utils.findRequiredViewAsType(source, R.id.tv_install_standard, "field 'tvInstallStandard'", TextView.class);
    // Found as a plain View first because it also receives the click listener; the cast then
    // checks its type.
    view = Utils.findRequiredView(source, R.id.lyt_install_standard, "field 'lytInstallStandard' and method 'onViewClicked'");
    target.lytInstallStandard = Utils.castView(view, R.id.lyt_install_standard, "field 'lytInstallStandard'", LinearLayout.class);
    lytInstallStandardView = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread runs a posted
    // re-enable step, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EngineeringLogComFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.remark = null;
    target.engineerRecycleView = null;
    target.lytRemark = null;
    target.tvComment = null;
    target.lytComment = null;
    target.tvInstallStandard = null;
    target.lytInstallStandard = null;

    lytInstallStandardView.setOnClickListener(null);
    lytInstallStandardView = null;
  }
}
