/*
 * Binds the activity's bill list, refresh layout and back button fields to the views with matching
 * ids, and clears them again on unbind.
 */
package com.talvotec.module.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotec.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OnlinePayBillActivity_ViewBinding implements Unbinder {
  private OnlinePayBillActivity target;

  @UiThread
  public OnlinePayBillActivity_ViewBinding(OnlinePayBillActivity target) {
    // When no root view is given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlinePayBillActivity_ViewBinding(OnlinePayBillActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the view is missing or has the wrong
    // type.
    target.billList = Utils.findRequiredViewAsType(source, R.id.bill_list, "field 'billList'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlinePayBillActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.billList = null;
    target.refreshLayout = null;
    target.ivBack = null;
  }
}
