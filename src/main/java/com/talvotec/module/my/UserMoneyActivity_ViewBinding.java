package com.talvotec.module.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.talvotec.R;

/**
 * Connects UserMoneyActivity's back icon, its history, month and type text views and its line and
 * pie charts to the layout, sends clicks on the four clickable views to onViewClicked, and undoes
 * both in unbind. The one-argument constructor looks in the window's decor view, so the content
 * view must be set first, and a second unbind throws IllegalStateException.
 */
public class UserMoneyActivity_ViewBinding implements Unbinder {
  private UserMoneyActivity target;

  /**
   * Keeps the view bound to R.id.iv_back so unbind can remove its listener; the next three fields
   * do the same for tv_history, tv_month and tv_type.
   */
  private View view2131231203;

  private View view2131231879;

  private View view2131231910;

  private View view2131232040;

  @UiThread
  public UserMoneyActivity_ViewBinding(UserMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMoneyActivity_ViewBinding(final UserMoneyActivity target, View source) {
    this.target = target;

    View view;
    // All four clickable views share the single onViewClicked handler, which receives the clicked
    // view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history, "field 'tvHistory' and method 'onViewClicked'");
    target.tvHistory = Utils.castView(view, R.id.tv_history, "field 'tvHistory'", TextView.class);
    view2131231879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onViewClicked'");
    target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
    view2131231910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    view2131232040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The charts get no listener, so unbind only nulls their fields.
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'pieChart'", PieChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMoneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvHistory = null;
    target.tvMonth = null;
    target.tvType = null;
    target.lineChart = null;
    target.pieChart = null;

    // Listeners are cleared through the views kept here, because the activity fields were set to
    // null just above.
    view2131231203.setOnClickListener(null);
    view2131231203 = null;
    view2131231879.setOnClickListener(null);
    view2131231879 = null;
    view2131231910.setOnClickListener(null);
    view2131231910 = null;
    view2131232040.setOnClickListener(null);
    view2131232040 = null;
  }
}
