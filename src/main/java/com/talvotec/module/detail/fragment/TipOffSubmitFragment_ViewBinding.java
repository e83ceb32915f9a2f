/*
 * Binds the submit form's text fields, the remark input and the photo list from the inflated
 * layout into a TipOffSubmitFragment, and sends taps on the close and submit buttons to its
 * onViewClicked. The constructor runs on the UI thread once the layout exists, and ButterKnife's
 * Utils throws if any id is missing. unbind undoes every binding and may run only once.
 */
package com.talvotec.module.detail.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotec.R;

public class TipOffSubmitFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private TipOffSubmitFragment target;

  /**
   * The button views are kept here only so that unbind can detach their listeners, since the
   * fragment has no fields for them.
   */
  private View btnClose;

  private View btnSubmit;

  @UiThread
  public TipOffSubmitFragment_ViewBinding(final TipOffSubmitFragment target, View source) {
    this.target = target;

    View view;
    target.tvTipOffType = Utils.findRequiredViewAsType(source, R.id.tv_tip_off_type, "field 'tvTipOffType'", TextView.class);
    target.tvBlower = Utils.findRequiredViewAsType(source, R.id.tv_blower, "field 'tvBlower'", TextView.class);
    target.tvBarcode = Utils.findRequiredViewAsType(source, R.id.tv_barcode, "field 'tvBarcode'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.photoRecycleView = Utils.findRequiredViewAsType(source, R.id.photo_recycleView, "field 'photoRecycleView'", RecyclerView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // The same local is reused for each clickable view; the field keeps the reference after the
    // local moves on.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    btnClose = view;
    // The debouncing listener filters rapid repeat taps, so a double tap on close or submit
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmit = view;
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
    TipOffSubmitFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call fails at the guard above.
    this.target = null;

    target.tvTipOffType = null;
    target.tvBlower = null;
    target.tvBarcode = null;
    target.tvModel = null;
    target.tvCategory = null;
    target.photoRecycleView = null;
    target.tvRemark = null;
    target.etRemark = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the buttons no
    // longer keep it alive.
    btnClose.setOnClickListener(null);
    btnClose = null;
    btnSubmit.setOnClickListener(null);
    btnSubmit = null;
  }
}
