/*
 * Finds the web view in a layout, stores it in the activity's webView field and clears that field
 * again on unbind. The one-argument constructor searches the window's decor view, so the
 * activity's content view must already be set.
 */
package com.talvotec.module.workorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotec.R;

/**
 * Binds the web view of an EngineeringInstallStandardActivity.
 */
public class EngineeringInstallStandardActivity_ViewBinding implements Unbinder {
  private EngineeringInstallStandardActivity target;

  @UiThread
  public EngineeringInstallStandardActivity_ViewBinding(EngineeringInstallStandardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EngineeringInstallStandardActivity_ViewBinding(EngineeringInstallStandardActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EngineeringInstallStandardActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
