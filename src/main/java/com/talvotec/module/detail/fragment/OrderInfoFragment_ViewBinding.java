/*
 * Connects an OrderInfoFragment to the views in its layout by looking up each widget by resource
 * id and storing it in the fragment's fields, using the Butter Knife helpers. Nine of the views
 * also get a click listener that forwards to the fragment's single onViewClicked method. Their raw
 * View references are kept in this object so that unbind can remove those listeners again. The
 * constructor must run once, when the layout is ready; unbind must then run exactly once, when the
 * views are torn down.
 */
package com.talvotec.module.detail.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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
 * Holds the bound fragment and the clickable views between construction and unbind; nothing else
 * in the class keeps state.
 */
public class OrderInfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind, which sets it to null and uses that null to reject
   * a second unbind.
   */
  private OrderInfoFragment target;

  /**
   * One field per view that received a click listener, kept only so unbind can detach each
   * listener; non-clickable views are not stored here.
   */
  private View phoneValueView;
  private View phoneValueHomeView;
  private View imgAddressView;
  private View appoTimeView;
  private View sparepartView;
  private View microLineView;
  private View startLineView;
  private View navigationLineView;
  private View lineAssoiciatedView;

  /**
   * Binding order follows the statements below; if any lookup throws, the fields and listeners
   * bound before it stay set.
   */
  @UiThread
  public OrderInfoFragment_ViewBinding(final OrderInfoFragment target, View source) {
    this.target = target;

    // Reused scratch variable for each clickable view between its lookup and its cast.
    View view;
    // The quoted description is used only to build the exception message when the id is missing
    // from source or the view has a different type than the requested class.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.tv_work_no = Utils.findRequiredViewAsType(source, R.id.tv_work_no, "field 'tv_work_no'", TextView.class);
    target.userNname = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'userNname'", TextView.class);
    target.userVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'userVip'", TextView.class);
    // Clickable views are looked up as plain View first and cast separately, so the uncast
    // reference can be saved for listener removal.
    view = Utils.findRequiredView(source, R.id.phone_value, "field 'userPhone' and method 'onViewClicked'");
    target.userPhone = Utils.castView(view, R.id.phone_value, "field 'userPhone'", TextView.class);
    phoneValueView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still pending,
    // so a quick double tap calls onViewClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine listeners call the same method; the clicked view passed in is what tells the
        // sources apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_value_home, "field 'userHomePhone' and method 'onViewClicked'");
    target.userHomePhone = Utils.castView(view, R.id.phone_value_home, "field 'userHomePhone'", TextView.class);
    phoneValueHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.userAddress = Utils.findRequiredViewAsType(source, R.id.address_value, "field 'userAddress'", TextView.class);
    target.img_vip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'img_vip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_address, "field 'imgAddress' and method 'onViewClicked'");
    target.imgAddress = Utils.castView(view, R.id.img_address, "field 'imgAddress'", ImageView.class);
    imgAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.importantLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'importantLevel'", TextView.class);
    target.infoSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'infoSource'", TextView.class);
    target.askServType = Utils.findRequiredViewAsType(source, R.id.tv_serveic_type_ask, "field 'askServType'", TextView.class);
    target.askServTime = Utils.findRequiredViewAsType(source, R.id.tv_serveic_time_ask, "field 'askServTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_appointmen, "field 'appoTime' and method 'onViewClicked'");
    target.appoTime = Utils.castView(view, R.id.tv_appointmen, "field 'appoTime'", TextView.class);
    appoTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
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
    sparepartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A ListView, unlike the sparepart text above it, gets no listener here, so any item clicks
    // must be wired elsewhere.
    target.lvSparepart = Utils.findRequiredViewAsType(source, R.id.list_sparepart, "field 'lvSparepart'", ListView.class);
    view = Utils.findRequiredView(source, R.id.micro_line, "field 'microLine' and method 'onViewClicked'");
    target.microLine = Utils.castView(view, R.id.micro_line, "field 'microLine'", LinearLayout.class);
    microLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_line, "field 'startLine' and method 'onViewClicked'");
    target.startLine = Utils.castView(view, R.id.start_line, "field 'startLine'", LinearLayout.class);
    startLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound with no type argument, so viewReach receives the view as a plain View without any cast
    // check.
    target.viewReach = Utils.findRequiredView(source, R.id.view_reach, "field 'viewReach'");
    target.goLine = Utils.findRequiredViewAsType(source, R.id.go_line, "field 'goLine'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.navigation_line, "field 'navigationLine' and method 'onViewClicked'");
    target.navigationLine = Utils.castView(view, R.id.navigation_line, "field 'navigationLine'", LinearLayout.class);
    navigationLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lineInfo = Utils.findRequiredViewAsType(source, R.id.line_info, "field 'lineInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.line_assoiciated, "field 'lineAssoiciated' and method 'onViewClicked'");
    target.lineAssoiciated = Utils.castView(view, R.id.line_assoiciated, "field 'lineAssoiciated'", LinearLayout.class);
    lineAssoiciatedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last lookup; if the RecyclerView is missing, the exception comes after all nine listeners
    // are already attached.
    target.recycleviewFile = Utils.findRequiredViewAsType(source, R.id.recycleview_file, "field 'recycleviewFile'", RecyclerView.class);
  }

  /**
   * Releases every reference set up by the constructor; subclasses overriding it must call this
   * version.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderInfoFragment target = this.target;
    // Guards against a second call: after the first unbind the stored target is null, so repeating
    // it fails here instead of hitting the null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the guard above holds even if a later statement throws.
    this.target = null;

    // Setting each view field back to null lets the fragment outlive its views without holding on
    // to them; code in the fragment that reads these fields after unbind sees null.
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
    target.recycleviewFile = null;

    // Each anonymous listener captures the fragment, so detaching it breaks the link from the view
    // back to the fragment; the view field is then cleared so this binding object drops the view
    // as well.
    phoneValueView.setOnClickListener(null);
    phoneValueView = null;
    phoneValueHomeView.setOnClickListener(null);
    phoneValueHomeView = null;
    imgAddressView.setOnClickListener(null);
    imgAddressView = null;
    appoTimeView.setOnClickListener(null);
    appoTimeView = null;
    sparepartView.setOnClickListener(null);
    sparepartView = null;
    microLineView.setOnClickListener(null);
    microLineView = null;
    startLineView.setOnClickListener(null);
    startLineView = null;
    navigationLineView.setOnClickListener(null);
    navigationLineView = null;
    // Last of the nine listener removals; each one assumes the constructor finished, since a field
    // left unset there would be null here.
    lineAssoiciatedView.setOnClickListener(null);
    lineAssoiciatedView = null;
  }
}
