/*
 * Connects ServiceInfoFragment's annotated view fields to the views of its inflated layout, and
 * releases them again later. ButterKnife.bind in the fragment's onCreateView creates this object
 * with the fragment and the root view, and the constructor assigns each bound field. The fragment
 * keeps the object as its Unbinder and calls unbind from onDestroyView. After unbind the
 * fragment's view fields are null, so any code that reaches them must run before that call.
 */
package com.talvotec.module.detail.fragment;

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

public class ServiceInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private ServiceInfoFragment target;

  /**
   * Must run on the main thread. Each lookup finds the view by id under source, checks that it is
   * of the stated class and assigns it. A missing or mistyped view makes ButterKnife throw an
   * exception whose message names the field from the description string, so the fragment cannot
   * show a layout that lacks any of these ids.
   */
  @UiThread
  public ServiceInfoFragment_ViewBinding(ServiceInfoFragment target, View source) {
    this.target = target;

    target.finishProductOne = Utils.findRequiredViewAsType(source, R.id.finish_product_one, "field 'finishProductOne'", TextView.class);
    target.finishMachineTwo = Utils.findRequiredViewAsType(source, R.id.finish_machine_two, "field 'finishMachineTwo'", TextView.class);
    // The two inner containers and the station line are looked up as LinearLayout, the two lists
    // as ListViewForScrollView and finishLayout as ScrollView. If a view's type changes in the
    // layout, the matching type here and the field type in the fragment must change with it.
    target.finishInnerMachine = Utils.findRequiredViewAsType(source, R.id.finish_inner_machine, "field 'finishInnerMachine'", LinearLayout.class);
    target.finishProductTwo = Utils.findRequiredViewAsType(source, R.id.finish_product_two, "field 'finishProductTwo'", TextView.class);
    target.finishInnerProduct = Utils.findRequiredViewAsType(source, R.id.finish_inner_product, "field 'finishInnerProduct'", LinearLayout.class);
    target.finishPurchaseTime = Utils.findRequiredViewAsType(source, R.id.finish_purchase_time, "field 'finishPurchaseTime'", TextView.class);
    target.finishServiceType = Utils.findRequiredViewAsType(source, R.id.finish_service_type, "field 'finishServiceType'", TextView.class);
    target.finishServiceCode = Utils.findRequiredViewAsType(source, R.id.finish_service_code, "field 'finishServiceCode'", TextView.class);
    target.finishFailer = Utils.findRequiredViewAsType(source, R.id.finish_failer, "field 'finishFailer'", TextView.class);
    target.finishSpare = Utils.findRequiredViewAsType(source, R.id.finish_spare, "field 'finishSpare'", TextView.class);
    target.finishBind = Utils.findRequiredViewAsType(source, R.id.finish_bind, "field 'finishBind'", TextView.class);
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
    target.finishStationLine = Utils.findRequiredViewAsType(source, R.id.finish_station_line, "field 'finishStationLine'", LinearLayout.class);
    target.layoutFinish = Utils.findRequiredViewAsType(source, R.id.layout_finish, "field 'layoutFinish'", LinearLayout.class);
    target.finishLayout = Utils.findRequiredViewAsType(source, R.id.finish_layout, "field 'finishLayout'", ScrollView.class);
    target.finishMachineOne = Utils.findRequiredViewAsType(source, R.id.finish_machine_one, "field 'finishMachineOne'", TextView.class);
  }

  /**
   * Subclasses that override this must call super. It clears the target reference first and then
   * each view field, so the fragment no longer holds its destroyed views; the fields cleared here
   * match those assigned in the constructor.
   */
  @Override
  @CallSuper
  public void unbind() {
    ServiceInfoFragment target = this.target;
    // A second call throws IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; the fragment's bean, adapter and subscription fields are left
    // untouched.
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
    target.layoutFinish = null;
    target.finishLayout = null;
    target.finishMachineOne = null;
  }
}
