/*
 * Binds the fragment's seven view fields from its inflated layout and clears them again on unbind.
 * The fragment creates this binding through ButterKnife.bind in onCreateView and releases it in
 * onDestroyView.
 */
package com.talvotec.module.detail.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotec.R;

public class TipOffDeliveryInfoFragment_ViewBinding implements Unbinder {
  private TipOffDeliveryInfoFragment target;

  /**
   * Each lookup is required: a missing id or a view of the wrong type throws, and the quoted field
   * name identifies the field in the error message.
   */
  @UiThread
  public TipOffDeliveryInfoFragment_ViewBinding(TipOffDeliveryInfoFragment target, View source) {
    this.target = target;

    target.tvSerialNumber = Utils.findRequiredViewAsType(source, R.id.tv_serial_number, "field 'tvSerialNumber'", TextView.class);
    target.tvProductModel = Utils.findRequiredViewAsType(source, R.id.tv_product_model, "field 'tvProductModel'", TextView.class);
    target.tvProductCategory = Utils.findRequiredViewAsType(source, R.id.tv_product_category, "field 'tvProductCategory'", TextView.class);
    target.tvOnlineTime = Utils.findRequiredViewAsType(source, R.id.tv_online_time, "field 'tvOnlineTime'", TextView.class);
    target.tvOfflineTime = Utils.findRequiredViewAsType(source, R.id.tv_offline_time, "field 'tvOfflineTime'", TextView.class);
    target.inoutList = Utils.findRequiredViewAsType(source, R.id.inout_list, "field 'inoutList'", RecyclerView.class);
    target.scrollInfo = Utils.findRequiredViewAsType(source, R.id.scroll_info, "field 'scrollInfo'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TipOffDeliveryInfoFragment target = this.target;
    // Unbinding works only once; a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed view hierarchy; any
    // later access through these fields would then fail.
    target.tvSerialNumber = null;
    target.tvProductModel = null;
    target.tvProductCategory = null;
    target.tvOnlineTime = null;
    target.tvOfflineTime = null;
    target.inoutList = null;
    target.scrollInfo = null;
  }
}
