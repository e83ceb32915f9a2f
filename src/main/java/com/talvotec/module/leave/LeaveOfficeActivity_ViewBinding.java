/*
 * Connects LeaveOfficeActivity to the views of its layout and disconnects them again. The
 * constructor looks up every required id under the root view, casts it, and assigns it to the
 * activity's fields. Seven views get a debouncing listener that forwards to the single
 * onViewClicked method, and those views are kept here for unbind. The image view is bound for
 * clicks only, with no field on the activity. unbind nulls the activity fields, detaches the
 * listeners, and throws if called twice.
 */
package com.talvotec.module.leave;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotec.R;

public class LeaveOfficeActivity_ViewBinding implements Unbinder {
  private LeaveOfficeActivity target;

  private View viewLeftBack;

  private View viewRadio01;

  private View viewRadio02;

  private View viewSubmit;

  private View viewLeaveTime;

  private View viewLeaveType;

  /**
   * This is the only reference to the image view, because the activity has no field for it. unbind
   * reaches it through this field alone.
   */
  private View viewImage;

  @UiThread
  public LeaveOfficeActivity_ViewBinding(LeaveOfficeActivity target) {
    // Falls back to the window's decor view as the root, so this constructor needs the activity's
    // content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveOfficeActivity_ViewBinding(final LeaveOfficeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong widget type raises an error that names the field and method in the
    // description string.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", LinearLayout.class);
    viewLeftBack = view;
    // Every listener on this screen calls the same onViewClicked, which must tell the views apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    target.layoutList = Utils.findRequiredViewAsType(source, R.id.layout_list, "field 'layoutList'", LinearLayout.class);
    // layoutM, like the other plain lookups here, is required but gets no click handling.
    target.layoutM = Utils.findRequiredViewAsType(source, R.id.layout_m, "field 'layoutM'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.radio01, "field 'radio01' and method 'onViewClicked'");
    target.radio01 = Utils.castView(view, R.id.radio01, "field 'radio01'", RadioButton.class);
    viewRadio01 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio02, "field 'radio02' and method 'onViewClicked'");
    target.radio02 = Utils.castView(view, R.id.radio02, "field 'radio02'", RadioButton.class);
    viewRadio02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.leave_time, "field 'leaveTime' and method 'onViewClicked'");
    target.leaveTime = Utils.castView(view, R.id.leave_time, "field 'leaveTime'", TextView.class);
    viewLeaveTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.leave_type, "field 'leaveType' and method 'onViewClicked'");
    target.leaveType = Utils.castView(view, R.id.leave_type, "field 'leaveType'", TextView.class);
    viewLeaveType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'editText'", EditText.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", TextView.class);
    // The RecyclerView comes from the support library's v7 package, so the layout must declare
    // that same class for the cast to succeed.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    // The description names only the method. The view is never cast or stored on the activity,
    // just given the click listener.
    view = Utils.findRequiredView(source, R.id.image, "method 'onViewClicked'");
    viewImage = view;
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
    // Holding the activity in a local lets the field be cleared before the work starts, so a
    // repeat call fails at the null check.
    LeaveOfficeActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Thirteen activity fields are nulled. That covers every field the constructor set.
    target.leftBack = null;
    target.layoutContent = null;
    target.layoutList = null;
    target.layoutM = null;
    target.radio01 = null;
    target.radio02 = null;
    target.listview = null;
    target.submit = null;
    target.leaveTime = null;
    target.leaveType = null;
    target.editText = null;
    target.nodata = null;
    target.recycleview = null;

    // The listeners come off last, using the retained views, because the matching activity fields
    // are already null at this point.
    viewLeftBack.setOnClickListener(null);
    viewLeftBack = null;
    viewRadio01.setOnClickListener(null);
    viewRadio01 = null;
    viewRadio02.setOnClickListener(null);
    viewRadio02 = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewLeaveTime.setOnClickListener(null);
    viewLeaveTime = null;
    viewLeaveType.setOnClickListener(null);
    viewLeaveType = null;
    viewImage.setOnClickListener(null);
    viewImage = null;
  }
}
