/*
 * Assigns each of WorkInfoFragment's view fields from its id in the inflated layout, and sends
 * taps on the update-contract label to onViewClicked through a debouncing listener.
 * ButterKnife.bind builds this class in onCreateView and returns it as the Unbinder that
 * onDestroyView calls. unbind nulls every field and detaches the one listener, and throws if the
 * bindings were already cleared, so it may run only once.
 */
package com.talvotec.module.detail.fragment;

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

public class WorkInfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it first, and a null value makes a second call throw.
   */
  private WorkInfoFragment target;

  /**
   * Kept apart from target.tvUpdateContract so that its listener can still be removed after the
   * fragment's field is nulled.
   */
  private View tvUpdateContractView;

  @UiThread
  public WorkInfoFragment_ViewBinding(final WorkInfoFragment target, View source) {
    this.target = target;

    View view;
    target.tvWorkStatus = Utils.findRequiredViewAsType(source, R.id.tv_work_status, "field 'tvWorkStatus'", TextView.class);
    target.tvWorkNo = Utils.findRequiredViewAsType(source, R.id.tv_work_no, "field 'tvWorkNo'", TextView.class);
    target.tvRequireType = Utils.findRequiredViewAsType(source, R.id.tv_require_type, "field 'tvRequireType'", TextView.class);
    target.tvDemandTime = Utils.findRequiredViewAsType(source, R.id.tv_demand_time, "field 'tvDemandTime'", TextView.class);
    target.tvDegreeImportant = Utils.findRequiredViewAsType(source, R.id.tv_degree_important, "field 'tvDegreeImportant'", TextView.class);
    target.tvOrderSource = Utils.findRequiredViewAsType(source, R.id.tv_order_source, "field 'tvOrderSource'", TextView.class);
    target.tvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'tvWorkTime'", TextView.class);
    // This view is both a field and a click target, so it is looked up once and then cast;
    // castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_update_contract, "field 'tvUpdateContract' and method 'onViewClicked'");
    target.tvUpdateContract = Utils.castView(view, R.id.tv_update_contract, "field 'tvUpdateContract'", TextView.class);
    tvUpdateContractView = view;
    // Repeated taps in quick succession are filtered, so amendTreaty is not started twice by a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining lookups are plain field bindings with no listeners, and any missing id throws
    // from Utils.
    target.tvProductCategorys = Utils.findRequiredViewAsType(source, R.id.tv_product_categorys, "field 'tvProductCategorys'", TextView.class);
    target.tvProductTypes = Utils.findRequiredViewAsType(source, R.id.tv_product_types, "field 'tvProductTypes'", TextView.class);
    target.tvSendDescriptions = Utils.findRequiredViewAsType(source, R.id.tv_send_descriptions, "field 'tvSendDescriptions'", TextView.class);
    target.tvUserFeedbacks = Utils.findRequiredViewAsType(source, R.id.tv_user_feedbacks, "field 'tvUserFeedbacks'", TextView.class);
    target.recycleviewFile = Utils.findRequiredViewAsType(source, R.id.recycleview_file, "field 'recycleviewFile'", RecyclerView.class);
    target.workImageLine = Utils.findRequiredViewAsType(source, R.id.work_image_line, "field 'workImageLine'", LinearLayout.class);
    target.lineTime = Utils.findRequiredViewAsType(source, R.id.line_time, "field 'lineTime'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkInfoFragment target = this.target;
    // Guards against a second unbind after the fields were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed view hierarchy.
    target.tvWorkStatus = null;
    target.tvWorkNo = null;
    target.tvRequireType = null;
    target.tvDemandTime = null;
    target.tvDegreeImportant = null;
    target.tvOrderSource = null;
    target.tvWorkTime = null;
    target.tvUpdateContract = null;
    target.tvProductCategorys = null;
    target.tvProductTypes = null;
    target.tvSendDescriptions = null;
    target.tvUserFeedbacks = null;
    target.recycleviewFile = null;
    target.workImageLine = null;
    target.lineTime = null;

    // Detaching the listener releases the anonymous class that holds the fragment.
    tvUpdateContractView.setOnClickListener(null);
    tvUpdateContractView = null;
  }
}
