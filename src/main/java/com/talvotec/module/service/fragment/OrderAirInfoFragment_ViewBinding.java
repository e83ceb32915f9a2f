/*
 * Binds an order detail fragment's views to its fields by finding each required view under a given
 * root and checking its type. For the clickable views it also installs a debounced listener that
 * forwards the tap to the fragment's single onViewClicked handler. The constructor does all
 * lookups and wiring in one pass, keeping the target and every clicked view in private fields.
 * unbind reverses that work exactly once: it drops the target, nulls each bound field on the
 * fragment and detaches each listener, so it must follow the constructor and cannot be repeated.
 */
package com.talvotec.module.service.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotec.R;

/**
 * References run both ways: views are written into the fragment's fields, while this object keeps
 * the fragment and the clicked views until unbind clears them.
 */
public class OrderAirInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private OrderAirInfoFragment target;

  /**
   * Each of these holds a view that was given a click listener, so unbind can remove that listener
   * later; they are set only in the constructor and read only in unbind.
   */
  private View view2131231519;
  private View view2131231520;
  private View view2131231162;
  private View view2131231800;
  private View view2131232014;
  private View view2131231450;
  private View view2131231700;
  private View view2131231465;
  private View view2131231265;
  private View view2131231286;

  /**
   * Must run on the UI thread after the layout under source has been inflated, because each
   * findRequired or cast call throws an IllegalStateException naming the quoted field or method
   * when the id is absent or the view has another type. The lookups stop at the first failure,
   * leaving later fields unset. The local view variable is reused for every clickable lookup.
   */
  @UiThread
  public OrderAirInfoFragment_ViewBinding(final OrderAirInfoFragment target, View source) {
    this.target = target;

    View view;
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.tv_work_no = Utils.findRequiredViewAsType(source, R.id.tv_work_no, "field 'tv_work_no'", TextView.class);
    target.userNname = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'userNname'", TextView.class);
    target.userVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'userVip'", TextView.class);
    // Clickable views are first found as a plain View and then cast for the field, so one lookup
    // serves both the field and the listener; the quoted text only labels the failure message.
    view = Utils.findRequiredView(source, R.id.phone_value, "field 'userPhone' and method 'onViewClicked'");
    target.userPhone = Utils.castView(view, R.id.phone_value, "field 'userPhone'", TextView.class);
    view2131231519 = view;
    // The debouncing listener ignores further clicks, on this or any other debounced view, until
    // the main thread has handled the current one, so a quick double tap on the phone number
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this binding calls this same handler, so the view passed in is
        // the only thing that tells it which control was tapped.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_value_home, "field 'userHomePhone' and method 'onViewClicked'");
    target.userHomePhone = Utils.castView(view, R.id.phone_value_home, "field 'userHomePhone'", TextView.class);
    view2131231520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userAddress = Utils.findRequiredViewAsType(source, R.id.address_value, "field 'userAddress'", TextView.class);
    target.img_vip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'img_vip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_address, "field 'imgAddress' and method 'onViewClicked'");
    target.imgAddress = Utils.castView(view, R.id.img_address, "field 'imgAddress'", ImageView.class);
    view2131231162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.importantLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'importantLevel'", TextView.class);
    target.infoSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'infoSource'", TextView.class);
    target.askServType = Utils.findRequiredViewAsType(source, R.id.tv_serveic_type_ask, "field 'askServType'", TextView.class);
    target.askServTime = Utils.findRequiredViewAsType(source, R.id.tv_serveic_time_ask, "field 'askServTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_appointmen, "field 'appoTime' and method 'onViewClicked'");
    target.appoTime = Utils.castView(view, R.id.tv_appointmen, "field 'appoTime'", TextView.class);
    view2131231800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.prodKinds = Utils.findRequiredViewAsType(source, R.id.tv_kinds, "field 'prodKinds'", TextView.class);
    target.prodModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'prodModel'", TextView.class);
    target.describe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'describe'", TextView.class);
    target.userReflect = Utils.findRequiredViewAsType(source, R.id.tv_reflect, "field 'userReflect'", TextView.class);
    target.layoutPhoneList = Utils.findRequiredViewAsType(source, R.id.layout_phone_list, "field 'layoutPhoneList'", LinearLayout.class);
    target.layoutServNO = Utils.findRequiredViewAsType(source, R.id.layout_service_no, "field 'layoutServNO'", LinearLayout.class);
    target.sparepartLayout = Utils.findRequiredViewAsType(source, R.id.layout_sparepart, "field 'sparepartLayout'", LinearLayout.class);
    target.layout_sparepart_content = Utils.findRequiredViewAsType(source, R.id.layout_sparepart_content, "field 'layout_sparepart_content'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sparepart, "field 'sparepart' and method 'onViewClicked'");
    target.sparepart = Utils.castView(view, R.id.tv_sparepart, "field 'sparepart'", TextView.class);
    view2131232014 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvSparepart = Utils.findRequiredViewAsType(source, R.id.list_sparepart, "field 'lvSparepart'", ListView.class);
    view = Utils.findRequiredView(source, R.id.micro_line, "field 'microLine' and method 'onViewClicked'");
    target.microLine = Utils.castView(view, R.id.micro_line, "field 'microLine'", LinearLayout.class);
    view2131231450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_line, "field 'startLine' and method 'onViewClicked'");
    target.startLine = Utils.castView(view, R.id.start_line, "field 'startLine'", LinearLayout.class);
    view2131231700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.viewReach = Utils.findRequiredView(source, R.id.view_reach, "field 'viewReach'");
    target.goLine = Utils.findRequiredViewAsType(source, R.id.go_line, "field 'goLine'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.navigation_line, "field 'navigationLine' and method 'onViewClicked'");
    target.navigationLine = Utils.castView(view, R.id.navigation_line, "field 'navigationLine'", LinearLayout.class);
    view2131231465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineInfo = Utils.findRequiredViewAsType(source, R.id.line_info, "field 'lineInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.line_assoiciated, "field 'lineAssoiciated' and method 'onViewClicked'");
    target.lineAssoiciated = Utils.castView(view, R.id.line_assoiciated, "field 'lineAssoiciated'", LinearLayout.class);
    view2131231265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a click handler is wired here: no fragment field receives this view, so unbind detaches
    // its listener but has no field to clear for it.
    view = Utils.findRequiredView(source, R.id.line_work_image, "method 'onViewClicked'");
    view2131231286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * CallSuper makes any subclass override call this; a second call throws because target is
   * already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderAirInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binding's own reference before the fields makes any later unbind fail at the
    // check above.
    this.target = null;

    // After this, fragment code that touches these views sees null rather than views that no
    // longer belong to a live layout.
    target.scrollview = null;
    target.tv_work_no = null;
    target.userNname = null;
    target.userVip = null;
    target.userPhone = null;
    target.userHomePhone = null;
    target.userAddress = null;
    target.img_vip = null;
    target.imgAddress = null;
    target.importantLevel = null;
    target.infoSource = null;
    target.askServType = null;
    target.askServTime = null;
    target.appoTime = null;
    target.prodKinds = null;
    target.prodModel = null;
    target.describe = null;
    target.userReflect = null;
    target.layoutPhoneList = null;
    target.layoutServNO = null;
    target.sparepartLayout = null;
    target.layout_sparepart_content = null;
    target.sparepart = null;
    target.lvSparepart = null;
    target.microLine = null;
    target.startLine = null;
    target.viewReach = null;
    target.goLine = null;
    target.navigationLine = null;
    target.lineInfo = null;
    target.lineAssoiciated = null;

    // Each anonymous listener captures the fragment, so removing it stops the view from keeping
    // the fragment reachable; the stored view is then dropped as well.
    view2131231519.setOnClickListener(null);
    view2131231519 = null;
    view2131231520.setOnClickListener(null);
    view2131231520 = null;
    view2131231162.setOnClickListener(null);
    view2131231162 = null;
    view2131231800.setOnClickListener(null);
    view2131231800 = null;
    view2131232014.setOnClickListener(null);
    view2131232014 = null;
    view2131231450.setOnClickListener(null);
    view2131231450 = null;
    view2131231700.setOnClickListener(null);
    view2131231700 = null;
    view2131231465.setOnClickListener(null);
    view2131231465 = null;
    view2131231265.setOnClickListener(null);
    view2131231265 = null;
    view2131231286.setOnClickListener(null);
    view2131231286 = null;
  }
}
