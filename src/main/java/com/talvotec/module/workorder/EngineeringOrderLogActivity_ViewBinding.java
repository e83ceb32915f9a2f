/*
 * Finds the log activity's tab layout, pager and header text views in a root view, assigns them to
 * its fields, and clears them again on unbind. Each lookup goes through
 * Utils.findRequiredViewAsType, which fails with an error naming the field when the id is absent
 * or the view has another type.
 */
package com.talvotec.module.workorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotec.R;

public class EngineeringOrderLogActivity_ViewBinding implements Unbinder {

  private EngineeringOrderLogActivity target;
  
  @UiThread
  public EngineeringOrderLogActivity_ViewBinding(EngineeringOrderLogActivity target) {
    // With no root given, the activity window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EngineeringOrderLogActivity_ViewBinding(EngineeringOrderLogActivity target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvObjectNo = Utils.findRequiredViewAsType(source, R.id.tv_object_no, "field 'tvObjectNo'", TextView.class);
    target.tvProductCount = Utils.findRequiredViewAsType(source, R.id.tv_product_count, "field 'tvProductCount'", TextView.class);
    target.tvProductNumber = Utils.findRequiredViewAsType(source, R.id.tv_product_number, "field 'tvProductNumber'", TextView.class);
    target.tvInstalledCount = Utils.findRequiredViewAsType(source, R.id.tv_installed_count, "field 'tvInstalledCount'", TextView.class);
    target.tvComplateTime = Utils.findRequiredViewAsType(source, R.id.tv_complate_time, "field 'tvComplateTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EngineeringOrderLogActivity target = this.target;
    // target is nulled before the fields, so a second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be collected even while the activity object
    // lives on.
    target.tablayout = null;
    target.viewPager = null;
    target.tvTitle = null;
    target.tvObjectNo = null;
    target.tvProductCount = null;
    target.tvProductNumber = null;
    target.tvInstalledCount = null;
    target.tvComplateTime = null;
  }
}
