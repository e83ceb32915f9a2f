/*
 * Finds the rel_main LinearLayout in the given root (the window's decor view by default) and
 * stores it in relMain. unbind() clears it and throws if called a second time.
 */
package com.talvotec.module.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotec.R;

/**
 * Binds the root layout of a MainActivity. The tab contents are looked up by the activity itself.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if rel_main is absent or is not a LinearLayout.
    target.relMain = Utils.findRequiredViewAsType(source, R.id.rel_main, "field 'relMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relMain = null;
  }
}
