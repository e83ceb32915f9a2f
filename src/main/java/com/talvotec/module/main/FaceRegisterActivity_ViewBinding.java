/*
 * Connects FaceRegisterActivity's 24 view fields to views in its layout and routes clicks from ten
 * views to its single onViewClicked method. Five of those ten views (btn_ServiceStationInfo,
 * btn_PhoneVerificationCode, btn_next, btn_reg_next_one, btn_submit) are also stored in fields.
 * The other five (iv_back, identity_card_font, identity_card_reverse, tvAgreement,
 * ll_work_clothes_size) are reached only through their click listeners. unbind nulls every field
 * and detaches every listener, and it may run only once.
 */
package com.talvotec.module.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotec.R;

/**
 * Holds the activity only between the constructor and unbind; unbind sets target to null, which is
 * how a second unbind is detected.
 */
public class FaceRegisterActivity_ViewBinding implements Unbinder {
  private FaceRegisterActivity target;

  /**
   * Each of these ten references is kept solely so that unbind can detach its listener; none of
   * them is read anywhere else.
   */
  private View btnStationInfoRef;
  private View btnVerificationCodeRef;
  private View btnNextRef;
  private View btnRegNextOneRef;
  private View btnSubmitRef;
  private View ivBackRef;
  private View identityCardFontRef;
  private View identityCardReverseRef;
  private View tvAgreementRef;
  private View llWorkClothesSizeRef;

  @UiThread
  public FaceRegisterActivity_ViewBinding(FaceRegisterActivity target) {
    // Searches from the window's decor view, so every id must be present in the activity's content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceRegisterActivity_ViewBinding(final FaceRegisterActivity target, View source) {
    // Every lookup below is required: a missing id or a view of the wrong type throws, and the
    // description string names the failing field.
    this.target = target;

    View view;
    // The views radio01 to radio03 are cast to Button, so their layout views must be Buttons or
    // subclasses of Button.
    target.radio01 = Utils.findRequiredViewAsType(source, R.id.radio01, "field 'radio01'", Button.class);
    target.radio02 = Utils.findRequiredViewAsType(source, R.id.radio02, "field 'radio02'", Button.class);
    target.radio03 = Utils.findRequiredViewAsType(source, R.id.radio03, "field 'radio03'", Button.class);
    target.netName = Utils.findRequiredViewAsType(source, R.id.net_name, "field 'netName'", TextView.class);
    // This view serves both as a field and as a click source, so it is found once, cast for the
    // field, and remembered for unbind.
    view = Utils.findRequiredView(source, R.id.btn_ServiceStationInfo, "field 'btnStationInfo' and method 'onViewClicked'");
    target.btnStationInfo = Utils.castView(view, R.id.btn_ServiceStationInfo, "field 'btnStationInfo'", Button.class);
    btnStationInfoRef = view;
    // All ten listeners call the same onViewClicked, so that method must switch on the view id to
    // tell the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Input views: phone_value and code are bound as EditText, with no listeners attached.
    target.phone_value = Utils.findRequiredViewAsType(source, R.id.phone_value, "field 'phone_value'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_PhoneVerificationCode, "field 'btnVerificationCode' and method 'onViewClicked'");
    target.btnVerificationCode = Utils.castView(view, R.id.btn_PhoneVerificationCode, "field 'btnVerificationCode'", Button.class);
    btnVerificationCodeRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_next and btn_reg_next_one follow the same pattern as btn_ServiceStationInfo: field,
    // stored reference and debounced click.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onViewClicked'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    btnNextRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reg_next_one, "field 'btn_reg_next_one' and method 'onViewClicked'");
    target.btn_reg_next_one = Utils.castView(view, R.id.btn_reg_next_one, "field 'btn_reg_next_one'", Button.class);
    btnRegNextOneRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // faceImage and the TextViews whose names start with card are bound for display only and have
    // no click handling.
    target.faceImage = Utils.findRequiredViewAsType(source, R.id.face_image, "field 'faceImage'", ImageView.class);
    target.cardName = Utils.findRequiredViewAsType(source, R.id.card_name, "field 'cardName'", TextView.class);
    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'cardNumber'", TextView.class);
    target.cardBirthday = Utils.findRequiredViewAsType(source, R.id.card_birthday, "field 'cardBirthday'", TextView.class);
    target.cardSex = Utils.findRequiredViewAsType(source, R.id.card_sex, "field 'cardSex'", TextView.class);
    target.cardNation = Utils.findRequiredViewAsType(source, R.id.card_nation, "field 'cardNation'", TextView.class);
    target.cardAddress = Utils.findRequiredViewAsType(source, R.id.card_address, "field 'cardAddress'", TextView.class);
    target.cardAuthority = Utils.findRequiredViewAsType(source, R.id.card_authority, "field 'cardAuthority'", TextView.class);
    target.cardValidity = Utils.findRequiredViewAsType(source, R.id.card_validity, "field 'cardValidity'", TextView.class);
    target.artAuthentication = Utils.findRequiredViewAsType(source, R.id.art_authentication, "field 'artAuthentication'", Button.class);
    // radioAgreement must be a CheckBox and isSyncEngineerCount a Switch, or the cast throws.
    target.radioAgreement = Utils.findRequiredViewAsType(source, R.id.radioAgreement, "field 'radioAgreement'", CheckBox.class);
    target.isSyncEngineerCount = Utils.findRequiredViewAsType(source, R.id.is_sync_engineer_count, "field 'isSyncEngineerCount'", Switch.class);
    target.tvWorkWearSize = Utils.findRequiredViewAsType(source, R.id.tv_work_wear_size, "field 'tvWorkWearSize'", TextView.class);
    // This view is looked up only to attach a click listener; no activity field receives it, so
    // its description names just the method.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The identity_card_font and identity_card_reverse views are both wired this way: no field,
    // only a click into onViewClicked.
    view = Utils.findRequiredView(source, R.id.identity_card_font, "method 'onViewClicked'");
    identityCardFontRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.identity_card_reverse, "method 'onViewClicked'");
    identityCardReverseRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAgreement, "method 'onViewClicked'");
    tvAgreementRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last click source is ll_work_clothes_size, which has no field; tvWorkWearSize above is a
    // separate TextView field.
    view = Utils.findRequiredView(source, R.id.ll_work_clothes_size, "method 'onViewClicked'");
    llWorkClothesSizeRef = view;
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
    FaceRegisterActivity target = this.target;
    // Calling unbind a second time throws here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views.
    target.radio01 = null;
    target.radio02 = null;
    target.radio03 = null;
    target.netName = null;
    target.btnStationInfo = null;
    target.phone_value = null;
    target.code = null;
    target.btnVerificationCode = null;
    target.btn_next = null;
    target.btn_reg_next_one = null;
    target.btnSubmit = null;
    target.faceImage = null;
    target.cardName = null;
    target.cardNumber = null;
    target.cardBirthday = null;
    target.cardSex = null;
    target.cardNation = null;
    target.cardAddress = null;
    target.cardAuthority = null;
    target.cardValidity = null;
    target.artAuthentication = null;
    target.radioAgreement = null;
    target.isSyncEngineerCount = null;
    target.tvWorkWearSize = null;

    // Listeners are detached through the stored references, since five of these views have no
    // activity field to reach them by.
    btnStationInfoRef.setOnClickListener(null);
    btnStationInfoRef = null;
    btnVerificationCodeRef.setOnClickListener(null);
    btnVerificationCodeRef = null;
    btnNextRef.setOnClickListener(null);
    btnNextRef = null;
    btnRegNextOneRef.setOnClickListener(null);
    btnRegNextOneRef = null;
    btnSubmitRef.setOnClickListener(null);
    btnSubmitRef = null;
    ivBackRef.setOnClickListener(null);
    ivBackRef = null;
    identityCardFontRef.setOnClickListener(null);
    identityCardFontRef = null;
    identityCardReverseRef.setOnClickListener(null);
    identityCardReverseRef = null;
    tvAgreementRef.setOnClickListener(null);
    tvAgreementRef = null;
    llWorkClothesSizeRef.setOnClickListener(null);
    llWorkClothesSizeRef = null;
  }
}
