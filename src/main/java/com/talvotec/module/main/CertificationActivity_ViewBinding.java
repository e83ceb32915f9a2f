/*
 * Looks up every view field of a CertificationActivity in its layout and gives ten views debounced
 * listeners that all call onViewClicked with the clicked view; unbind undoes both. The layout
 * holds three step panels inside content, two sets of loading views (one named with a Face
 * suffix), text inputs, and a CountDownButton. Each clicked view is also kept in a field of this
 * class, because unbind clears the activity's fields first and still needs those views to remove
 * their listeners.
 */
package com.talvotec.module.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotec.R;
import com.talvotec.widget.CountDownButton;

/**
 * Binds the three steps of a CertificationActivity (account, ID card, face) and sends their clicks
 * to onViewClicked.
 */
public class CertificationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; once it is null, the bindings count as
   * gone.
   */
  private CertificationActivity target;

  /**
   * Views with listeners, held only so unbind can detach them; identityCardFont through
   * countdownButton match activity fields of the same name.
   */
  private View viewIdentityCardFont;
  private View viewIdentityCardReverse;
  private View viewArtAuthentication;
  private View viewIvBack;
  private View viewBtnSubmit;
  private View viewBtnOne;
  private View viewArtificialAuthentication;
  private View viewBtnNext;
  private View viewCountdownButton;
  /**
   * Holds the face_image view a second time as a click target; faceImage below binds the same id
   * as a field.
   */
  private View view2131231020;

  @UiThread
  public CertificationActivity_ViewBinding(CertificationActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root that contains all the ids. A missing or mistyped id throws at once, so every
   * view listed here must exist in the layout, even one the current step hides.
   */
  @UiThread
  public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
    this.target = target;

    // One local is reused for every clickable lookup, and each view is stored in its own field
    // before the next reuse.
    View view;
    view = Utils.findRequiredView(source, R.id.identity_card_font, "field 'identityCardFont' and method 'onViewClicked'");
    // castView checks the found view against the declared type, so changing the widget in the
    // layout means changing the field type too.
    target.identityCardFont = Utils.castView(view, R.id.identity_card_font, "field 'identityCardFont'", ImageView.class);
    viewIdentityCardFont = view;
    // The debouncing listeners share one enabled flag, so a second tap on any of these views
    // before the reset is posted back is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.identity_card_reverse, "field 'identityCardReverse' and method 'onViewClicked'");
    target.identityCardReverse = Utils.castView(view, R.id.identity_card_reverse, "field 'identityCardReverse'", ImageView.class);
    viewIdentityCardReverse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ID card text fields get no listeners; they are only looked up so the activity can read
    // or set them.
    target.cardName = Utils.findRequiredViewAsType(source, R.id.card_name, "field 'cardName'", TextView.class);
    target.cardSex = Utils.findRequiredViewAsType(source, R.id.card_sex, "field 'cardSex'", TextView.class);
    target.cardNation = Utils.findRequiredViewAsType(source, R.id.card_nation, "field 'cardNation'", TextView.class);
    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'cardNumber'", TextView.class);
    target.cardBirthday = Utils.findRequiredViewAsType(source, R.id.card_birthday, "field 'cardBirthday'", TextView.class);
    target.cardAddress = Utils.findRequiredViewAsType(source, R.id.card_address, "field 'cardAddress'", TextView.class);
    // artAuthentication and artificialAuthentication are separate ids, each with its own field and
    // listener.
    view = Utils.findRequiredView(source, R.id.art_authentication, "field 'artAuthentication' and method 'onViewClicked'");
    target.artAuthentication = Utils.castView(view, R.id.art_authentication, "field 'artAuthentication'", Button.class);
    viewArtAuthentication = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cardAuthority = Utils.findRequiredViewAsType(source, R.id.card_authority, "field 'cardAuthority'", TextView.class);
    target.cardValidity = Utils.findRequiredViewAsType(source, R.id.card_validity, "field 'cardValidity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnOne, btnSubmit and btnNext all pass only the clicked view to the same onViewClicked, so
    // the view's id is what separates them.
    view = Utils.findRequiredView(source, R.id.btn_one, "field 'btnOne' and method 'onViewClicked'");
    target.btnOne = Utils.castView(view, R.id.btn_one, "field 'btnOne'", Button.class);
    viewBtnOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etPhone, editPass and verifyCode are the three text inputs; none of them gets a listener
    // here.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.faceImage = Utils.findRequiredViewAsType(source, R.id.face_image, "field 'faceImage'", ImageView.class);
    // The panels are bound with the types given here: contentIdentity is a ScrollView, the other
    // two panels are LinearLayouts, and content is a RelativeLayout.
    target.contentInfo = Utils.findRequiredViewAsType(source, R.id.content_info, "field 'contentInfo'", LinearLayout.class);
    target.contentIdentity = Utils.findRequiredViewAsType(source, R.id.content_identity, "field 'contentIdentity'", ScrollView.class);
    target.contentFace = Utils.findRequiredViewAsType(source, R.id.content_face, "field 'contentFace'", LinearLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.artificial_authentication, "field 'artificialAuthentication' and method 'onViewClicked'");
    target.artificialAuthentication = Utils.castView(view, R.id.artificial_authentication, "field 'artificialAuthentication'", Button.class);
    viewArtificialAuthentication = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editPass = Utils.findRequiredViewAsType(source, R.id.edit_pass, "field 'editPass'", EditText.class);
    // The first loading set has three views the Face set lacks: the vertical button, the button
    // row and the content layout. Neither set gets a listener here.
    target.loadingLayoutBarLinear = Utils.findRequiredViewAsType(source, R.id.loading_layout_barLinear, "field 'loadingLayoutBarLinear'", LinearLayout.class);
    target.loadingLayoutWarrantyText = Utils.findRequiredViewAsType(source, R.id.loading_layout_WarrantyText, "field 'loadingLayoutWarrantyText'", TextView.class);
    target.loadingLayoutWarrantyBar = Utils.findRequiredViewAsType(source, R.id.loading_layout_WarrantyBar, "field 'loadingLayoutWarrantyBar'", ProgressBar.class);
    target.loadingLayoutIsVerticalBtn = Utils.findRequiredViewAsType(source, R.id.loading_layout_isVerticalBtn, "field 'loadingLayoutIsVerticalBtn'", Button.class);
    target.loadingLayoutAgainWarrantyBtn = Utils.findRequiredViewAsType(source, R.id.loading_layout_againWarrantyBtn, "field 'loadingLayoutAgainWarrantyBtn'", Button.class);
    target.loadingLayoutBtnLinear = Utils.findRequiredViewAsType(source, R.id.loading_layout_btnLinear, "field 'loadingLayoutBtnLinear'", LinearLayout.class);
    target.loadingLayoutContentRel = Utils.findRequiredViewAsType(source, R.id.loading_layout_contentRel, "field 'loadingLayoutContentRel'", RelativeLayout.class);
    // The Face set mirrors the first set's bar layout, text, progress bar and AgainWarranty
    // button.
    target.loadingLayoutBarLinearFace = Utils.findRequiredViewAsType(source, R.id.loading_layout_barLinear_face, "field 'loadingLayoutBarLinearFace'", LinearLayout.class);
    target.loadingLayoutWarrantyTextFace = Utils.findRequiredViewAsType(source, R.id.loading_layout_WarrantyText_face, "field 'loadingLayoutWarrantyTextFace'", TextView.class);
    target.loadingLayoutWarrantyBarFace = Utils.findRequiredViewAsType(source, R.id.loading_layout_WarrantyBar_face, "field 'loadingLayoutWarrantyBarFace'", ProgressBar.class);
    target.loadingLayoutAgainWarrantyBtnFace = Utils.findRequiredViewAsType(source, R.id.loading_layout_againWarrantyBtn_face, "field 'loadingLayoutAgainWarrantyBtnFace'", Button.class);
    target.verifyCode = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'verifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.countdown_button, "field 'countdownButton' and method 'onViewClicked'");
    // CountDownButton is the project's own widget type; the cast fails if the layout uses another
    // class for this id.
    target.countdownButton = Utils.castView(view, R.id.countdown_button, "field 'countdownButton'", CountDownButton.class);
    viewCountdownButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike AttachmentActivity's radio buttons, radio01 to radio03 here are bound as TextView and
    // take no clicks.
    target.radio01 = Utils.findRequiredViewAsType(source, R.id.radio01, "field 'radio01'", TextView.class);
    target.radio02 = Utils.findRequiredViewAsType(source, R.id.radio02, "field 'radio02'", TextView.class);
    target.radio03 = Utils.findRequiredViewAsType(source, R.id.radio03, "field 'radio03'", TextView.class);
    // The face image; onViewClicked has no case for it.
    view = Utils.findRequiredView(source, R.id.face_image, "method 'onViewClicked'");
    view2131231020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the activity's fields, then removes the ten listeners, so the views no longer call back
   * into the activity through this binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    CertificationActivity target = this.target;
    // A second call throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor has a line here; a new binding needs an entry in both
    // places.
    target.identityCardFont = null;
    target.identityCardReverse = null;
    target.cardName = null;
    target.cardSex = null;
    target.cardNation = null;
    target.cardNumber = null;
    target.cardBirthday = null;
    target.cardAddress = null;
    target.artAuthentication = null;
    target.ivBack = null;
    target.cardAuthority = null;
    target.cardValidity = null;
    target.btnSubmit = null;
    target.btnOne = null;
    target.etPhone = null;
    target.faceImage = null;
    target.contentInfo = null;
    target.contentIdentity = null;
    target.contentFace = null;
    target.content = null;
    target.artificialAuthentication = null;
    target.btnNext = null;
    target.editPass = null;
    target.loadingLayoutBarLinear = null;
    target.loadingLayoutWarrantyText = null;
    target.loadingLayoutWarrantyBar = null;
    target.loadingLayoutIsVerticalBtn = null;
    target.loadingLayoutAgainWarrantyBtn = null;
    target.loadingLayoutBtnLinear = null;
    target.loadingLayoutContentRel = null;
    target.loadingLayoutBarLinearFace = null;
    target.loadingLayoutWarrantyTextFace = null;
    target.loadingLayoutWarrantyBarFace = null;
    target.loadingLayoutAgainWarrantyBtnFace = null;
    target.verifyCode = null;
    target.countdownButton = null;
    target.radio01 = null;
    target.radio02 = null;
    target.radio03 = null;

    // The views come from this class's own fields, because the activity's fields were cleared just
    // above.
    viewIdentityCardFont.setOnClickListener(null);
    viewIdentityCardFont = null;
    viewIdentityCardReverse.setOnClickListener(null);
    viewIdentityCardReverse = null;
    viewArtAuthentication.setOnClickListener(null);
    viewArtAuthentication = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewBtnOne.setOnClickListener(null);
    viewBtnOne = null;
    viewArtificialAuthentication.setOnClickListener(null);
    viewArtificialAuthentication = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewCountdownButton.setOnClickListener(null);
    viewCountdownButton = null;
    // face_image loses its listener here too, although faceImage was already nulled above.
    view2131231020.setOnClickListener(null);
    view2131231020 = null;
  }
}
