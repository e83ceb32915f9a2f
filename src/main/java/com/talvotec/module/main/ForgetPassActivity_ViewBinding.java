/*
 * Looks up the password-reset screen's views in a given root, stores them in the activity's
 * fields, and makes the submit text and the countdown button call the activity's onViewClicked.
 * The two clickable views are also kept here so that unbind() can detach their listeners. unbind()
 * works once and throws on a second call.
 */
package com.talvotec.module.main;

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

/**
 * Binds the fields of a ForgetPassActivity and sends the code and submit clicks to onViewClicked.
 */
public class ForgetPassActivity_ViewBinding implements Unbinder {
  /**
   * A null value marks the binding as already released.
   */
  private ForgetPassActivity target;

  private View viewTvSubmit;
  private View viewCountDownButton;

  @UiThread
  public ForgetPassActivity_ViewBinding(ForgetPassActivity target) {
    // Without an explicit root, the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPassActivity_ViewBinding(final ForgetPassActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is absent.
    // castView does the same when the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    // Debouncing listeners share one enabled flag, so a second tap before the main thread's next
    // pass is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call this same method, so it must tell them apart by the id of the
        // view passed in.
        target.onViewClicked(p0);
      }
    });
    target.etNewPass = Utils.findRequiredViewAsType(source, R.id.et_new_pass, "field 'etNewPass'", EditText.class);
    target.etAgainPass = Utils.findRequiredViewAsType(source, R.id.et_again_pass, "field 'etAgainPass'", EditText.class);
    target.etNewPhone = Utils.findRequiredViewAsType(source, R.id.et_new_phone, "field 'etNewPhone'", EditText.class);
    target.etUserVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_user_verify_code, "field 'etUserVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.count_down_button, "field 'countDownButton' and method 'onViewClicked'");
    target.countDownButton = Utils.castView(view, R.id.count_down_button, "field 'countDownButton'", CountDownButton.class);
    viewCountDownButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPassActivity target = this.target;
    // The field is read and nulled before any clearing, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubmit = null;
    target.etNewPass = null;
    target.etAgainPass = null;
    target.etNewPhone = null;
    target.etUserVerifyCode = null;
    target.countDownButton = null;
    target.etCount = null;

    // Removing the listeners drops the views' links to the anonymous listeners, which capture the
    // activity.
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewCountDownButton.setOnClickListener(null);
    viewCountDownButton = null;
  }
}
