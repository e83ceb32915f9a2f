/*
 * Binds the activity's views and click handlers. The constructor looks up each required view in a
 * source view, the window's decor view by default, and stores it in the matching activity field.
 * Four clickable views also get a debouncing listener that forwards to onViewClicked, and each is
 * kept in its own field so unbind can remove the listener later. unbind clears every field and
 * listener, and can succeed only once.
 */
package com.talvotec.module.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotec.R;

public class QuickCountRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; a second unbind detects this and throws.
   */
  private QuickCountRegisterActivity target;

  /**
   * The four view fields keep the clickable views whose listeners unbind must remove.
   */
  private View view2131231256;

  private View view2131231741;

  private View view2131231734;

  private View view2131231541;

  @UiThread
  public QuickCountRegisterActivity_ViewBinding(QuickCountRegisterActivity target) {
    // With no source given, views are looked up in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickCountRegisterActivity_ViewBinding(final QuickCountRegisterActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
    // castView checks that the view is a LinearLayout before assigning it to the field.
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", LinearLayout.class);
    view2131231256 = view;
    // Rapid repeated clicks are collapsed, so a double tap does not start two registrations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_register, "field 'textRegister' and method 'onViewClicked'");
    target.textRegister = Utils.castView(view, R.id.text_register, "field 'textRegister'", TextView.class);
    view2131231741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_bind, "field 'textBind' and method 'onViewClicked'");
    target.textBind = Utils.castView(view, R.id.text_bind, "field 'textBind'", TextView.class);
    view2131231734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which looks up and casts in one
    // step.
    target.lineIv = Utils.findRequiredViewAsType(source, R.id.line_iv, "field 'lineIv'", ImageView.class);
    target.quickName = Utils.findRequiredViewAsType(source, R.id.quick_name, "field 'quickName'", TextView.class);
    target.quickCard = Utils.findRequiredViewAsType(source, R.id.quick_card, "field 'quickCard'", TextView.class);
    target.quickPhone = Utils.findRequiredViewAsType(source, R.id.quick_phone, "field 'quickPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.quick_register, "field 'quickRegister' and method 'onViewClicked'");
    target.quickRegister = Utils.castView(view, R.id.quick_register, "field 'quickRegister'", Button.class);
    view2131231541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineRegister = Utils.findRequiredViewAsType(source, R.id.line_register, "field 'lineRegister'", LinearLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.lineView = Utils.findRequiredViewAsType(source, R.id.line_view, "field 'lineView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickCountRegisterActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind fail here rather than half-run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBack = null;
    target.textRegister = null;
    target.textBind = null;
    target.lineIv = null;
    target.quickName = null;
    target.quickCard = null;
    target.quickPhone = null;
    target.quickRegister = null;
    target.lineRegister = null;
    target.webview = null;
    target.lineView = null;

    // Removing the listeners drops their references to the activity held by the views.
    view2131231256.setOnClickListener(null);
    view2131231256 = null;
    view2131231741.setOnClickListener(null);
    view2131231741 = null;
    view2131231734.setOnClickListener(null);
    view2131231734 = null;
    view2131231541.setOnClickListener(null);
    view2131231541 = null;
  }
}
