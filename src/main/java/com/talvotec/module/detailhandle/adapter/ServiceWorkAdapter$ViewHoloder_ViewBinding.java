/*
 * Fills the view fields of a ServiceWorkAdapter.ViewHoloder from a row view and later clears them,
 * as ButterKnife's Unbinder. ButterKnife.bind(this, view) in the ViewHoloder constructor finds
 * this class by its name. The constructor looks up each field's view by id in source, and unbind
 * drops the target and sets each of those fields back to null. The constructor is marked for the
 * UI thread, and unbind succeeds only once.
 */
package com.talvotec.module.detailhandle.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotec.R;

public class ServiceWorkAdapter$ViewHoloder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind, where null marks the bindings as cleared.
   */
  private ServiceWorkAdapter.ViewHoloder target;

  @UiThread
  public ServiceWorkAdapter$ViewHoloder_ViewBinding(ServiceWorkAdapter.ViewHoloder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing from source or
    // the view is not of the given class. The quoted field description goes into that message, so
    // a layout lacking any one of these ids fails as soon as the holder is built.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.macanyName = Utils.findRequiredViewAsType(source, R.id.macany_name, "field 'macanyName'", TextView.class);
    target.hsicrmDocumentarydesc = Utils.findRequiredViewAsType(source, R.id.hsicrm_documentarydesc, "field 'hsicrmDocumentarydesc'", TextView.class);
    target.typeName = Utils.findRequiredViewAsType(source, R.id.type_name, "field 'typeName'", TextView.class);
    target.customName = Utils.findRequiredViewAsType(source, R.id.custom_name, "field 'customName'", TextView.class);
    target.customDegree = Utils.findRequiredViewAsType(source, R.id.custom_degree, "field 'customDegree'", TextView.class);
    target.customLevel = Utils.findRequiredViewAsType(source, R.id.custom_level, "field 'customLevel'", ImageView.class);
    target.customAddress = Utils.findRequiredViewAsType(source, R.id.custom_address, "field 'customAddress'", TextView.class);
    target.orderLine = Utils.findRequiredViewAsType(source, R.id.order_line, "field 'orderLine'", LinearLayout.class);
    target.serviceLine = Utils.findRequiredViewAsType(source, R.id.service_line, "field 'serviceLine'", LinearLayout.class);
    // The field line is bound to R.id.line_view, whose id differs from the field name, so renaming
    // either one means changing both here and in ViewHoloder.
    target.line = Utils.findRequiredViewAsType(source, R.id.line_view, "field 'line'", LinearLayout.class);
    target.cleanType = Utils.findRequiredViewAsType(source, R.id.clean_type, "field 'cleanType'", TextView.class);
    target.backRel = Utils.findRequiredViewAsType(source, R.id.back_rel, "field 'backRel'", RelativeLayout.class);
    target.serviceName = Utils.findRequiredViewAsType(source, R.id.service_name, "field 'serviceName'", TextView.class);
    target.serviceDegree = Utils.findRequiredViewAsType(source, R.id.service_degree, "field 'serviceDegree'", ImageView.class);
    target.serviceLevel = Utils.findRequiredViewAsType(source, R.id.service_level, "field 'serviceLevel'", TextView.class);
    target.customTime = Utils.findRequiredViewAsType(source, R.id.custom_time, "field 'customTime'", TextView.class);
    target.customOrder = Utils.findRequiredViewAsType(source, R.id.custom_order, "field 'customOrder'", TextView.class);
    target.damandTime = Utils.findRequiredViewAsType(source, R.id.damand_time, "field 'damandTime'", TextView.class);
    target.damandDate = Utils.findRequiredViewAsType(source, R.id.damand_date, "field 'damandDate'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.orderDate = Utils.findRequiredViewAsType(source, R.id.order_date, "field 'orderDate'", TextView.class);
    target.viewDetail = Utils.findRequiredViewAsType(source, R.id.view_detail, "field 'viewDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceWorkAdapter.ViewHoloder target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked cleared before the fields are reset.
    this.target = null;

    // Each field that the constructor filled is set back to null, so the holder no longer refers
    // to the row's views.
    target.image = null;
    target.macanyName = null;
    target.hsicrmDocumentarydesc = null;
    target.typeName = null;
    target.customName = null;
    target.customDegree = null;
    target.customLevel = null;
    target.customAddress = null;
    target.orderLine = null;
    target.serviceLine = null;
    target.line = null;
    target.cleanType = null;
    target.backRel = null;
    target.serviceName = null;
    target.serviceDegree = null;
    target.serviceLevel = null;
    target.customTime = null;
    target.customOrder = null;
    target.damandTime = null;
    target.damandDate = null;
    target.orderTime = null;
    target.orderDate = null;
    target.viewDetail = null;
  }
}
