/*
 * Looks up each input and display view of an AddOrderActivity by resource id, stores it in the
 * activity's fields, and sends taps on seven of them to the activity's single onViewClicked
 * handler, which receives the tapped view. Those seven are the scan icon, the two purchase-date
 * frames, the type and project rows, submit and the location icon. The constructor has to run on
 * the UI thread after the activity's layout is set, because every lookup is required and throws if
 * an id is missing or the view has another type. unbind undoes both steps, and only once.
 */
package com.talvotec.module.workorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotec.R;

public class AddOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private AddOrderActivity target;

  /**
   * Each of these seven fields keeps one clickable view so unbind can detach its listener; they
   * are assigned only in the two-argument constructor.
   */
  private View view2131231218;

  private View view2131231072;

  private View view2131231344;

  private View view2131231071;

  private View view2131231336;

  private View view2131232024;

  private View view2131231213;

  @UiThread
  public AddOrderActivity_ViewBinding(AddOrderActivity target) {
    // Uses the window's decor view as the root for every lookup, so the activity's content view
    // must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddOrderActivity_ViewBinding(final AddOrderActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the activity field, remembered
    // for unbind, then given a listener.
    View view;
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etUserAddress = Utils.findRequiredViewAsType(source, R.id.et_user_address, "field 'etUserAddress'", EditText.class);
    target.etUserPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_user_phone_number, "field 'etUserPhoneNumber'", EditText.class);
    target.tag2 = Utils.findRequiredViewAsType(source, R.id.tag2, "field 'tag2'", TextView.class);
    target.etProductSerialNumber = Utils.findRequiredViewAsType(source, R.id.et_product_serial_number, "field 'etProductSerialNumber'", EditText.class);
    // The description string is only used in the exception message when the id is not found in the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    view2131231218 = view;
    // DebouncingOnClickListener drops further clicks until a runnable posted after the first click
    // has run, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvProductCategory = Utils.findRequiredViewAsType(source, R.id.tv_product_category, "field 'tvProductCategory'", TextView.class);
    // tvProductModeNumber is bound as an EditText, so the layout widget with this id must be an
    // EditText or the cast throws.
    target.tvProductModeNumber = Utils.findRequiredViewAsType(source, R.id.tv_product_mode_number, "field 'tvProductModeNumber'", EditText.class);
    target.etInvoiceNumber = Utils.findRequiredViewAsType(source, R.id.et_invoice_number, "field 'etInvoiceNumber'", EditText.class);
    target.tvDatePurchase = Utils.findRequiredViewAsType(source, R.id.tv_date_purchase, "field 'tvDatePurchase'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_date_of_purchase_machine, "field 'flDateOfPurchaseMachine' and method 'onViewClicked'");
    target.flDateOfPurchaseMachine = Utils.castView(view, R.id.fl_date_of_purchase_machine, "field 'flDateOfPurchaseMachine'", FrameLayout.class);
    view2131231072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etExtensionNumber = Utils.findRequiredViewAsType(source, R.id.et_extension_number, "field 'etExtensionNumber'", EditText.class);
    target.tvExtensionType = Utils.findRequiredViewAsType(source, R.id.tv_extension_type, "field 'tvExtensionType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onViewClicked'");
    target.llType = Utils.castView(view, R.id.ll_type, "field 'llType'", LinearLayout.class);
    view2131231344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvExtensionDatePurchase = Utils.findRequiredViewAsType(source, R.id.tv_extension_date_purchase, "field 'tvExtensionDatePurchase'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_date_of_purchase_extension, "field 'flDateOfPurchaseExtension' and method 'onViewClicked'");
    target.flDateOfPurchaseExtension = Utils.castView(view, R.id.fl_date_of_purchase_extension, "field 'flDateOfPurchaseExtension'", FrameLayout.class);
    view2131231071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvExtensionProject = Utils.findRequiredViewAsType(source, R.id.tv_extension_project, "field 'tvExtensionProject'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_project, "field 'llProject' and method 'onViewClicked'");
    target.llProject = Utils.castView(view, R.id.ll_project, "field 'llProject'", LinearLayout.class);
    view2131231336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etExtensionPrice = Utils.findRequiredViewAsType(source, R.id.et_extension_price, "field 'etExtensionPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131232024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The location icon is the last bound view; a new clickable view needs its own field here and
    // a matching reset in unbind.
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'onViewClicked'");
    target.ivLocation = Utils.castView(view, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    view2131231213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and clears target first, so a second unbind throws IllegalStateException instead of
    // nulling the fields again.
    AddOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field of the activity so it no longer holds references into the layout
    // after unbind.
    target.etUserName = null;
    target.etUserAddress = null;
    target.etUserPhoneNumber = null;
    target.tag2 = null;
    target.etProductSerialNumber = null;
    target.ivScan = null;
    target.tvProductCategory = null;
    target.tvProductModeNumber = null;
    target.etInvoiceNumber = null;
    target.tvDatePurchase = null;
    target.flDateOfPurchaseMachine = null;
    target.etExtensionNumber = null;
    target.tvExtensionType = null;
    target.llType = null;
    target.tvExtensionDatePurchase = null;
    target.flDateOfPurchaseExtension = null;
    target.tvExtensionProject = null;
    target.llProject = null;
    target.etExtensionPrice = null;
    target.tvSubmit = null;
    target.ivLocation = null;

    // Removes each listener before dropping the reference, because the anonymous listeners capture
    // the activity and would keep it reachable from the views.
    view2131231218.setOnClickListener(null);
    view2131231218 = null;
    view2131231072.setOnClickListener(null);
    view2131231072 = null;
    view2131231344.setOnClickListener(null);
    view2131231344 = null;
    view2131231071.setOnClickListener(null);
    view2131231071 = null;
    view2131231336.setOnClickListener(null);
    view2131231336 = null;
    view2131232024.setOnClickListener(null);
    view2131232024 = null;
    view2131231213.setOnClickListener(null);
    view2131231213 = null;
  }
}
