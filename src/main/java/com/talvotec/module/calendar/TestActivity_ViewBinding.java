/*
 * Connects TestActivity to its views. The constructor looks up each required view under the source
 * and stores it in the activity's fields. For each of the six buttons it also keeps the view and
 * attaches a debouncing listener that forwards to onViewClicked. unbind undoes all of this by
 * nulling the activity's fields and detaching every listener, and it may run only once.
 */
package com.talvotec.module.calendar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotec.R;

public class TestActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards; that null is how unbind detects a second call.
   */
  private TestActivity target;

  /**
   * Each of these six fields keeps one button so that unbind can remove its listener; for example,
   * view2131230826 holds btn_find_all.
   */
  private View view2131230839;

  private View view2131230826;

  private View view2131230822;

  private View view2131230830;

  private View view2131230831;

  private View view2131230845;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target) {
    // Given only the activity, the whole window's decor view is the search root, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, and the
    // quoted description names the field in that error.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // Buttons are first fetched as a plain View, so that one reference can be both cast into the
    // field and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_find_all, "field 'btnFindAll' and method 'onViewClicked'");
    target.btnFindAll = Utils.castView(view, R.id.btn_find_all, "field 'btnFindAll'", Button.class);
    view2131230826 = view;
    // DebouncingOnClickListener ignores further clicks on any such listener until the main thread
    // re-enables them, so a rapid double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_all, "field 'btnDeleteAll' and method 'onViewClicked'");
    target.btnDeleteAll = Utils.castView(view, R.id.btn_delete_all, "field 'btnDeleteAll'", Button.class);
    view2131230822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_insert_one, "field 'btnInsertOne' and method 'onViewClicked'");
    target.btnInsertOne = Utils.castView(view, R.id.btn_insert_one, "field 'btnInsertOne'", Button.class);
    view2131230831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_insert_10, "field 'btnInsert10' and method 'onViewClicked'");
    target.btnInsert10 = Utils.castView(view, R.id.btn_insert_10, "field 'btnInsert10'", Button.class);
    view2131230830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler only get the typed lookup and no stored view field.
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    view2131230839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'btnUpdate' and method 'onViewClicked'");
    target.btnUpdate = Utils.castView(view, R.id.btn_update, "field 'btnUpdate'", Button.class);
    view2131230845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etId = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'etId'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivity target = this.target;
    // A second unbind throws rather than quietly running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field removes the activity's references to its views.
    target.etName = null;
    target.btnFindAll = null;
    target.btnDeleteAll = null;
    target.btnInsertOne = null;
    target.btnInsert10 = null;
    target.tvResult = null;
    target.btnSave = null;
    target.btnUpdate = null;
    target.etAddress = null;
    target.etId = null;

    // Removing each listener also ends that listener's hold on target, which the anonymous class
    // captured.
    view2131230826.setOnClickListener(null);
    view2131230826 = null;
    view2131230822.setOnClickListener(null);
    view2131230822 = null;
    view2131230831.setOnClickListener(null);
    view2131230831 = null;
    view2131230830.setOnClickListener(null);
    view2131230830 = null;
    view2131230839.setOnClickListener(null);
    view2131230839 = null;
    view2131230845.setOnClickListener(null);
    view2131230845 = null;
  }
}
