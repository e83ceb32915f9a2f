/*
 * Connects DefectiveServiceActivity's description field and its submit click to the inflated
 * views, and undoes both in unbind.
 */
package com.talvotec.module.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotec.R;

public class DefectiveServiceActivity_ViewBinding implements Unbinder {
  private DefectiveServiceActivity target;

  private View view2131231710;

  @UiThread
  public DefectiveServiceActivity_ViewBinding(DefectiveServiceActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DefectiveServiceActivity_ViewBinding(final DefectiveServiceActivity target,
      View source) {
    this.target = target;

    View view;
    target.et_phenomenon = Utils.findRequiredViewAsType(source, R.id.et_phenomenon, "field 'et_phenomenon'", EditText.class);
    // The submit view is kept in a field only so unbind can detach its listener; taps go through a
    // debouncing listener to onViewClicked.
    view = Utils.findRequiredView(source, R.id.sumbit, "method 'onViewClicked'");
    view2131231710 = view;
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
    DefectiveServiceActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phenomenon = null;

    view2131231710.setOnClickListener(null);
    view2131231710 = null;
  }
}
