/*
 * Connects the fragment's view fields to views in the inflated layout and routes search button
 * clicks to onViewClicked. unbind reverses this, detaching the click listener and clearing every
 * field it set.
 */
package com.talvotec.module.detail.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotec.R;
import com.talvotec.widget.SideBar;

public class SpartApplyFragment_ViewBinding implements Unbinder {
  private SpartApplyFragment target;

  /**
   * Keeps the search button so unbind can remove its click listener.
   */
  private View view2131231637;

  @UiThread
  public SpartApplyFragment_ViewBinding(final SpartApplyFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout; the quoted text names the
    // field in that error.
    target.editQuery = Utils.findRequiredViewAsType(source, R.id.edit_query, "field 'editQuery'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
    target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", ImageView.class);
    view2131231637 = view;
    // The listener drops rapid repeated taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.queryRel = Utils.findRequiredViewAsType(source, R.id.query_rel, "field 'queryRel'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'recyclerView'", RecyclerView.class);
    target.dialogText = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialogText'", TextView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpartApplyFragment target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editQuery = null;
    target.searchBtn = null;
    target.queryRel = null;
    target.recyclerView = null;
    target.dialogText = null;
    target.sideBar = null;

    view2131231637.setOnClickListener(null);
    view2131231637 = null;
  }
}
