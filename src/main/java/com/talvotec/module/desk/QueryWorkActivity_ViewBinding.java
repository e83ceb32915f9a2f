/*
 * Connects QueryWorkActivity to its layout by looking up each bound view and storing it in the
 * activity's fields. Clicks on the search, date, clear and back views go to onViewClicked through
 * debouncing listeners. The clickable views are kept here as well, so unbind can detach their
 * listeners and drop every reference; after that, a second unbind fails.
 */
package com.talvotec.module.desk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotec.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class QueryWorkActivity_ViewBinding implements Unbinder {
  private QueryWorkActivity target;

  private View tvSearchViewRef;
  private View queryTimeViewRef;
  private View tvDeleteViewRef;
  private View ivBackViewRef;

  /**
   * Looks up views under the window's decor view, so it only finds them after setContentView has
   * inflated the layout.
   */
  @UiThread
  public QueryWorkActivity_ViewBinding(QueryWorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QueryWorkActivity_ViewBinding(final QueryWorkActivity target, View source) {
    this.target = target;

    View view;
    target.editNo = Utils.findRequiredViewAsType(source, R.id.edit_no, "field 'editNo'", EditText.class);
    // The error text names both the field and the method, so a missing view reports every binding
    // that depends on it.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchViewRef = view;
    // Ignores repeated clicks until it re-enables itself on the main thread, so a quick double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.query_time, "field 'queryTime' and method 'onViewClicked'");
    target.queryTime = Utils.castView(view, R.id.query_time, "field 'queryTime'", TextView.class);
    queryTimeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The back view has no field in the activity, only the click route, so this saved reference is
    // the only handle unbind has on it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QueryWorkActivity target = this.target;
    // Clearing target first makes any later call fail at once instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editNo = null;
    target.tvSearch = null;
    target.queryTime = null;
    target.recycleview = null;
    target.tvDelete = null;
    target.refreshLayout = null;

    // The listeners are removed as well as the references, so the views stop holding listeners
    // that point back at the activity.
    tvSearchViewRef.setOnClickListener(null);
    tvSearchViewRef = null;
    queryTimeViewRef.setOnClickListener(null);
    queryTimeViewRef = null;
    tvDeleteViewRef.setOnClickListener(null);
    tvDeleteViewRef = null;
    ivBackViewRef.setOnClickListener(null);
    ivBackViewRef = null;
  }
}
