/*
 * Connects EngineeringObjectDetailActivity's bound view fields and its onViewClicked handler to
 * the views in its layout. The constructor finds each view by id and assigns it to the activity's
 * field. It also gives the user_mobile and lyt_entry_time views a click listener that forwards to
 * onViewClicked. unbind reverses this by nulling the fields and removing those two listeners, and
 * it can succeed only once per instance.
 */
package com.talvotec.module.workorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotec.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class EngineeringObjectDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private EngineeringObjectDetailActivity target;

  /**
   * Kept so unbind can remove the click listener it was given.
   */
  private View view2131232082;

  private View view2131231390;

  @UiThread
  public EngineeringObjectDetailActivity_ViewBinding(EngineeringObjectDetailActivity target) {
    // Searches the window's decor view, so setContentView must have run first, as onCreate does
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EngineeringObjectDetailActivity_ViewBinding(final EngineeringObjectDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with an IllegalStateException naming the field when the id is missing from the layout
    // or the view has another type.
    target.tvNumberContract = Utils.findRequiredViewAsType(source, R.id.tv_number_contract, "field 'tvNumberContract'", TextView.class);
    target.tvProjectManager = Utils.findRequiredViewAsType(source, R.id.tv_project_manager, "field 'tvProjectManager'", TextView.class);
    target.tvUserMobile = Utils.findRequiredViewAsType(source, R.id.tv_user_mobile, "field 'tvUserMobile'", TextView.class);
    target.imgUserMobile = Utils.findRequiredViewAsType(source, R.id.img_user_mobile, "field 'imgUserMobile'", ImageView.class);
    // This view is both a field and a click source, so it is looked up once, cast to LinearLayout,
    // and stored for unbind.
    view = Utils.findRequiredView(source, R.id.user_mobile, "field 'userMobile' and method 'onViewClicked'");
    target.userMobile = Utils.castView(view, R.id.user_mobile, "field 'userMobile'", LinearLayout.class);
    view2131232082 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so onViewClicked does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvProjectAddress = Utils.findRequiredViewAsType(source, R.id.tv_project_address, "field 'tvProjectAddress'", TextView.class);
    target.tvEntryTime = Utils.findRequiredViewAsType(source, R.id.tv_entry_time, "field 'tvEntryTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lyt_entry_time, "field 'lytEntryTime' and method 'onViewClicked'");
    target.lytEntryTime = Utils.castView(view, R.id.lyt_entry_time, "field 'lytEntryTime'", RelativeLayout.class);
    view2131231390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNeedCompletionTime = Utils.findRequiredViewAsType(source, R.id.tv_need_completion_time, "field 'tvNeedCompletionTime'", TextView.class);
    target.engineerOrderList = Utils.findRequiredViewAsType(source, R.id.engineer_order_list, "field 'engineerOrderList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EngineeringObjectDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumberContract = null;
    target.tvProjectManager = null;
    target.tvUserMobile = null;
    target.imgUserMobile = null;
    target.userMobile = null;
    target.tvProjectAddress = null;
    target.tvEntryTime = null;
    target.lytEntryTime = null;
    target.tvNeedCompletionTime = null;
    target.engineerOrderList = null;
    target.refreshLayout = null;

    // Removing the listeners releases the anonymous listeners that hold the activity.
    view2131232082.setOnClickListener(null);
    view2131232082 = null;
    view2131231390.setOnClickListener(null);
    view2131231390 = null;
  }
}
