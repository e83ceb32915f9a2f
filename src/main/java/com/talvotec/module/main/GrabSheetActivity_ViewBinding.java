/*
 * Fills GrabSheetActivity's three view fields by looking up their ids in a view tree, and clears
 * them again in unbind. The one-argument constructor searches the activity's window decor view.
 */
package com.talvotec.module.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotec.R;

public class GrabSheetActivity_ViewBinding implements Unbinder {
  private GrabSheetActivity target;

  @UiThread
  public GrabSheetActivity_ViewBinding(GrabSheetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrabSheetActivity_ViewBinding(GrabSheetActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or has another type; the quoted field
    // name is used in that error message.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.grabSheet = Utils.findRequiredViewAsType(source, R.id.grab_sheet, "field 'grabSheet'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrabSheetActivity target = this.target;
    // unbind works only once; a second call throws because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.grabSheet = null;
    target.tvNoData = null;
  }
}
