/*
 * Connects MaterialSearchActivity's annotated fields to views found by id under a root view. It
 * routes clicks on the delete icon, tv_count and tv_car to onViewClicked through debouncing
 * listeners. The clickable views are kept in fields so unbind can detach their listeners. unbind
 * nulls the activity's view fields and the listeners, and a second call throws
 * IllegalStateException.
 */
package com.talvotec.module.detailhandle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotec.R;

public class MaterialSearchActivity_ViewBinding implements Unbinder {
  private MaterialSearchActivity target;

  private View view2131230939;

  private View view2131231834;

  private View view2131231817;

  @UiThread
  public MaterialSearchActivity_ViewBinding(MaterialSearchActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialSearchActivity_ViewBinding(final MaterialSearchActivity target, View source) {
    this.target = target;

    View view;
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.delete_img, "field 'deleteImg' and method 'onViewClicked'");
    target.deleteImg = Utils.castView(view, R.id.delete_img, "field 'deleteImg'", ImageView.class);
    view2131230939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.bvUnm = Utils.findRequiredViewAsType(source, R.id.bv_unm, "field 'bvUnm'", TextView.class);
    target.tvTotleMoney = Utils.findRequiredViewAsType(source, R.id.tv_totle_money, "field 'tvTotleMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_count, "field 'tvCount' and method 'onViewClicked'");
    target.tvCount = Utils.castView(view, R.id.tv_count, "field 'tvCount'", TextView.class);
    view2131231834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tv_car gets only a click listener, because the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_car, "method 'onViewClicked'");
    view2131231817 = view;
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
    MaterialSearchActivity target = this.target;
    // The target reference is cleared first, so a repeated unbind is detected by this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.recyclerView = null;
    target.deleteImg = null;
    target.bvUnm = null;
    target.tvTotleMoney = null;
    target.tvCount = null;

    view2131230939.setOnClickListener(null);
    view2131230939 = null;
    view2131231834.setOnClickListener(null);
    view2131231834 = null;
    view2131231817.setOnClickListener(null);
    view2131231817 = null;
  }
}
