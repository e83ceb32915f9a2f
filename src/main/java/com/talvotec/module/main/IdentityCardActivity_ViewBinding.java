/*
 * Connects IdentityCardActivity's annotated fields to the views in its layout and routes clicks on
 * four of those views to onViewClicked. ButterKnife.bind in the activity creates it, and unbind
 * reverses both the field assignments and the listeners.
 */
package com.talvotec.module.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotec.R;

public class IdentityCardActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws because this is already null.
   */
  private IdentityCardActivity target;

  /**
   * The four clickable views are kept so that unbind can remove their listeners.
   */
  private View viewBtnNext;

  private View viewIdentityCardFont;

  private View viewIdentityCardReverse;

  private View viewLeftBack;

  @UiThread
  public IdentityCardActivity_ViewBinding(IdentityCardActivity target) {
    // Searches from the window's decor view, so setContentView must already have run, as it does
    // in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentityCardActivity_ViewBinding(final IdentityCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.identity_card_font, "field 'identityCardFont' and method 'onViewClicked'");
    target.identityCardFont = Utils.castView(view, R.id.identity_card_font, "field 'identityCardFont'", ImageView.class);
    viewIdentityCardFont = view;
    // The debouncing listener ignores rapid repeat clicks, which stops Next from starting the
    // upload chain twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.identity_card_reverse, "field 'identityCardReverse' and method 'onViewClicked'");
    target.identityCardReverse = Utils.castView(view, R.id.identity_card_reverse, "field 'identityCardReverse'", ImageView.class);
    viewIdentityCardReverse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These views have no click handler, so each is found and cast in a single call.
    target.cardName = Utils.findRequiredViewAsType(source, R.id.card_name, "field 'cardName'", TextView.class);
    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'cardNumber'", TextView.class);
    target.cardBirthday = Utils.findRequiredViewAsType(source, R.id.card_birthday, "field 'cardBirthday'", TextView.class);
    target.cardSex = Utils.findRequiredViewAsType(source, R.id.card_sex, "field 'cardSex'", TextView.class);
    target.cardNation = Utils.findRequiredViewAsType(source, R.id.card_nation, "field 'cardNation'", TextView.class);
    target.cardAddress = Utils.findRequiredViewAsType(source, R.id.card_address, "field 'cardAddress'", TextView.class);
    target.cardAuthority = Utils.findRequiredViewAsType(source, R.id.card_authority, "field 'cardAuthority'", TextView.class);
    target.cardValidity = Utils.findRequiredViewAsType(source, R.id.card_validity, "field 'cardValidity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", LinearLayout.class);
    viewLeftBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentityCardActivity target = this.target;
    // A second call fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.identityCardFont = null;
    target.identityCardReverse = null;
    target.cardName = null;
    target.cardNumber = null;
    target.cardBirthday = null;
    target.cardSex = null;
    target.cardNation = null;
    target.cardAddress = null;
    target.cardAuthority = null;
    target.cardValidity = null;
    target.btnNext = null;
    target.leftBack = null;

    // Removing the listeners means the views no longer point back to the activity through the
    // click callbacks.
    viewIdentityCardFont.setOnClickListener(null);
    viewIdentityCardFont = null;
    viewIdentityCardReverse.setOnClickListener(null);
    viewIdentityCardReverse = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewLeftBack.setOnClickListener(null);
    viewLeftBack = null;
  }
}
