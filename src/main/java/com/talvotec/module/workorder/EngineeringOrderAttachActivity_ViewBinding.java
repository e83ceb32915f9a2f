/*
 * Binds EngineeringOrderAttachActivity's engineerRecycleView field to the RecyclerView with id
 * engineer_recycleView, by default searching the window's decor view. unbind nulls the field again
 * and throws if it is called a second time.
 */
package com.talvotec.module.workorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotec.R;

public class EngineeringOrderAttachActivity_ViewBinding implements Unbinder {
  private EngineeringOrderAttachActivity target;

  @UiThread
  public EngineeringOrderAttachActivity_ViewBinding(EngineeringOrderAttachActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EngineeringOrderAttachActivity_ViewBinding(EngineeringOrderAttachActivity target,
      View source) {
    this.target = target;

    // Throws an IllegalStateException naming the field if the view is absent or is not a
    // RecyclerView.
    target.engineerRecycleView = Utils.findRequiredViewAsType(source, R.id.engineer_recycleView, "field 'engineerRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EngineeringOrderAttachActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.engineerRecycleView = null;
  }
}
