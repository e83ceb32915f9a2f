/*
 * Wires StarShowActivity's views and its industry click handler to the layout, and undoes that
 * wiring in unbind. The constructors fill the activity's fields from a root view and attach the
 * click listener; unbind nulls the fields and detaches the listener, and may run only once.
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
import com.talvotec.widget.StarView;

public class StarShowActivity_ViewBinding implements Unbinder {
  private StarShowActivity target;

  private View tvIndustryView;

  @UiThread
  public StarShowActivity_ViewBinding(StarShowActivity target) {
    // Uses the window's decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarShowActivity_ViewBinding(final StarShowActivity target, View source) {
    this.target = target;

    View view;
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'imageIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Found as a plain view first because it serves both the field and the click handler, which is
    // why the description names both.
    view = Utils.findRequiredView(source, R.id.tv_industry, "field 'tvIndustry' and method 'onViewClicked'");
    target.tvIndustry = Utils.castView(view, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
    // Kept so unbind can remove the listener even after the activity's field is nulled.
    tvIndustryView = view;
    // The debouncing listener drops a click that arrives too soon after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.starView = Utils.findRequiredViewAsType(source, R.id.star_view, "field 'starView'", StarView.class);
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'pieChart'", PieChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StarShowActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageIcon = null;
    target.tvName = null;
    target.tvIndustry = null;
    target.starView = null;
    target.pieChart = null;

    tvIndustryView.setOnClickListener(null);
    tvIndustryView = null;
  }
}
