/*
 * Connects a MainDeputySoldierActivity's fields to its layout's back button, search field, clear
 * icon, list and confirm button, and forwards clicks on the back, clear and confirm views to
 * onViewClicked. The views are resolved once in the constructor. unbind, allowed only once, drops
 * both the activity's references and the three click listeners.
 */
package com.talvotec.module.detailhandle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotec.R;

public class MainDeputySoldierActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  private MainDeputySoldierActivity target;

  private View view2131231203;

  private View view2131230939;

  private View view2131231712;

  /**
   * Searches from the window's decor view, so setContentView must have run first, as it does in
   * the activity's onCreate before ButterKnife.bind.
   */
  @UiThread
  public MainDeputySoldierActivity_ViewBinding(MainDeputySoldierActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainDeputySoldierActivity_ViewBinding(final MainDeputySoldierActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws here with the field named in the message, so
    // the layout and the activity's fields must stay in step.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The search field and the list get no listener, so unbind only nulls them.
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.delete_img, "field 'deleteImg' and method 'onViewClicked'");
    target.deleteImg = Utils.castView(view, R.id.delete_img, "field 'deleteImg'", ImageView.class);
    view2131230939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'onViewClicked'");
    target.sureBtn = Utils.castView(view, R.id.sure_btn, "field 'sureBtn'", Button.class);
    view2131231712 = view;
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
    MainDeputySoldierActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.editSearch = null;
    target.deleteImg = null;
    target.recyclerView = null;
    target.sureBtn = null;

    // Clearing the listeners breaks the link from each view back to the activity that its listener
    // captured.
    view2131231203.setOnClickListener(null);
    view2131231203 = null;
    view2131230939.setOnClickListener(null);
    view2131230939 = null;
    view2131231712.setOnClickListener(null);
    view2131231712 = null;
  }
}
