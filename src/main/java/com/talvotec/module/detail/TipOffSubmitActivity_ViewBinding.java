/*
 * ButterKnife binder that fills TipOffSubmitActivity's tabLayout and viewPagerInoutInfo fields
 * from the view tree and clears them again on unbind. The one-argument constructor searches the
 * window's decor view. Both lookups are required, so a missing id or a wrong view type throws
 * during binding.
 */
package com.talvotec.module.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotec.R;

public class TipOffSubmitActivity_ViewBinding implements Unbinder {
  private TipOffSubmitActivity target;

  @UiThread
  public TipOffSubmitActivity_ViewBinding(TipOffSubmitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TipOffSubmitActivity_ViewBinding(TipOffSubmitActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPagerInoutInfo = Utils.findRequiredViewAsType(source, R.id.view_pager_inout_info, "field 'viewPagerInoutInfo'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TipOffSubmitActivity target = this.target;
    // unbind works once; a second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPagerInoutInfo = null;
  }
}
