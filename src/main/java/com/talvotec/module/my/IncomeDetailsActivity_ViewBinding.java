/*
 * Connects IncomeDetailsActivity's four view fields to its layout and routes clicks on the back
 * and add views to onViewClicked. The one-argument constructor searches the activity's decor view,
 * and the two-argument one searches a given root. The two clickable views are also kept here so
 * unbind can detach their listeners.
 */
package com.talvotec.module.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotec.R;

public class IncomeDetailsActivity_ViewBinding implements Unbinder {
  private IncomeDetailsActivity target;

  private View view2131231203;

  private View view2131231794;

  @UiThread
  public IncomeDetailsActivity_ViewBinding(IncomeDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeDetailsActivity_ViewBinding(final IncomeDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.listIncome = Utils.findRequiredViewAsType(source, R.id.listIncome, "field 'listIncome'", ListView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231203 = view;
    // DebouncingOnClickListener ignores a second tap that arrives right after the first, so a fast
    // double tap on back does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    view2131231794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeDetailsActivity target = this.target;
    // A second unbind throws because target is cleared on the first call. Removing the listeners
    // as well as nulling the fields stops the stored views from calling back into the activity
    // after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listIncome = null;
    target.tvNo = null;
    target.ivBack = null;
    target.tvAdd = null;

    view2131231203.setOnClickListener(null);
    view2131231203 = null;
    view2131231794.setOnClickListener(null);
    view2131231794 = null;
  }
}
