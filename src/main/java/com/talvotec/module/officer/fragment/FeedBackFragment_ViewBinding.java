/*
 * Wires FeedBackFragment's views. The constructor looks up the feedback TextView and the
 * documentary Button in the inflated layout, failing if either is missing, and forwards debounced
 * button clicks to onViewClicked. unbind clears those fields and the listener.
 */
package com.talvotec.module.officer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotec.R;

public class FeedBackFragment_ViewBinding implements Unbinder {
  private FeedBackFragment target;

  /**
   * Kept so that unbind can detach the listener from the same view it was set on.
   */
  private View documentaryClickView;

  @UiThread
  public FeedBackFragment_ViewBinding(final FeedBackFragment target, View source) {
    this.target = target;

    View view;
    target.etFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'etFeedback'", TextView.class);
    view = Utils.findRequiredView(source, R.id.documentary, "field 'documentary' and method 'onViewClicked'");
    target.documentary = Utils.castView(view, R.id.documentary, "field 'documentary'", Button.class);
    documentaryClickView = view;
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
    FeedBackFragment target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFeedback = null;
    target.documentary = null;

    // Removing the listener stops late clicks from reaching a fragment whose view is gone.
    documentaryClickView.setOnClickListener(null);
    documentaryClickView = null;
  }
}
