package com.talvotec.module.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotec.R;

/**
 * Connects UserInfoActivity's view fields to the views of a layout and routes clicks on the three
 * choice rows and the submit view to the activity's onViewClicked; unbind undoes both. The
 * one-argument constructor searches the window's decor view, so the content view must be set
 * first. Each clickable view is also kept in a field here, so unbind can remove its listener after
 * the activity's references are cleared. Calling unbind a second time throws
 * IllegalStateException.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; null marks the bindings as already released.
   */
  private UserInfoActivity target;

  /**
   * Holds the view found for R.id.ll_car_type so that unbind can remove its click listener.
   */
  private View view2131231306;

  /**
   * Holds the view found for R.id.ll_work_permit so that unbind can remove its click listener.
   */
  private View view2131231349;

  /**
   * Holds the view found for R.id.ll_work_clothes_size so that unbind can remove its click
   * listener.
   */
  private View view2131231348;

  /**
   * Holds the view found for R.id.tv_submit so that unbind can remove its click listener.
   */
  private View view2131232024;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Binds against the whole window, so setContentView must already have run, as it does in
    // UserInfoActivity.onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a layout lacking the id fails here with an exception naming the
    // field, instead of leaving the field null.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserIdentityId = Utils.findRequiredViewAsType(source, R.id.tv_user_identity_id, "field 'tvUserIdentityId'", TextView.class);
    target.etUserAddress = Utils.findRequiredViewAsType(source, R.id.et_user_address, "field 'etUserAddress'", EditText.class);
    target.tvUserPayAccount = Utils.findRequiredViewAsType(source, R.id.tv_user_pay_account, "field 'tvUserPayAccount'", TextView.class);
    target.tvJoinServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_join_service_time, "field 'tvJoinServiceTime'", TextView.class);
    target.tvSignTime = Utils.findRequiredViewAsType(source, R.id.tv_sign_time, "field 'tvSignTime'", TextView.class);
    target.tvSignYears = Utils.findRequiredViewAsType(source, R.id.tv_sign_years, "field 'tvSignYears'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    // Each clickable view is looked up once, cast into the activity field and kept here for
    // unbind. The debounced listener drops a repeat click that arrives before the previous one has
    // been handled.
    view = Utils.findRequiredView(source, R.id.ll_car_type, "field 'llCarType' and method 'onViewClicked'");
    target.llCarType = Utils.castView(view, R.id.ll_car_type, "field 'llCarType'", LinearLayout.class);
    view2131231306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWorkPermit = Utils.findRequiredViewAsType(source, R.id.tv_work_permit, "field 'tvWorkPermit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_work_permit, "field 'llWorkPermit' and method 'onViewClicked'");
    target.llWorkPermit = Utils.castView(view, R.id.ll_work_permit, "field 'llWorkPermit'", LinearLayout.class);
    view2131231349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWorkWearSize = Utils.findRequiredViewAsType(source, R.id.tv_work_wear_size, "field 'tvWorkWearSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_work_clothes_size, "field 'llWorkClothesSize' and method 'onViewClicked'");
    target.llWorkClothesSize = Utils.castView(view, R.id.ll_work_clothes_size, "field 'llWorkClothesSize'", LinearLayout.class);
    view2131231348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131232024 = view;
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
    UserInfoActivity target = this.target;
    // Clearing target just after this check is what makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.tvUserIdentityId = null;
    target.etUserAddress = null;
    target.tvUserPayAccount = null;
    target.tvJoinServiceTime = null;
    target.tvSignTime = null;
    target.tvSignYears = null;
    target.tvCarType = null;
    target.llCarType = null;
    target.tvWorkPermit = null;
    target.llWorkPermit = null;
    target.tvWorkWearSize = null;
    target.llWorkClothesSize = null;
    target.tvSubmit = null;

    // Listeners are removed through the views kept in this class, since the activity's own fields
    // were just set to null.
    view2131231306.setOnClickListener(null);
    view2131231306 = null;
    view2131231349.setOnClickListener(null);
    view2131231349 = null;
    view2131231348.setOnClickListener(null);
    view2131231348 = null;
    view2131232024.setOnClickListener(null);
    view2131232024 = null;
  }
}
