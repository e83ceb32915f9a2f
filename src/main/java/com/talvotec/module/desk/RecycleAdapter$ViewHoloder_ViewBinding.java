/*
 * Looks up each view of a work-order list item by its resource id and stores it in the matching
 * field of RecycleAdapter.ViewHoloder, then clears those same fields on unbind. The constructor
 * does every lookup against the item's root view and keeps the holder in target. unbind uses that
 * reference once and then drops it, so it must follow the constructor and may run only once. The
 * ids and types here stay in step with the @BindView declarations in the holder.
 */
package com.talvotec.module.desk;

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

/**
 * ButterKnife.bind in the holder's constructor finds this class by its name, built from the
 * holder's binary name plus _ViewBinding. Renaming or moving it breaks that lookup.
 */
public class RecycleAdapter$ViewHoloder_ViewBinding implements Unbinder {
  /**
   * This is the holder whose fields are filled. It is set to null by unbind, which is how a second
   * unbind call is detected.
   */
  private RecycleAdapter.ViewHoloder target;

  @UiThread
  public RecycleAdapter$ViewHoloder_ViewBinding(RecycleAdapter.ViewHoloder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is missing from source or the view has
    // another class, and the quoted field name appears in the message. A layout edit that drops or
    // retypes one of these views therefore fails when the holder is created, not later during
    // binding.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.macanyName = Utils.findRequiredViewAsType(source, R.id.macany_name, "field 'macanyName'", TextView.class);
    target.hsicrmDocumentarydesc = Utils.findRequiredViewAsType(source, R.id.hsicrm_documentarydesc, "field 'hsicrmDocumentarydesc'", TextView.class);
    target.typeName = Utils.findRequiredViewAsType(source, R.id.type_name, "field 'typeName'", TextView.class);
    target.customName = Utils.findRequiredViewAsType(source, R.id.custom_name, "field 'customName'", TextView.class);
    target.customDegree = Utils.findRequiredViewAsType(source, R.id.custom_degree, "field 'customDegree'", TextView.class);
    target.customLevel = Utils.findRequiredViewAsType(source, R.id.custom_level, "field 'customLevel'", ImageView.class);
    target.customAddress = Utils.findRequiredViewAsType(source, R.id.custom_address, "field 'customAddress'", TextView.class);
    target.orderLine = Utils.findRequiredViewAsType(source, R.id.order_line, "field 'orderLine'", LinearLayout.class);
    // The id and the field name differ here: ll_custom fills customLine, and line_view fills line
    // below. The id is what gets looked up.
    target.customLine = Utils.findRequiredViewAsType(source, R.id.ll_custom, "field 'customLine'", LinearLayout.class);
    target.customsTime = Utils.findRequiredViewAsType(source, R.id.customs_time, "field 'customsTime'", TextView.class);
    target.serviceLine = Utils.findRequiredViewAsType(source, R.id.service_line, "field 'serviceLine'", LinearLayout.class);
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
    target.workFail = Utils.findRequiredViewAsType(source, R.id.work_fail, "field 'workFail'", TextView.class);
    target.transmissionPhoto = Utils.findRequiredViewAsType(source, R.id.transmission_photo, "field 'transmissionPhoto'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecycleAdapter.ViewHoloder target = this.target;
    // A second call finds target null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first so this binding no longer points at the holder; the local
    // copy is then used to null each view field.
    this.target = null;

    // Nulling every field assigned in the constructor releases the views even while the holder
    // object itself is still referenced.
    target.image = null;
    target.macanyName = null;
    target.hsicrmDocumentarydesc = null;
    target.typeName = null;
    target.customName = null;
    target.customDegree = null;
    target.customLevel = null;
    target.customAddress = null;
    target.orderLine = null;
    target.customLine = null;
    target.customsTime = null;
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
    target.workFail = null;
    target.transmissionPhoto = null;
  }
}
