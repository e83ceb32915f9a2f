/*
 * Connects an activity's form views to its fields and routes taps on seven of them to its single
 * onViewClicked handler through debounced listeners. The one-argument constructor takes the root
 * from the activity's window and delegates to the two-argument one, which does every lookup and
 * type check and keeps each clicked view. unbind undoes this once, nulling the activity's fields
 * and removing each listener, and throws if it is called again.
 */
package com.talvotec.module.workorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotec.R;
import com.talvotec.widget.ExpandLinearLayout;
import com.talvotec.widget.KeyboardView;

public class AddAirActivity_ViewBinding implements Unbinder {
  private AddAirActivity target;

  /**
   * Views that received a click listener, kept only so unbind can remove those listeners.
   */
  private View view2131231518;
  private View view2131231215;
  private View view2131231922;
  private View view2131231305;
  private View view2131231314;
  private View view2131231213;
  private View view2131230842;

  /**
   * Uses the window's decor view as the root, so it works only after the activity has set its
   * content view; before that, the required lookups throw because the ids are not yet in the view
   * hierarchy.
   */
  @UiThread
  public AddAirActivity_ViewBinding(AddAirActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in the order written and stop at the first missing or mistyped view with an
   * IllegalStateException, leaving later fields unset.
   */
  @UiThread
  public AddAirActivity_ViewBinding(final AddAirActivity target, View source) {
    this.target = target;

    View view;
    target.scrollRoot = Utils.findRequiredViewAsType(source, R.id.sroll_root, "field 'scrollRoot'", RelativeLayout.class);
    // The quoted text names both the field and the handler, so a failure message shows which
    // binding needed this view.
    view = Utils.findRequiredView(source, R.id.phone_text, "field 'phoneText' and method 'onViewClicked'");
    target.phoneText = Utils.castView(view, R.id.phone_text, "field 'phoneText'", TextView.class);
    view2131231518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // KeyboardView and ExpandLinearLayout are the program's own widget classes; the type check
    // accepts the inflated view only if it is one of them or a subclass.
    target.kyKeyboard = Utils.findRequiredViewAsType(source, R.id.ky_keyboard, "field 'kyKeyboard'", KeyboardView.class);
    target.kyKeyboardParent = Utils.findRequiredViewAsType(source, R.id.ky_keyboard_parent, "field 'kyKeyboardParent'", LinearLayout.class);
    target.airRoot = Utils.findRequiredViewAsType(source, R.id.air_root, "field 'airRoot'", RelativeLayout.class);
    target.textCodeWai = Utils.findRequiredViewAsType(source, R.id.text_code_wai, "field 'textCodeWai'", TextView.class);
    target.textTypeWai = Utils.findRequiredViewAsType(source, R.id.text_type_wai, "field 'textTypeWai'", TextView.class);
    target.etOutCode = Utils.findRequiredViewAsType(source, R.id.et_out_code, "field 'etOutCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_out_scan, "field 'ivOutScan' and method 'onViewClicked'");
    target.ivOutScan = Utils.castView(view, R.id.iv_out_scan, "field 'ivOutScan'", ImageView.class);
    view2131231215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ellInner = Utils.findRequiredViewAsType(source, R.id.ell_inner, "field 'ellInner'", ExpandLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_no_dell, "field 'tv_no_dell' and method 'onViewClicked'");
    target.tv_no_dell = Utils.castView(view, R.id.tv_no_dell, "field 'tv_no_dell'", TextView.class);
    view2131231922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_inner_category, "field 'tvCategory'", TextView.class);
    target.tvOutBuyTime = Utils.findRequiredViewAsType(source, R.id.tv_out_buy_time, "field 'tvOutBuyTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_buy_time, "field 'llBuyTime' and method 'onViewClicked'");
    target.llBuyTime = Utils.castView(view, R.id.ll_buy_time, "field 'llBuyTime'", LinearLayout.class);
    view2131231305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etUserPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_user_phone_number, "field 'etUserPhoneNumber'", EditText.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_location, "field 'llLocation' and method 'onViewClicked'");
    target.llLocation = Utils.castView(view, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    view2131231314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvLocation is checked as an EditText, so the layout must supply an EditText or a subclass
    // under this id, or the cast throws.
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'onViewClicked'");
    target.ivLocation = Utils.castView(view, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    view2131231213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button also reaches the shared onViewClicked, so the only thing that selects its
    // handling is the view passed in.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131230842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etOutModel = Utils.findRequiredViewAsType(source, R.id.et_out_model, "field 'etOutModel'", EditText.class);
    target.etInnerModel = Utils.findRequiredViewAsType(source, R.id.et_inner_model, "field 'etInnerModel'", EditText.class);
    target.llIneerLocation = Utils.findRequiredViewAsType(source, R.id.ll_inner_model, "field 'llIneerLocation'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAirActivity target = this.target;
    // A second unbind throws here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollRoot = null;
    target.phoneText = null;
    target.kyKeyboard = null;
    target.kyKeyboardParent = null;
    target.airRoot = null;
    target.textCodeWai = null;
    target.textTypeWai = null;
    target.etOutCode = null;
    target.ivOutScan = null;
    target.ellInner = null;
    target.tv_no_dell = null;
    target.tvCategory = null;
    target.tvOutBuyTime = null;
    target.llBuyTime = null;
    target.etUserName = null;
    target.etUserPhoneNumber = null;
    target.tvUserAddress = null;
    target.llLocation = null;
    target.tvLocation = null;
    target.ivLocation = null;
    target.btnSubmit = null;
    target.etOutModel = null;
    target.etInnerModel = null;
    target.llIneerLocation = null;

    // Removing each listener drops the activity reference captured by the anonymous listener; only
    // the seven views that got a listener in the constructor appear here.
    view2131231518.setOnClickListener(null);
    view2131231518 = null;
    view2131231215.setOnClickListener(null);
    view2131231215 = null;
    view2131231922.setOnClickListener(null);
    view2131231922 = null;
    view2131231305.setOnClickListener(null);
    view2131231305 = null;
    view2131231314.setOnClickListener(null);
    view2131231314 = null;
    view2131231213.setOnClickListener(null);
    view2131231213 = null;
    view2131230842.setOnClickListener(null);
    view2131230842 = null;
  }
}
