/*
 * Connects FaceIdentificationActivity's four view fields to views in its layout and sends clicks
 * on left_back and btn_submit to its onViewClicked; unbind clears all of this again.
 */
package com.talvotec.module.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotec.R;

/**
 * ButterKnife.bind(this) in FaceIdentificationActivity.onCreate creates this binder for the
 * activity.
 */
public class FaceIdentificationActivity_ViewBinding implements Unbinder {
  private FaceIdentificationActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View leftBackViewRef;
  private View btnSubmitViewRef;

  @UiThread
  public FaceIdentificationActivity_ViewBinding(FaceIdentificationActivity target) {
    // Uses the window's decor view as the root when searching for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceIdentificationActivity_ViewBinding(final FaceIdentificationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", LinearLayout.class);
    leftBackViewRef = view;
    // Debouncing listeners suppress rapid repeated taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.faceImage = Utils.findRequiredViewAsType(source, R.id.face_image, "field 'faceImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.artAuthentication = Utils.findRequiredViewAsType(source, R.id.art_authentication, "field 'artAuthentication'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceIdentificationActivity target = this.target;
    // A second unbind call fails here rather than leaving the activity's fields half-cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBack = null;
    target.faceImage = null;
    target.btnSubmit = null;
    target.artAuthentication = null;

    // Listeners are removed so that the views no longer point back to the activity.
    leftBackViewRef.setOnClickListener(null);
    leftBackViewRef = null;
    btnSubmitViewRef.setOnClickListener(null);
    btnSubmitViewRef = null;
  }
}
