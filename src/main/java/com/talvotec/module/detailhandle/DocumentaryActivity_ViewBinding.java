/*
 * Connects a DocumentaryActivity's fields to the views of its layout and routes clicks on the two
 * radio buttons and the submit button to the activity's onViewClicked. The constructor looks up
 * each view once, assigns it to the activity and keeps the three clickable views in its own
 * fields. unbind may then be called once; it clears the activity's view fields and those click
 * listeners, and a second call throws.
 */
package com.talvotec.module.detailhandle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotec.R;

public class DocumentaryActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which reads a null here as a sign that the bindings were already
   * cleared.
   */
  private DocumentaryActivity target;

  private View view2131231544;

  private View view2131231545;

  private View view2131231709;

  /**
   * Searches from the activity window's decor view, so the activity's content must already be set
   * when this runs.
   */
  @UiThread
  public DocumentaryActivity_ViewBinding(DocumentaryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocumentaryActivity_ViewBinding(final DocumentaryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and castView throws if the view
    // is not a RadioButton, so a layout that no longer matches fails here rather than later.
    view = Utils.findRequiredView(source, R.id.radio01, "field 'radio01' and method 'onViewClicked'");
    target.radio01 = Utils.castView(view, R.id.radio01, "field 'radio01'", RadioButton.class);
    view2131231544 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio02, "field 'radio02' and method 'onViewClicked'");
    target.radio02 = Utils.castView(view, R.id.radio02, "field 'radio02'", RadioButton.class);
    view2131231545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.gendan = Utils.findRequiredViewAsType(source, R.id.gendan, "field 'gendan'", LinearLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.recycleviewOne = Utils.findRequiredViewAsType(source, R.id.recycleview_one, "field 'recycleviewOne'", RecyclerView.class);
    target.recycleviewTwo = Utils.findRequiredViewAsType(source, R.id.recycleview_two, "field 'recycleviewTwo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    view2131231709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.paracell = Utils.findRequiredViewAsType(source, R.id.paracell, "field 'paracell'", LinearLayout.class);
    target.paraEdit = Utils.findRequiredViewAsType(source, R.id.para_edit, "field 'paraEdit'", EditText.class);
    target.lineType = Utils.findRequiredViewAsType(source, R.id.line_type, "field 'lineType'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentaryActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radio01 = null;
    target.radio02 = null;
    target.gendan = null;
    target.recycleview = null;
    target.recycleviewOne = null;
    target.recycleviewTwo = null;
    target.submitBtn = null;
    target.paracell = null;
    target.paraEdit = null;
    target.lineType = null;

    // Removing the listeners matters because each anonymous listener captures the activity, so a
    // view that outlives it would otherwise keep it reachable.
    view2131231544.setOnClickListener(null);
    view2131231544 = null;
    view2131231545.setOnClickListener(null);
    view2131231545 = null;
    view2131231709.setOnClickListener(null);
    view2131231709 = null;
  }
}
