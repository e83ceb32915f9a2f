/*
 * Binds the views of a MaterialsAirActivity layout into the activity's fields, sends clicks on six
 * of them to the activity's onViewClicked, and undoes all of this in unbind. The constructor looks
 * up each view by resource id under a root view. The six clickable views are also kept in this
 * object's own fields, so unbind can remove their listeners after the activity's fields are
 * cleared. Call unbind at most once per instance; a second call throws.
 */
package com.talvotec.module.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotec.R;
import com.talvotec.widget.ListViewForScrollView;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class MaterialsAirActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is the only sign
   * that bindings were cleared.
   */
  private MaterialsAirActivity target;

  /**
   * Kept apart from the activity's field so its listener can still be removed after the activity's
   * fields are nulled.
   */
  private View tvSparepartScanView;
  private View spartReplyView;
  private View tvCarView;
  private View tvCountView;
  private View pagebackView;
  private View tvSearchView;

  @UiThread
  public MaterialsAirActivity_ViewBinding(MaterialsAirActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialsAirActivity_ViewBinding(final MaterialsAirActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception if the id is missing or the view is of another type; the quoted text
    // names the field in that error.
    target.etSparepartSn = Utils.findRequiredViewAsType(source, R.id.et_sparepart_sn, "field 'etSparepartSn'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sparepart_scan, "field 'tvSparepartScan' and method 'onViewClicked'");
    target.tvSparepartScan = Utils.castView(view, R.id.tv_sparepart_scan, "field 'tvSparepartScan'", TextView.class);
    tvSparepartScanView = view;
    // The debouncing listener drops rapid repeat clicks. Every clickable view here calls the same
    // onViewClicked, which must tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.spart_reply, "field 'spartReply' and method 'onViewClicked'");
    target.spartReply = Utils.castView(view, R.id.spart_reply, "field 'spartReply'", LinearLayout.class);
    spartReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.listviewSpart = Utils.findRequiredViewAsType(source, R.id.listview_spart, "field 'listviewSpart'", ListViewForScrollView.class);
    target.spareLayout = Utils.findRequiredViewAsType(source, R.id.spare_layout, "field 'spareLayout'", LinearLayout.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvList = Utils.findRequiredViewAsType(source, R.id.tv_list, "field 'tvList'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_car, "field 'tvCar' and method 'onViewClicked'");
    target.tvCar = Utils.castView(view, R.id.tv_car, "field 'tvCar'", TextView.class);
    tvCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bvUnm = Utils.findRequiredViewAsType(source, R.id.bv_unm, "field 'bvUnm'", TextView.class);
    target.tvTotleMoney = Utils.findRequiredViewAsType(source, R.id.tv_totle_money, "field 'tvTotleMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_count, "field 'tvCount' and method 'onViewClicked'");
    target.tvCount = Utils.castView(view, R.id.tv_count, "field 'tvCount'", TextView.class);
    tvCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pageback, "field 'pageback' and method 'onViewClicked'");
    target.pageback = Utils.castView(view, R.id.pageback, "field 'pageback'", ImageView.class);
    pagebackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lvCatogary = Utils.findRequiredViewAsType(source, R.id.lv_catogary, "field 'lvCatogary'", ListView.class);
    // The field is bound to the lv_good id even though its name does not match that id.
    target.stickyListHeadersListView = Utils.findRequiredViewAsType(source, R.id.lv_good, "field 'stickyListHeadersListView'", StickyListHeadersListView.class);
    target.relMaterial = Utils.findRequiredViewAsType(source, R.id.rel_material, "field 'relMaterial'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.search_tv, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.search_tv, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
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
    MaterialsAirActivity target = this.target;
    // The check comes before anything is nulled, so a second unbind fails here instead of on the
    // null listener fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call fails the check above.
    this.target = null;

    target.etSparepartSn = null;
    target.tvSparepartScan = null;
    target.spartReply = null;
    target.listviewSpart = null;
    target.spareLayout = null;
    target.tvBack = null;
    target.tvList = null;
    target.tvCar = null;
    target.bvUnm = null;
    target.tvTotleMoney = null;
    target.tvCount = null;
    target.pageback = null;
    target.lvCatogary = null;
    target.stickyListHeadersListView = null;
    target.relMaterial = null;
    target.tvSearch = null;

    // The anonymous listeners hold the target, so they are removed to stop these views from
    // keeping the activity reachable.
    tvSparepartScanView.setOnClickListener(null);
    tvSparepartScanView = null;
    spartReplyView.setOnClickListener(null);
    spartReplyView = null;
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
