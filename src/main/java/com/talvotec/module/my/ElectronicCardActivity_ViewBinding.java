/*
 * Connects ElectronicCardActivity's eight view fields to the views in its layout, and detaches
 * them again on unbind. The one-argument constructor searches the activity's decor view, while the
 * two-argument one searches any given root, so the layout must already be set when either runs.
 */
package com.talvotec.module.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotec.R;
import com.talvotec.widget.StarView;

public class ElectronicCardActivity_ViewBinding implements Unbinder {
  private ElectronicCardActivity target;

  @UiThread
  public ElectronicCardActivity_ViewBinding(ElectronicCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElectronicCardActivity_ViewBinding(ElectronicCardActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so a layout change surfaces at bind time rather than as a later null.
    target.userImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'userImage'", ImageView.class);
    target.starView = Utils.findRequiredViewAsType(source, R.id.star_view, "field 'starView'", StarView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvStation = Utils.findRequiredViewAsType(source, R.id.tv_station, "field 'tvStation'", TextView.class);
    target.tvIndustry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
    target.imageCode = Utils.findRequiredViewAsType(source, R.id.image_code, "field 'imageCode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbinding twice throws, because target is cleared on the first call. Afterwards every bound
    // field on the activity is null, so code that still uses them would fail.
    ElectronicCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImage = null;
    target.starView = null;
    target.tvName = null;
    target.tvNumber = null;
    target.tvPhone = null;
    target.tvStation = null;
    target.tvIndustry = null;
    target.imageCode = null;
  }
}
