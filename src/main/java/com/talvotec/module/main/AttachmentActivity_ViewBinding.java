/*
 * Fills the activity's view fields from its layout, wires four clicks to onViewClicked, and undoes
 * both in unbind. Each clickable view is also kept in a field of this class, because unbind clears
 * the activity's fields first and still needs those views to remove their listeners.
 */
package com.talvotec.module.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotec.R;

/**
 * Binds the two upload lists and the tabs of an AttachmentActivity and sends the tab, upload and
 * back clicks to onViewClicked.
 */
public class AttachmentActivity_ViewBinding implements Unbinder {
  private AttachmentActivity target;

  private View viewRadio01;
  private View viewRadio02;
  private View viewUpload;
  private View viewPageback;

  @UiThread
  public AttachmentActivity_ViewBinding(AttachmentActivity target) {
    // Without an explicit root the whole window's decor view is searched, so the activity's
    // content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttachmentActivity_ViewBinding(final AttachmentActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type; the error
    // text names the field or method given here.
    target.upload_list = Utils.findRequiredViewAsType(source, R.id.upload_list, "field 'upload_list'", ListView.class);
    target.upload_note = Utils.findRequiredViewAsType(source, R.id.upload_note, "field 'upload_note'", ListView.class);
    view = Utils.findRequiredView(source, R.id.radio01, "field 'radio01' and method 'onViewClicked'");
    target.radio01 = Utils.castView(view, R.id.radio01, "field 'radio01'", RadioButton.class);
    viewRadio01 = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until its
    // reset has been posted back, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio02, "field 'radio02' and method 'onViewClicked'");
    target.radio02 = Utils.castView(view, R.id.radio02, "field 'radio02'", RadioButton.class);
    viewRadio02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    // upload and pageback get listeners but no activity field, so only the clicked view passed to
    // onViewClicked identifies them.
    view = Utils.findRequiredView(source, R.id.upload, "method 'onViewClicked'");
    viewUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pageback, "method 'onViewClicked'");
    viewPageback = view;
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
    AttachmentActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.upload_list = null;
    target.upload_note = null;
    target.radio01 = null;
    target.radio02 = null;
    target.textTitle = null;

    // Removing the listeners stops these views from calling back into the activity.
    viewRadio01.setOnClickListener(null);
    viewRadio01 = null;
    viewRadio02.setOnClickListener(null);
    viewRadio02 = null;
    viewUpload.setOnClickListener(null);
    viewUpload = null;
    viewPageback.setOnClickListener(null);
    viewPageback = null;
  }
}
