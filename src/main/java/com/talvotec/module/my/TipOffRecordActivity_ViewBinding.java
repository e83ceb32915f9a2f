/*
 * Binds the activity's RecyclerView and refresh layout fields to their views by id, failing with
 * an error naming the field if a view is missing or of the wrong type. unbind nulls both fields,
 * and a second call throws.
 */
package com.talvotec.module.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotec.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class TipOffRecordActivity_ViewBinding implements Unbinder {
  private TipOffRecordActivity target;

  @UiThread
  public TipOffRecordActivity_ViewBinding(TipOffRecordActivity target) {
    // Uses the window's decor view as the root in which the ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TipOffRecordActivity_ViewBinding(TipOffRecordActivity target, View source) {
    this.target = target;

    target.tipOffRecordRecycleView = Utils.findRequiredViewAsType(source, R.id.tip_off_record_recycleView, "field 'tipOffRecordRecycleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TipOffRecordActivity target = this.target;
    // A cleared target marks bindings already released, so repeated unbinding is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipOffRecordRecycleView = null;
    target.refreshLayout = null;
  }
}
