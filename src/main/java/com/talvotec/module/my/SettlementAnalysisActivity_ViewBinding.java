/*
 * Wires SettlementAnalysisActivity's ButterKnife fields and click handling. The constructor finds
 * each required view by id, casts it to the field's type and stores it on the target. It also
 * attaches click listeners to iv_back and tv_add, both of which call onViewClicked. unbind
 * reverses this by clearing the fields and listeners, and may run only once per binding.
 */
package com.talvotec.module.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.talvotec.R;
import com.talvotec.widget.ListViewForScrollView;

public class SettlementAnalysisActivity_ViewBinding implements Unbinder {
  private SettlementAnalysisActivity target;

  private View view7f0801e3;

  private View view7f080432;

  @UiThread
  public SettlementAnalysisActivity_ViewBinding(SettlementAnalysisActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettlementAnalysisActivity_ViewBinding(final SettlementAnalysisActivity target,
      View source) {
    this.target = target;

    View view;
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'pieChart'", PieChart.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListViewForScrollView.class);
    // findRequiredView fails with the quoted description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0801e3 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    view7f080432 = view;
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
    SettlementAnalysisActivity target = this.target;
    // Nulling target first makes a second unbind call hit this check and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pieChart = null;
    target.listview = null;
    target.ivBack = null;
    target.tvAdd = null;

    // Listeners are removed so the views no longer reference the activity.
    view7f0801e3.setOnClickListener(null);
    view7f0801e3 = null;
    view7f080432.setOnClickListener(null);
    view7f080432 = null;
  }
}
