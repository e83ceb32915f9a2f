/*
 * Binds TroubleViewPop's three TextView fields from a source view and routes clicks on the
 * phenomenon and tv_no_del labels to onViewClick through DebouncingOnClickListener, which
 * suppresses rapid repeat clicks. unbind nulls those fields and detaches both listeners, and may
 * run only once per binding.
 */
package com.talvotec.module.detail.trouble;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotec.R;

public class TroubleViewPop_ViewBinding implements Unbinder {
  private TroubleViewPop target;

  /**
   * Holds the clickable label so unbind can remove its listener.
   */
  private View view2131231947;

  private View view2131231920;

  @UiThread
  public TroubleViewPop_ViewBinding(TroubleViewPop target) {
    // Uses the target view itself as the source, so the bound views must be descendants of the
    // target.
    this(target, target);
  }

  @UiThread
  public TroubleViewPop_ViewBinding(final TroubleViewPop target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type, so the layout must
    // contain all three views.
    target.text_name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'text_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phenomenon, "field 'phenomenon' and method 'onViewClick'");
    target.phenomenon = Utils.castView(view, R.id.tv_phenomenon, "field 'phenomenon'", TextView.class);
    view2131231947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_del, "field 'tv_no_del' and method 'onViewClick'");
    target.tv_no_del = Utils.castView(view, R.id.tv_no_del, "field 'tv_no_del'", TextView.class);
    view2131231920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TroubleViewPop target = this.target;
    // A second call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_name = null;
    target.phenomenon = null;
    target.tv_no_del = null;

    // Detaching the listeners drops their references to the target.
    view2131231947.setOnClickListener(null);
    view2131231947 = null;
    view2131231920.setOnClickListener(null);
    view2131231920 = null;
  }
}
