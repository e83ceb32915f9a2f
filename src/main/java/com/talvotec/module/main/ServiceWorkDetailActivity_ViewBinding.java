/*
 * Binds and unbinds the view fields of ServiceWorkDetailActivity. The constructor looks up each id
 * in a source view and stores the view, cast to its declared type, straight into the activity's
 * field; unbind sets them back to null. The one-argument constructor uses the activity window's
 * decor view as the source, so setContentView must already have run. Each lookup is required, so
 * an id missing from the layout, or a view of another type, fails during construction rather than
 * later in setData. The target field is the only state: it is set once and cleared by unbind,
 * which succeeds only once.
 */
package com.talvotec.module.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotec.R;
import com.talvotec.widget.ListViewForScrollView;

/**
 * Implements Unbinder so a holder of this object can release the activity's view references
 * through unbind.
 */
public class ServiceWorkDetailActivity_ViewBinding implements Unbinder {
  /**
   * This is the bound activity. It is null after unbind, which is how a second unbind call is
   * detected.
   */
  private ServiceWorkDetailActivity target;

  @UiThread
  public ServiceWorkDetailActivity_ViewBinding(ServiceWorkDetailActivity target) {
    // Delegates with the decor view, which contains the content set by setContentView, so every id
    // is searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceWorkDetailActivity_ViewBinding(ServiceWorkDetailActivity target, View source) {
    // The target is stored before any lookup, so unbind can later reach the same activity.
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view cannot be cast, and the
    // quoted field name appears in that message. No lookup depends on another, so their order does
    // not matter.
    target.finishWorkNo = Utils.findRequiredViewAsType(source, R.id.finish_work_no, "field 'finishWorkNo'", TextView.class);
    target.finishWorkState = Utils.findRequiredViewAsType(source, R.id.finish_work_state, "field 'finishWorkState'", TextView.class);
    target.finishConsumername = Utils.findRequiredViewAsType(source, R.id.finish_consumername, "field 'finishConsumername'", TextView.class);
    target.finsihTvVip = Utils.findRequiredViewAsType(source, R.id.finsih_tv_vip, "field 'finsihTvVip'", TextView.class);
    target.finishAddress = Utils.findRequiredViewAsType(source, R.id.finish_address, "field 'finishAddress'", TextView.class);
    target.finishServeicType = Utils.findRequiredViewAsType(source, R.id.finish_serveic_type, "field 'finishServeicType'", TextView.class);
    target.finishServeicTime = Utils.findRequiredViewAsType(source, R.id.finish_serveic_time, "field 'finishServeicTime'", TextView.class);
    target.finsihTvSource = Utils.findRequiredViewAsType(source, R.id.finsih_tv_source, "field 'finsihTvSource'", TextView.class);
    target.finishComplain = Utils.findRequiredViewAsType(source, R.id.finish_complain, "field 'finishComplain'", TextView.class);
    target.finishTvKinds = Utils.findRequiredViewAsType(source, R.id.finish_tv_kinds, "field 'finishTvKinds'", TextView.class);
    target.finishTvDescribe = Utils.findRequiredViewAsType(source, R.id.finish_tv_describe, "field 'finishTvDescribe'", TextView.class);
    target.finishTvReflect = Utils.findRequiredViewAsType(source, R.id.finish_tv_reflect, "field 'finishTvReflect'", TextView.class);
    target.finishMachineOne = Utils.findRequiredViewAsType(source, R.id.finish_machine_one, "field 'finishMachineOne'", TextView.class);
    target.finishProductOne = Utils.findRequiredViewAsType(source, R.id.finish_product_one, "field 'finishProductOne'", TextView.class);
    target.finishMachineTwo = Utils.findRequiredViewAsType(source, R.id.finish_machine_two, "field 'finishMachineTwo'", TextView.class);
    target.finishInnerMachine = Utils.findRequiredViewAsType(source, R.id.finish_inner_machine, "field 'finishInnerMachine'", LinearLayout.class);
    target.finishProductTwo = Utils.findRequiredViewAsType(source, R.id.finish_product_two, "field 'finishProductTwo'", TextView.class);
    target.finishInnerProduct = Utils.findRequiredViewAsType(source, R.id.finish_inner_product, "field 'finishInnerProduct'", LinearLayout.class);
    target.finishPurchaseTime = Utils.findRequiredViewAsType(source, R.id.finish_purchase_time, "field 'finishPurchaseTime'", TextView.class);
    target.finishServiceType = Utils.findRequiredViewAsType(source, R.id.finish_service_type, "field 'finishServiceType'", TextView.class);
    target.finishServiceCode = Utils.findRequiredViewAsType(source, R.id.finish_service_code, "field 'finishServiceCode'", TextView.class);
    target.finishFailer = Utils.findRequiredViewAsType(source, R.id.finish_failer, "field 'finishFailer'", TextView.class);
    target.finishSpare = Utils.findRequiredViewAsType(source, R.id.finish_spare, "field 'finishSpare'", TextView.class);
    target.finishBind = Utils.findRequiredViewAsType(source, R.id.finish_bind, "field 'finishBind'", TextView.class);
    // These two ids are cast to ListViewForScrollView, so the layout must declare that class
    // there; a plain ListView would fail the cast.
    target.finishListMaterial = Utils.findRequiredViewAsType(source, R.id.finish_list_material, "field 'finishListMaterial'", ListViewForScrollView.class);
    target.finishListDocumentary = Utils.findRequiredViewAsType(source, R.id.finish_list_documentary, "field 'finishListDocumentary'", ListViewForScrollView.class);
    target.finishSpareParts = Utils.findRequiredViewAsType(source, R.id.finish_spare_parts, "field 'finishSpareParts'", TextView.class);
    target.finishMaterial = Utils.findRequiredViewAsType(source, R.id.finish_material, "field 'finishMaterial'", TextView.class);
    target.finishIncrement = Utils.findRequiredViewAsType(source, R.id.finish_increment, "field 'finishIncrement'", TextView.class);
    target.finishTraffic = Utils.findRequiredViewAsType(source, R.id.finish_traffic, "field 'finishTraffic'", TextView.class);
    target.finishReceivable = Utils.findRequiredViewAsType(source, R.id.finish_receivable, "field 'finishReceivable'", TextView.class);
    target.finishReceipts = Utils.findRequiredViewAsType(source, R.id.finish_receipts, "field 'finishReceipts'", TextView.class);
    target.finishEvaluate = Utils.findRequiredViewAsType(source, R.id.finish_evaluate, "field 'finishEvaluate'", TextView.class);
    target.finishResult = Utils.findRequiredViewAsType(source, R.id.finish_result, "field 'finishResult'", TextView.class);
    target.finishEvaluateContent = Utils.findRequiredViewAsType(source, R.id.finish_evaluate_content, "field 'finishEvaluateContent'", TextView.class);
    target.finishEvaluateChannel = Utils.findRequiredViewAsType(source, R.id.finish_evaluate_channel, "field 'finishEvaluateChannel'", TextView.class);
    target.finishSingleSettlement = Utils.findRequiredViewAsType(source, R.id.finish_single_settlement, "field 'finishSingleSettlement'", TextView.class);
    target.finishStationmasterPraise = Utils.findRequiredViewAsType(source, R.id.finish_stationmaster_praise, "field 'finishStationmasterPraise'", TextView.class);
    // This row is the one setData hides when the order has not been evaluated.
    target.finishStationLine = Utils.findRequiredViewAsType(source, R.id.finish_station_line, "field 'finishStationLine'", LinearLayout.class);
    target.finishLayout = Utils.findRequiredViewAsType(source, R.id.finish_layout, "field 'finishLayout'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceWorkDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call fails at the check above even
    // though the activity still exists.
    this.target = null;

    // Nulling each field drops the activity's references to its views. setData run after this
    // would throw NullPointerException on its first setText.
    target.finishWorkNo = null;
    target.finishWorkState = null;
    target.finishConsumername = null;
    target.finsihTvVip = null;
    target.finishAddress = null;
    target.finishServeicType = null;
    target.finishServeicTime = null;
    target.finsihTvSource = null;
    target.finishComplain = null;
    target.finishTvKinds = null;
    target.finishTvDescribe = null;
    target.finishTvReflect = null;
    target.finishMachineOne = null;
    target.finishProductOne = null;
    target.finishMachineTwo = null;
    target.finishInnerMachine = null;
    target.finishProductTwo = null;
    target.finishInnerProduct = null;
    target.finishPurchaseTime = null;
    target.finishServiceType = null;
    target.finishServiceCode = null;
    target.finishFailer = null;
    target.finishSpare = null;
    target.finishBind = null;
    target.finishListMaterial = null;
    target.finishListDocumentary = null;
    target.finishSpareParts = null;
    target.finishMaterial = null;
    target.finishIncrement = null;
    target.finishTraffic = null;
    target.finishReceivable = null;
    target.finishReceipts = null;
    target.finishEvaluate = null;
    target.finishResult = null;
    target.finishEvaluateContent = null;
    target.finishEvaluateChannel = null;
    target.finishSingleSettlement = null;
    target.finishStationmasterPraise = null;
    target.finishStationLine = null;
    target.finishLayout = null;
  }
}
