/*
 * Connects UserPhoneEditActivity's annotated fields and its click handler to the views of its
 * layout. The constructor looks up each view by id under the given root, which defaults to the
 * window's decor view. It casts each view into the matching field and gives the three clickable
 * views a listener that forwards to onViewClicked. unbind reverses this by clearing the activity's
 * fields and those listeners.
 */
package com.talvotec.module.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotec.R;
import com.talvotec.widget.CountDownButton;

public class UserPhoneEditActivity_ViewBinding implements Unbinder {
  private UserPhoneEditActivity target;

  /**
   * The clickable views are kept here as well as on the target, so unbind can still remove their
   * listeners after the target fields are nulled.
   */
  private View countDownButtonView;

  private View tvSubmitView;

  private View notGetCodeView;

  @UiThread
  public UserPhoneEditActivity_ViewBinding(UserPhoneEditActivity target) {
    // Without an explicit root the whole window is searched, so setContentView must have run
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPhoneEditActivity_ViewBinding(final UserPhoneEditActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field in its message, if the id is missing from the
    // layout or the view has another type.
    target.tvUserOldPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_old_phone, "field 'tvUserOldPhone'", TextView.class);
    target.etUserVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_user_verify_code, "field 'etUserVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.count_down_button, "field 'countDownButton' and method 'onViewClicked'");
    target.countDownButton = Utils.castView(view, R.id.count_down_button, "field 'countDownButton'", CountDownButton.class);
    countDownButtonView = view;
    // The debouncing listener drops a click that arrives right after another, which keeps a double
    // tap from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etUserNewPhone = Utils.findRequiredViewAsType(source, R.id.et_user_new_phone, "field 'etUserNewPhone'", EditText.class);
    target.etUserNewPhoneVerify = Utils.findRequiredViewAsType(source, R.id.et_user_new_phone_verify, "field 'etUserNewPhoneVerify'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.not_get_code, "field 'notGetCode' and method 'onViewClicked'");
    target.notGetCode = Utils.castView(view, R.id.not_get_code, "field 'notGetCode'", TextView.class);
    notGetCodeView = view;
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
    UserPhoneEditActivity target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserOldPhone = null;
    target.etUserVerifyCode = null;
    target.countDownButton = null;
    target.etUserNewPhone = null;
    target.etUserNewPhoneVerify = null;
    target.tvSubmit = null;
    target.notGetCode = null;

    countDownButtonView.setOnClickListener(null);
    countDownButtonView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    notGetCodeView.setOnClickListener(null);
    notGetCodeView = null;
  }
}
