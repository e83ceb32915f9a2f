/*
 * Looks up the sub-order detail activity's text views and photo grid in a root view, stores them
 * in its fields, then releases them on unbind. Each lookup uses Utils.findRequiredViewAsType,
 * which raises an error naming the field if the id is missing or the view has another type, for
 * example if the photo grid is not a GridViewForScrollView.
 */
package com.talvotec.module.workorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotec.R;
import com.talvotec.widget.GridViewForScrollView;

public class EngineeringOrderSubDetailActivity_ViewBinding implements Unbinder {

  private EngineeringOrderSubDetailActivity target;
  
  @UiThread
  public EngineeringOrderSubDetailActivity_ViewBinding(EngineeringOrderSubDetailActivity target) {
    // Searching the window's decor view requires setContentView to have run already, as onCreate
    // does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EngineeringOrderSubDetailActivity_ViewBinding(EngineeringOrderSubDetailActivity target, View source) {
    this.target = target;

    target.tvEngineerWorkNo = Utils.findRequiredViewAsType(source, R.id.tv_engineer_work_no, "field 'tvEngineerWorkNo'", TextView.class);
    target.tvEngineerWorkSubNo = Utils.findRequiredViewAsType(source, R.id.tv_engineer_work_sub_no, "field 'tvEngineerWorkSubNo'", TextView.class);
    target.tvProductSerial = Utils.findRequiredViewAsType(source, R.id.tv_product_serial, "field 'tvProductSerial'", TextView.class);
    target.tvMachineModelWork = Utils.findRequiredViewAsType(source, R.id.tv_machine_model_work, "field 'tvMachineModelWork'", TextView.class);
    target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tvServiceType'", TextView.class);
    target.gridviewPhoto = Utils.findRequiredViewAsType(source, R.id.gridview_photo, "field 'gridviewPhoto'", GridViewForScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EngineeringOrderSubDetailActivity target = this.target;
    // Clearing target first makes a repeated unbind fail instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views while the activity instance may still be referenced.
    target.tvEngineerWorkNo = null;
    target.tvEngineerWorkSubNo = null;
    target.tvProductSerial = null;
    target.tvMachineModelWork = null;
    target.tvServiceType = null;
    target.gridviewPhoto = null;
  }
}
