/*
 * Binds TroubleView's three TextView fields and its GridView from a source view, and routes clicks
 * on the phenomenon and tv_no_del labels to onViewClick through DebouncingOnClickListener, which
 * suppresses rapid repeat clicks. The grid gets no listener of its own; its cells handle clicks in
 * the target's adapter. unbind nulls the four fields and detaches both label listeners, and may
 * run only once per binding.
 */
package com.talvotec.module.detail.trouble;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotec.R;

public class TroubleView_ViewBinding implements Unbinder {
  private TroubleView target;

  /**
   * Kept so unbind can remove this label's click listener.
   */
  private View view2131231947;

  private View view2131231920;

  @UiThread
  public TroubleView_ViewBinding(TroubleView target) {
    // Looks views up inside the target itself; TroubleView instead binds against its inflated root
    // view.
    this(target, target);
  }

  @UiThread
  public TroubleView_ViewBinding(final TroubleView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has a different type.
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
    // Bound last and without a listener; TroubleView sets its adapter right after binding.
    target.troubleGrid = Utils.findRequiredViewAsType(source, R.id.trouble_grid, "field 'troubleGrid'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TroubleView target = this.target;
    // Guards against a second unbind, which would otherwise null already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_name = null;
    target.phenomenon = null;
    target.tv_no_del = null;
    target.troubleGrid = null;

    // Removing the listeners releases the references they hold to the target.
    view2131231947.setOnClickListener(null);
    view2131231947 = null;
    view2131231920.setOnClickListener(null);
    view2131231920 = null;
  }
}
