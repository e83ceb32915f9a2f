/*
 * Binds the views of a ServiceStationActivity layout to the activity's fields with ButterKnife
 * helpers and sends clicks on eight views to the activity's single onViewClicked handler. The
 * constructor runs once on the UI thread and looks up each id in the source view. findRequiredView
 * throws if an id is missing, so the layout must contain all of them. Each clickable view is also
 * kept in a field here so that unbind can detach its listener. unbind clears the activity's fields
 * and these references and may be called only once.
 */
package com.talvotec.module.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotec.R;

public class ServiceStationActivity_ViewBinding implements Unbinder {
  private ServiceStationActivity target;

  /**
   * These references exist so that unbind can remove the click listeners. The activity has no
   * field for the three tab views below; they are bound for clicks only.
   */
  private View viewIvBack;

  private View viewTvHistory;

  private View viewLlUpload;

  private View viewTvStart;

  private View viewTvEnd;

  private View viewIdTabChatLl;

  private View viewIdTabFriendLl;

  private View viewIdTabContactsLl;

  @UiThread
  public ServiceStationActivity_ViewBinding(ServiceStationActivity target) {
    // The window's decor view is the search root, so the ids may sit anywhere in the activity's
    // content. The activity must already have set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceStationActivity_ViewBinding(final ServiceStationActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message thrown when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener ignores further clicks on any view bound this way until a
    // re-enable posted to the main thread runs, so a quick double tap reaches onViewClicked once.
    // The handler receives the clicked view and tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history, "field 'tvHistory' and method 'onViewClicked'");
    target.tvHistory = Utils.castView(view, R.id.tv_history, "field 'tvHistory'", TextView.class);
    viewTvHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two text views take no clicks, so they are found and cast in one step and no reference
    // is kept.
    target.tvMainName = Utils.findRequiredViewAsType(source, R.id.tv_main_name, "field 'tvMainName'", TextView.class);
    target.tvMainId = Utils.findRequiredViewAsType(source, R.id.tv_main_id, "field 'tvMainId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_upload, "field 'llUpload' and method 'onViewClicked'");
    target.llUpload = Utils.castView(view, R.id.ll_upload, "field 'llUpload'", LinearLayout.class);
    viewLlUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onViewClicked'");
    target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
    viewTvStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'tvEnd' and method 'onViewClicked'");
    target.tvEnd = Utils.castView(view, R.id.tv_end, "field 'tvEnd'", TextView.class);
    viewTvEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three tab layouts are not injected into the activity; only their listener is set.
    view = Utils.findRequiredView(source, R.id.id_tab_chat_ll, "method 'onViewClicked'");
    viewIdTabChatLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tab_friend_ll, "method 'onViewClicked'");
    viewIdTabFriendLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tab_contacts_ll, "method 'onViewClicked'");
    viewIdTabContactsLl = view;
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
    ServiceStationActivity target = this.target;
    // A second unbind fails here instead of dereferencing view fields that were already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvHistory = null;
    target.tvMainName = null;
    target.tvMainId = null;
    target.llUpload = null;
    target.tvStart = null;
    target.tvEnd = null;

    // The listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners that point back to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvHistory.setOnClickListener(null);
    viewTvHistory = null;
    viewLlUpload.setOnClickListener(null);
    viewLlUpload = null;
    viewTvStart.setOnClickListener(null);
    viewTvStart = null;
    viewTvEnd.setOnClickListener(null);
    viewTvEnd = null;
    viewIdTabChatLl.setOnClickListener(null);
    viewIdTabChatLl = null;
    viewIdTabFriendLl.setOnClickListener(null);
    viewIdTabFriendLl = null;
    viewIdTabContactsLl.setOnClickListener(null);
    viewIdTabContactsLl = null;
  }
}
