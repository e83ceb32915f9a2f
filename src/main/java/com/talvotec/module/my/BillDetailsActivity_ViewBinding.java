/*
 * Connects BillDetailsActivity's annotated TextView fields to views in its layout and releases
 * them again. The one-argument constructor searches the activity's decor view. The two-argument
 * one searches any given root and assigns each field by id, failing at once if a view is missing
 * or of the wrong type. unbind nulls the target and every field, and may run only once per
 * instance.
 */
package com.talvotec.module.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotec.R;

public class BillDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private BillDetailsActivity target;

  @UiThread
  public BillDetailsActivity_ViewBinding(BillDetailsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillDetailsActivity_ViewBinding(BillDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView; the quoted field name
    // goes into that error message.
    target.tvOperationTotal = Utils.findRequiredViewAsType(source, R.id.tv_operation_total, "field 'tvOperationTotal'", TextView.class);
    target.tvWarranty = Utils.findRequiredViewAsType(source, R.id.tv_warranty, "field 'tvWarranty'", TextView.class);
    target.tvWarrantyOutside = Utils.findRequiredViewAsType(source, R.id.tv_warranty_outside, "field 'tvWarrantyOutside'", TextView.class);
    target.tvTrafficTotal = Utils.findRequiredViewAsType(source, R.id.tv_traffic_total, "field 'tvTrafficTotal'", TextView.class);
    target.tvTrafficWarranty = Utils.findRequiredViewAsType(source, R.id.tv_traffic_warranty, "field 'tvTrafficWarranty'", TextView.class);
    target.tvTrafficAllowance = Utils.findRequiredViewAsType(source, R.id.tv_traffic_allowance, "field 'tvTrafficAllowance'", TextView.class);
    target.tvTrafficOutside = Utils.findRequiredViewAsType(source, R.id.tv_traffic_outside, "field 'tvTrafficOutside'", TextView.class);
    target.tvPositiveTotal = Utils.findRequiredViewAsType(source, R.id.tv_positive_total, "field 'tvPositiveTotal'", TextView.class);
    target.tvPositive = Utils.findRequiredViewAsType(source, R.id.tv_positive, "field 'tvPositive'", TextView.class);
    target.tvNegative = Utils.findRequiredViewAsType(source, R.id.tv_negative, "field 'tvNegative'", TextView.class);
    target.tvBenefitTotal = Utils.findRequiredViewAsType(source, R.id.tv_benefit_total, "field 'tvBenefitTotal'", TextView.class);
    target.tvExtend = Utils.findRequiredViewAsType(source, R.id.tv_extend, "field 'tvExtend'", TextView.class);
    target.tvIncremental = Utils.findRequiredViewAsType(source, R.id.tv_incremental, "field 'tvIncremental'", TextView.class);
    target.tvNternalEvaluation = Utils.findRequiredViewAsType(source, R.id.tv_nternal_evaluation, "field 'tvNternalEvaluation'", TextView.class);
    target.tvSpareIncome = Utils.findRequiredViewAsType(source, R.id.tv_spare_income, "field 'tvSpareIncome'", TextView.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
    target.tvIncomeAggregate = Utils.findRequiredViewAsType(source, R.id.tv_income_aggregate, "field 'tvIncomeAggregate'", TextView.class);
    target.tvServiceFee = Utils.findRequiredViewAsType(source, R.id.tv_service_fee, "field 'tvServiceFee'", TextView.class);
    target.tvJcfee = Utils.findRequiredViewAsType(source, R.id.tv_jcfee, "field 'tvJcfee'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillDetailsActivity target = this.target;
    // A second unbind throws rather than passing silently, so callers must keep to one call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binding no longer
    // holds the activity.
    this.target = null;

    // After this point, any code in the activity that reads these fields gets null.
    target.tvOperationTotal = null;
    target.tvWarranty = null;
    target.tvWarrantyOutside = null;
    target.tvTrafficTotal = null;
    target.tvTrafficWarranty = null;
    target.tvTrafficAllowance = null;
    target.tvTrafficOutside = null;
    target.tvPositiveTotal = null;
    target.tvPositive = null;
    target.tvNegative = null;
    target.tvBenefitTotal = null;
    target.tvExtend = null;
    target.tvIncremental = null;
    target.tvNternalEvaluation = null;
    target.tvSpareIncome = null;
    target.tvOther = null;
    target.tvIncomeAggregate = null;
    target.tvServiceFee = null;
    target.tvJcfee = null;
  }
}
