/*
 * Connects a WorkDetailActivity to the views of its layout and later disconnects it. The
 * constructor finds each view by resource id under a root view and stores most of them in the
 * activity's fields. It gives nine of them a debounced click listener that forwards every click to
 * the activity's single onViewClicked method. It keeps its own references to those nine views so
 * unbind can detach their listeners, including the one with no activity field. unbind is meant to
 * run once after construction; it clears fields and listeners, and a second call throws.
 */
package com.talvotec.module.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotec.R;

public class WorkDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind; the null value is how a repeated unbind
   * is detected.
   */
  private WorkDetailActivity target;

  /**
   * Each ...ClickView field keeps the exact view a listener was attached to, so unbind can remove
   * that listener without the activity's fields, which it has already nulled by then.
   */
  private View userPhoneClickView;

  private View userMobileClickView;

  private View microLineClickView;

  private View tvSetOutClickView;

  private View tvSignInClickView;

  private View tvHandleOrderClickView;

  private View pageBackClickView;

  private View lytAccordingContractClickView;

  /**
   * The address row is bound only for clicks and has no activity field, so this reference is
   * unbind's only handle on it.
   */
  private View lytAddressClickView;

  /**
   * Searches the activity's whole window through its decor view, so it must run after the content
   * view is set, or the required lookups below fail.
   */
  @UiThread
  public WorkDetailActivity_ViewBinding(WorkDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of another class throws IllegalStateException
   * naming the field or method from the description string, and fields bound before that point
   * stay set.
   */
  @UiThread
  public WorkDetailActivity_ViewBinding(final WorkDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the one looked-up instance is both cast into the activity
    // field and given the listener, so field and listener view are the same object.
    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_phone, "field 'userPhone' and method 'onViewClicked'");
    target.userPhone = Utils.castView(view, R.id.user_phone, "field 'userPhone'", LinearLayout.class);
    userPhoneClickView = view;
    // DebouncingOnClickListener drops clicks arriving before the main thread has finished the
    // current one, so a fast double tap on the phone row calls onViewClicked once; its enabled
    // flag is shared by all such listeners, so a tap on another bound view at that moment is
    // dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine clickable views route here with the clicked view as argument, so onViewClicked
        // must tell them apart from the view it receives, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_mobile, "field 'userMobile' and method 'onViewClicked'");
    target.userMobile = Utils.castView(view, R.id.user_mobile, "field 'userMobile'", LinearLayout.class);
    userMobileClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserMobile = Utils.findRequiredViewAsType(source, R.id.tv_user_mobile, "field 'tvUserMobile'", TextView.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
    target.imgAddress = Utils.findRequiredViewAsType(source, R.id.img_address, "field 'imgAddress'", ImageView.class);
    target.tvUserDegree = Utils.findRequiredViewAsType(source, R.id.tv_user_degree, "field 'tvUserDegree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.micro_line, "field 'microLine' and method 'onViewClicked'");
    target.microLine = Utils.castView(view, R.id.micro_line, "field 'microLine'", LinearLayout.class);
    microLineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineTop = Utils.findRequiredViewAsType(source, R.id.line_top, "field 'lineTop'", LinearLayout.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.lineMiddle = Utils.findRequiredViewAsType(source, R.id.line_middle, "field 'lineMiddle'", LinearLayout.class);
    target.tvAccordingContract = Utils.findRequiredViewAsType(source, R.id.tv_according_contract, "field 'tvAccordingContract'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_set_out, "field 'tvSetOut' and method 'onViewClicked'");
    target.tvSetOut = Utils.castView(view, R.id.tv_set_out, "field 'tvSetOut'", TextView.class);
    tvSetOutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_in, "field 'tvSignIn' and method 'onViewClicked'");
    target.tvSignIn = Utils.castView(view, R.id.tv_sign_in, "field 'tvSignIn'", TextView.class);
    tvSignInClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_handle_order, "field 'tvHandleOrder' and method 'onViewClicked'");
    target.tvHandleOrder = Utils.castView(view, R.id.tv_handle_order, "field 'tvHandleOrder'", TextView.class);
    tvHandleOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relAppointment = Utils.findRequiredViewAsType(source, R.id.rel_appointment, "field 'relAppointment'", RelativeLayout.class);
    // The id is pageback while the field is pageBack; error text from this lookup uses the field
    // name given in the description string.
    view = Utils.findRequiredView(source, R.id.pageback, "field 'pageBack' and method 'onViewClicked'");
    target.pageBack = Utils.castView(view, R.id.pageback, "field 'pageBack'", ImageView.class);
    pageBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderFail = Utils.findRequiredViewAsType(source, R.id.tv_order_fail, "field 'tvOrderFail'", TextView.class);
    target.lineInfo = Utils.findRequiredViewAsType(source, R.id.line_info, "field 'lineInfo'", LinearLayout.class);
    target.imgOrderFail = Utils.findRequiredViewAsType(source, R.id.img_order_fail, "field 'imgOrderFail'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lyt_according_contract, "field 'lytAccordingContract' and method 'onViewClicked'");
    target.lytAccordingContract = Utils.castView(view, R.id.lyt_according_contract, "field 'lytAccordingContract'", LinearLayout.class);
    lytAccordingContractClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgAccordingContract = Utils.findRequiredViewAsType(source, R.id.img_according_contract, "field 'imgAccordingContract'", ImageView.class);
    target.lytDeployment = Utils.findRequiredViewAsType(source, R.id.lyt_deployment, "field 'lytDeployment'", LinearLayout.class);
    target.lytOuterDeployment = Utils.findRequiredViewAsType(source, R.id.lyt_outer_deployment, "field 'lytOuterDeployment'", RelativeLayout.class);
    // The description names only the method because this view is bound for clicks alone and no
    // cast into an activity field follows.
    view = Utils.findRequiredView(source, R.id.lyt_address, "method 'onViewClicked'");
    lytAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * CallSuper means a subclass overriding unbind must call this version, or the references below
   * stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    WorkDetailActivity target = this.target;
    // A second unbind finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these 26 fields drops the activity's hold on the old view tree; activity code
    // reading them after unbind gets null.
    target.tvName = null;
    target.userPhone = null;
    target.tvUserPhone = null;
    target.userMobile = null;
    target.tvUserMobile = null;
    target.tvUserAddress = null;
    target.imgAddress = null;
    target.tvUserDegree = null;
    target.microLine = null;
    target.lineTop = null;
    target.tablayout = null;
    target.viewPager = null;
    target.lineMiddle = null;
    target.tvAccordingContract = null;
    target.tvSetOut = null;
    target.tvSignIn = null;
    target.tvHandleOrder = null;
    target.relAppointment = null;
    target.pageBack = null;
    target.tvOrderFail = null;
    target.lineInfo = null;
    target.imgOrderFail = null;
    target.lytAccordingContract = null;
    target.imgAccordingContract = null;
    target.lytDeployment = null;
    target.lytOuterDeployment = null;

    // Removing each listener releases the anonymous listener that captured the activity as target,
    // then the view reference itself is dropped.
    userPhoneClickView.setOnClickListener(null);
    userPhoneClickView = null;
    userMobileClickView.setOnClickListener(null);
    userMobileClickView = null;
    microLineClickView.setOnClickListener(null);
    microLineClickView = null;
    tvSetOutClickView.setOnClickListener(null);
    tvSetOutClickView = null;
    tvSignInClickView.setOnClickListener(null);
    tvSignInClickView = null;
    tvHandleOrderClickView.setOnClickListener(null);
    tvHandleOrderClickView = null;
    pageBackClickView.setOnClickListener(null);
    pageBackClickView = null;
    lytAccordingContractClickView.setOnClickListener(null);
    lytAccordingContractClickView = null;
    lytAddressClickView.setOnClickListener(null);
    lytAddressClickView = null;
  }
}
