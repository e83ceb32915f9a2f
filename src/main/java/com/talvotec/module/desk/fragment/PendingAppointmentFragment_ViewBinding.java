/*
 * Connects the view fields of PendingAppointmentFragment to the views in an inflated layout and
 * routes their clicks. The constructor looks up each required view by id in source, casts it to
 * the field's type and stores it on the target. For clickable views it also keeps its own
 * reference and installs a DebouncingOnClickListener that forwards to target.onViewClicked. unbind
 * undoes all of this: it clears every target field, removes each listener it installed and drops
 * its own references. Each instance binds once and can be unbound once.
 */
package com.talvotec.module.desk.fragment;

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

public class PendingAppointmentFragment_ViewBinding implements Unbinder {
  /**
   * Stays set from construction until unbind; unbind uses a null value here to detect a second
   * call.
   */
  private PendingAppointmentFragment target;

  /**
   * Each of these View fields keeps one clickable view so that unbind can remove its listener.
   * unbind also nulls the target's fields, so these separate references are how it still reaches
   * the views.
   */
  private View view2131231764;

  private View view2131230765;

  private View view2131230851;

  private View view2131231765;

  private View view2131231493;

  private View view2131232026;

  private View view2131231987;

  private View view2131231789;

  private View view2131232001;

  private View view2131231877;

  private View view2131231911;

  private View view2131232006;

  private View view2131231874;

  private View view2131231952;

  private View view2131231951;

  private View view2131231797;

  /**
   * Must run on the UI thread. If any id is missing from source, or a view has the wrong type,
   * ButterKnife's Utils throws IllegalStateException with the description string in the message,
   * and binding stops partway.
   */
  @UiThread
  public PendingAppointmentFragment_ViewBinding(final PendingAppointmentFragment target,
      View source) {
    this.target = target;

    // One local variable is reused for every clickable view: it is looked up, cast and stored, and
    // then gets its listener.
    View view;
    // The description names both the field and the method, so a failure shows which binding caused
    // it.
    view = Utils.findRequiredView(source, R.id.today_text, "field 'todayText' and method 'onViewClicked'");
    target.todayText = Utils.castView(view, R.id.today_text, "field 'todayText'", TextView.class);
    view2131231764 = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances. A second tap on
    // any bound view is dropped until the first click has been handled and a re-enable is posted
    // to the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view funnels into this one method; the View passed in is the only thing
        // that tells the sources apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.after_text, "field 'afterText' and method 'onViewClicked'");
    target.afterText = Utils.castView(view, R.id.after_text, "field 'afterText'", TextView.class);
    view2131230765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and cast in one step for views without a click
    // handler; no separate reference is kept, because there is no listener to remove later.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.calendar_text, "field 'calendarText' and method 'onViewClicked'");
    target.calendarText = Utils.castView(view, R.id.calendar_text, "field 'calendarText'", TextView.class);
    view2131230851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.orderText = Utils.findRequiredViewAsType(source, R.id.order_text, "field 'orderText'", TextView.class);
    target.relDate = Utils.findRequiredViewAsType(source, R.id.rel_date, "field 'relDate'", RelativeLayout.class);
    // Bound through the RefreshLayout interface type, not a concrete layout class.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tomorrow_text, "field 'tomorrowText' and method 'onViewClicked'");
    target.tomorrowText = Utils.castView(view, R.id.tomorrow_text, "field 'tomorrowText'", TextView.class);
    view2131231765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.relTime = Utils.findRequiredViewAsType(source, R.id.rel_time, "field 'relTime'", RelativeLayout.class);
    target.orderImage = Utils.findRequiredViewAsType(source, R.id.order_image, "field 'orderImage'", ImageView.class);
    target.completeTime = Utils.findRequiredViewAsType(source, R.id.complete_time, "field 'completeTime'", TextView.class);
    // The container itself is clickable, not just a text view.
    view = Utils.findRequiredView(source, R.id.order_line, "field 'orderLine' and method 'onViewClicked'");
    target.orderLine = Utils.castView(view, R.id.order_line, "field 'orderLine'", LinearLayout.class);
    view2131231493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_three, "field 'tvThree' and method 'onViewClicked'");
    target.tvThree = Utils.castView(view, R.id.tv_three, "field 'tvThree'", TextView.class);
    view2131232026 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_satisfy, "field 'tvSatisfy' and method 'onViewClicked'");
    target.tvSatisfy = Utils.castView(view, R.id.tv_satisfy, "field 'tvSatisfy'", TextView.class);
    view2131231987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_abnormality, "field 'tvAbnormality' and method 'onViewClicked'");
    target.tvAbnormality = Utils.castView(view, R.id.tv_abnormality, "field 'tvAbnormality'", TextView.class);
    view2131231789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_provider, "field 'tvServiceProvider' and method 'onViewClicked'");
    target.tvServiceProvider = Utils.castView(view, R.id.tv_service_provider, "field 'tvServiceProvider'", TextView.class);
    view2131232001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_haier, "field 'tvHaier' and method 'onViewClicked'");
    target.tvHaier = Utils.castView(view, R.id.tv_haier, "field 'tvHaier'", TextView.class);
    view2131231877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    view2131231911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A plain container field with no click handler.
    target.lineWork = Utils.findRequiredViewAsType(source, R.id.line_work, "field 'lineWork'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_seven, "field 'tvSeven' and method 'onViewClicked'");
    target.tvSeven = Utils.castView(view, R.id.tv_seven, "field 'tvSeven'", TextView.class);
    view2131232006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fourteen, "field 'tvFourteen' and method 'onViewClicked'");
    target.tvFourteen = Utils.castView(view, R.id.tv_fourteen, "field 'tvFourteen'", TextView.class);
    view2131231874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_present_month, "field 'tvPresentMonth' and method 'onViewClicked'");
    target.tvPresentMonth = Utils.castView(view, R.id.tv_present_month, "field 'tvPresentMonth'", TextView.class);
    view2131231952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_preceding_month, "field 'tvPrecedingMonth' and method 'onViewClicked'");
    target.tvPrecedingMonth = Utils.castView(view, R.id.tv_preceding_month, "field 'tvPrecedingMonth'", TextView.class);
    view2131231951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Like lineWork, these two containers are bound without listeners.
    target.lineStatify = Utils.findRequiredViewAsType(source, R.id.line_statify, "field 'lineStatify'", LinearLayout.class);
    target.lineComplete = Utils.findRequiredViewAsType(source, R.id.line_complete, "field 'lineComplete'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    view2131231797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PendingAppointmentFragment target = this.target;
    // A second unbind fails fast instead of calling methods on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so that any later call hits the check above.
    this.target = null;

    // Nulling the fields lets the views be garbage collected while the fragment object itself
    // lives on.
    target.todayText = null;
    target.afterText = null;
    target.recycleview = null;
    target.calendarText = null;
    target.orderText = null;
    target.relDate = null;
    target.refreshLayout = null;
    target.tomorrowText = null;
    target.relTime = null;
    target.orderImage = null;
    target.completeTime = null;
    target.orderLine = null;
    target.tvThree = null;
    target.tvSatisfy = null;
    target.tvAbnormality = null;
    target.tvServiceProvider = null;
    target.tvHaier = null;
    target.tvMore = null;
    target.lineWork = null;
    target.tvSeven = null;
    target.tvFourteen = null;
    target.tvPresentMonth = null;
    target.tvPrecedingMonth = null;
    target.lineStatify = null;
    target.lineComplete = null;
    target.tvAll = null;

    // The anonymous listeners capture target, so detaching them breaks the reference from each
    // view back to the fragment.
    view2131231764.setOnClickListener(null);
    view2131231764 = null;
    view2131230765.setOnClickListener(null);
    view2131230765 = null;
    view2131230851.setOnClickListener(null);
    view2131230851 = null;
    view2131231765.setOnClickListener(null);
    view2131231765 = null;
    view2131231493.setOnClickListener(null);
    view2131231493 = null;
    view2131232026.setOnClickListener(null);
    view2131232026 = null;
    view2131231987.setOnClickListener(null);
    view2131231987 = null;
    view2131231789.setOnClickListener(null);
    view2131231789 = null;
    view2131232001.setOnClickListener(null);
    view2131232001 = null;
    view2131231877.setOnClickListener(null);
    view2131231877 = null;
    view2131231911.setOnClickListener(null);
    view2131231911 = null;
    view2131232006.setOnClickListener(null);
    view2131232006 = null;
    view2131231874.setOnClickListener(null);
    view2131231874 = null;
    view2131231952.setOnClickListener(null);
    view2131231952 = null;
    view2131231951.setOnClickListener(null);
    view2131231951 = null;
    view2131231797.setOnClickListener(null);
    // After this line the binding holds no views, no listeners and no target.
    view2131231797 = null;
  }
}
