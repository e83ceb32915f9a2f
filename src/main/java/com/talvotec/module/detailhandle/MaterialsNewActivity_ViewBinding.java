/*
 * Connects MaterialsNewActivity's fields to views in its layout and sends clicks on tv_car,
 * tv_count, pageback and search_tv to the activity's onViewClicked. The constructor must run after
 * the layout is set so the lookups succeed. The four clickable views are kept so unbind can detach
 * their listeners, and unbind may run only once.
 */
package com.talvotec.module.detailhandle;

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

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class MaterialsNewActivity_ViewBinding implements Unbinder {
  private MaterialsNewActivity target;

  private View tvCarView;
  private View tvCountView;
  private View pagebackView;
  private View tvSearchView;

  /**
   * Uses the window's decor view as root, so ids are searched across the whole window.
   */
  @UiThread
  public MaterialsNewActivity_ViewBinding(MaterialsNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialsNewActivity_ViewBinding(final MaterialsNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException mentioning the quoted field and method when
    // the id is absent; the view is kept so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.tv_car, "field 'tvCar' and method 'onViewClicked'");
    target.tvCar = Utils.castView(view, R.id.tv_car, "field 'tvCar'", TextView.class);
    tvCarView = view;
    // A debouncing listener ignores repeat taps until the current click is handled; all four
    // clickable views share onViewClicked, which receives the tapped view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bvUnm = Utils.findRequiredViewAsType(source, R.id.bv_unm, "field 'bvUnm'", TextView.class);
    target.tvTotleMoney = Utils.findRequiredViewAsType(source, R.id.tv_totle_money, "field 'tvTotleMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_count, "field 'tvCount' and method 'onViewClicked'");
    target.tvCount = Utils.castView(view, R.id.tv_count, "field 'tvCount'", TextView.class);
    tvCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pageback, "field 'pageback' and method 'onViewClicked'");
    target.pageback = Utils.castView(view, R.id.pageback, "field 'pageback'", ImageView.class);
    pagebackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvCatogary = Utils.findRequiredViewAsType(source, R.id.lv_catogary, "field 'lvCatogary'", ListView.class);
    // Typed lookups also fail if the found view is not of the requested class, here the
    // sticky-header list.
    target.stickyListHeadersListView = Utils.findRequiredViewAsType(source, R.id.lv_good, "field 'stickyListHeadersListView'", StickyListHeadersListView.class);
    view = Utils.findRequiredView(source, R.id.search_tv, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.search_tv, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the activity's fields first, then each listener, so the views no longer reach the
   * activity; a second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    MaterialsNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCar = null;
    target.bvUnm = null;
    target.tvTotleMoney = null;
    target.tvCount = null;
    target.pageback = null;
    target.lvCatogary = null;
    target.stickyListHeadersListView = null;
    target.tvSearch = null;

    tvCarView.setOnClickListener(null);
    tvCarView = null;
    tvCountView.setOnClickListener(null);
    tvCountView = null;
    pagebackView.setOnClickListener(null);
    pagebackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
