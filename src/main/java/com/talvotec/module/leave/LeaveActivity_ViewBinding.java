/*
 * Connects LeaveActivity to the views of its layout and later disconnects them. The constructor
 * searches the given root view for every required id and stores each view, cast to its widget
 * type, in the activity's fields. Seven clickable views also get a listener that forwards clicks
 * to the single onViewClicked method. Those seven views are kept here as well, so unbind can
 * remove their listeners after it has nulled the activity's fields. Call unbind once, after
 * binding; a second call throws.
 */
package com.talvotec.module.leave;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class LeaveActivity_ViewBinding implements Unbinder {
  private LeaveActivity target;

  /**
   * These seven fields keep the views that got a click listener, so unbind can still reach them
   * after it has nulled the matching fields on the activity.
   */
  private View viewLeftBack;

  private View viewRadio01;

  private View viewRadio02;

  private View viewLeaveTimeEnd;

  private View viewLeaveTime;

  private View viewLeaveType;

  private View viewSubmit;

  @UiThread
  public LeaveActivity_ViewBinding(LeaveActivity target) {
    // Uses the window's decor view as the search root, so any id anywhere in the content set on
    // the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveActivity_ViewBinding(final LeaveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The description string names the field and
    // method in that error. castView then checks that the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", LinearLayout.class);
    viewLeftBack = view;
    // The debouncing listener filters rapid repeat clicks before calling onViewClicked. Every
    // clickable view on this screen goes to that one method, so it must branch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These layouts, and the edit text, list and no-data text below, are only looked up and cast.
    // They get no listener and no retained reference.
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    target.layoutList = Utils.findRequiredViewAsType(source, R.id.layout_list, "field 'layoutList'", LinearLayout.class);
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
    view = Utils.findRequiredView(source, R.id.leave_time_end, "field 'leaveTimeEnd' and method 'onViewClicked'");
    target.leaveTimeEnd = Utils.castView(view, R.id.leave_time_end, "field 'leaveTimeEnd'", TextView.class);
    viewLeaveTimeEnd = view;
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
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the method keep working on the activity after the field has been
    // cleared.
    LeaveActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the target first means a repeat call reaches the check above and throws instead of
    // nulling things twice.
    this.target = null;

    // Nulling every bound field stops the activity from holding onto views of a layout that is
    // being torn down.
    target.leftBack = null;
    target.layoutContent = null;
    target.layoutList = null;
    target.radio01 = null;
    target.radio02 = null;
    target.leaveTimeEnd = null;
    target.leaveTime = null;
    target.leaveType = null;
    target.editText = null;
    target.listview = null;
    target.submit = null;
    target.nodata = null;

    // Detaching the listeners drops the anonymous classes that capture target, so the retained
    // views no longer reference the activity.
    viewLeftBack.setOnClickListener(null);
    viewLeftBack = null;
    viewRadio01.setOnClickListener(null);
    viewRadio01 = null;
    viewRadio02.setOnClickListener(null);
    viewRadio02 = null;
    viewLeaveTimeEnd.setOnClickListener(null);
    viewLeaveTimeEnd = null;
    viewLeaveTime.setOnClickListener(null);
    viewLeaveTime = null;
    viewLeaveType.setOnClickListener(null);
    viewLeaveType = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
