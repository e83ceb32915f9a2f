/*
 * Binds SpartQueryActivity's view fields to the views under a root view and sends search button
 * clicks to onViewClicked; unbind reverses this. The one-argument constructor uses the window's
 * decor view as the root, so setContentView must already have run. Each lookup throws if its id is
 * missing or the view has a different type.
 */
package com.talvotec.module.detail;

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

public class SpartQueryActivity_ViewBinding implements Unbinder {
  private SpartQueryActivity target;

  /**
   * Kept so unbind can remove the click listener from the search button.
   */
  private View viewSearchBtn;

  @UiThread
  public SpartQueryActivity_ViewBinding(SpartQueryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpartQueryActivity_ViewBinding(final SpartQueryActivity target, View source) {
    this.target = target;

    View view;
    target.editQuery = Utils.findRequiredViewAsType(source, R.id.edit_query, "field 'editQuery'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
    target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", ImageView.class);
    viewSearchBtn = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap starts one search, not
    // two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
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
    SpartQueryActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editQuery = null;
    target.searchBtn = null;
    target.queryRel = null;
    target.recyclerView = null;
    target.dialogText = null;
    target.sideBar = null;

    // Removing the listener drops its reference to the activity held by the button.
    viewSearchBtn.setOnClickListener(null);
    viewSearchBtn = null;
  }
}
