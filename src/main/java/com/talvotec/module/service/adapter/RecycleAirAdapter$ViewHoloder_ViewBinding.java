/*
 * Binds the annotated fields of a RecycleAirAdapter.ViewHoloder to views inside one inflated row,
 * and later releases them. The constructor looks up every view by resource id in the row and
 * assigns it to the holder, and unbind sets those same fields back to null. Construction comes
 * first, and unbind can then succeed only once, because the first call clears this.target.
 */
package com.talvotec.module.service.adapter;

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

public class RecycleAirAdapter$ViewHoloder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It stays non-null from construction until the first
   * unbind, which is how unbind detects a repeated call.
   */
  private RecycleAirAdapter.ViewHoloder target;

  /**
   * findRequiredViewAsType throws with the quoted field name in its message when an id is missing
   * from source or the view has another class. Every id listed here must therefore exist in the
   * row layout with the matching widget type.
   */
  @UiThread
  public RecycleAirAdapter$ViewHoloder_ViewBinding(RecycleAirAdapter.ViewHoloder target,
      View source) {
    this.target = target;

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
  }

  /**
   * Any subclass that overrides this must call it (CallSuper). A second call throws
   * IllegalStateException, because the first call nulls this.target before it clears the fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The holder is read into a local so the instance field can be nulled first, while the fields
    // are still reachable for clearing.
    RecycleAirAdapter.ViewHoloder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fields the constructor set, so the holder no longer references the row's views. A
    // field added to one list needs adding to the other.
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
  }
}
