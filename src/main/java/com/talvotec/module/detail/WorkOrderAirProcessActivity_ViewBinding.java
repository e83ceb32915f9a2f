/*
 * Connects a WorkOrderAirProcessActivity to the views of its layout and disconnects it again. The
 * constructor finds each view by resource id under a root view and casts 29 of them into activity
 * fields. It gives 13 of them a debounced click listener that forwards the click to the activity's
 * onViewClick. Five clickable views, btn_save, btn_submit, main_soldier, documentary and
 * btn_tip_off, have no activity field and are reachable only through this object's own references.
 * unbind releases fields and listeners once; a second call throws.
 */
package com.talvotec.module.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotec.R;
import com.talvotec.widget.KeyboardView;

public class WorkOrderAirProcessActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which uses its null value to reject any
   * repeat call.
   */
  private WorkOrderAirProcessActivity target;

  /**
   * Each ...ClickView field holds the view whose listener unbind must remove, independent of the
   * activity fields that unbind clears first.
   */
  private View tvNoWaiClickView;

  private View tvNoNeiClickView;

  private View tvNoDelClickView;

  private View tvNoDelNeiClickView;

  private View prodNOClickView;

  private View tvNoDellClickView;

  private View noChargeClickView;

  private View chargeClickView;

  /**
   * The views from btnSave to btnTipOff have no matching activity field, so these references are
   * the only way to detach their listeners.
   */
  private View btnSaveClickView;

  private View btnSubmitClickView;

  private View mainSoldierClickView;

  private View documentaryClickView;

  private View btnTipOffClickView;

  /**
   * Binds against the window's decor view, so it must run after the activity's content view is in
   * place.
   */
  @UiThread
  public WorkOrderAirProcessActivity_ViewBinding(WorkOrderAirProcessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id, or a view not of the class named, throws
   * IllegalStateException naming the field from the description string, and fields bound before it
   * remain set.
   */
  @UiThread
  public WorkOrderAirProcessActivity_ViewBinding(final WorkOrderAirProcessActivity target,
      View source) {
    this.target = target;

    View view;
    target.layout_product_nox = Utils.findRequiredViewAsType(source, R.id.layout_product_nox, "field 'layout_product_nox'", LinearLayout.class);
    target.layout_product_nop = Utils.findRequiredViewAsType(source, R.id.layout_product_nop, "field 'layout_product_nop'", LinearLayout.class);
    target.layoutProductExternal = Utils.findRequiredViewAsType(source, R.id.layout_product_external, "field 'layoutProductExternal'", LinearLayout.class);
    target.layoutProductNei = Utils.findRequiredViewAsType(source, R.id.layout_product_nei, "field 'layoutProductNei'", LinearLayout.class);
    // Several fields are named unlike their ids, as prodNOLayout from layout_product_no here; when
    // renaming either side, the id and the field must still match in this lookup.
    target.prodNOLayout = Utils.findRequiredViewAsType(source, R.id.layout_product_no, "field 'prodNOLayout'", LinearLayout.class);
    target.lytPhoto = Utils.findRequiredViewAsType(source, R.id.lyt_photo, "field 'lytPhoto'", LinearLayout.class);
    target.prodBuyTime = Utils.findRequiredViewAsType(source, R.id.tv_buy_time, "field 'prodBuyTime'", TextView.class);
    target.prodKinds = Utils.findRequiredViewAsType(source, R.id.tv_product_kinds, "field 'prodKinds'", TextView.class);
    target.tvNeiCode = Utils.findRequiredViewAsType(source, R.id.tv_nei_code, "field 'tvNeiCode'", TextView.class);
    target.tvNeiModel = Utils.findRequiredViewAsType(source, R.id.tv_nei_model, "field 'tvNeiModel'", TextView.class);
    target.et_no_wai = Utils.findRequiredViewAsType(source, R.id.et_no_wai, "field 'et_no_wai'", EditText.class);
    target.et_no_nei = Utils.findRequiredViewAsType(source, R.id.et_no_nei, "field 'et_no_nei'", EditText.class);
    // The class passed must match the view the layout declares under this id, here EditText
    // although the id begins tv_, or castView throws.
    target.prodModelWai = Utils.findRequiredViewAsType(source, R.id.tv_product_model_wai, "field 'prodModelWai'", EditText.class);
    target.prodModelNei = Utils.findRequiredViewAsType(source, R.id.tv_product_model_nei, "field 'prodModelNei'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_no_wai, "field 'tv_no_wai' and method 'onViewClick'");
    target.tv_no_wai = Utils.castView(view, R.id.tv_no_wai, "field 'tv_no_wai'", TextView.class);
    tvNoWaiClickView = view;
    // DebouncingOnClickListener ignores a click arriving before the main thread has finished the
    // current one; its enabled flag is shared by all such listeners, so two of these views tapped
    // together yield one onViewClick call, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All 13 listeners call the same onViewClick with the clicked view, so that method must
        // decide the action from the view it is handed.
        target.onViewClick(p0);
      }
    });
    target.et_product_no = Utils.findRequiredViewAsType(source, R.id.et_product_no, "field 'et_product_no'", EditText.class);
    // KeyboardView is the app's own widget, so the layout must declare that class or a subclass at
    // ky_keyboard for the cast to pass.
    target.keyboard = Utils.findRequiredViewAsType(source, R.id.ky_keyboard, "field 'keyboard'", KeyboardView.class);
    target.keyboardParent = Utils.findRequiredViewAsType(source, R.id.ky_keyboard_parent, "field 'keyboardParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_no_nei, "field 'tv_no_nei' and method 'onViewClick'");
    target.tv_no_nei = Utils.castView(view, R.id.tv_no_nei, "field 'tv_no_nei'", TextView.class);
    tvNoNeiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_del, "field 'tv_no_del' and method 'onViewClick'");
    target.tv_no_del = Utils.castView(view, R.id.tv_no_del, "field 'tv_no_del'", TextView.class);
    tvNoDelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_del_nei, "field 'tv_no_del_nei' and method 'onViewClick'");
    target.tv_no_del_nei = Utils.castView(view, R.id.tv_no_del_nei, "field 'tv_no_del_nei'", TextView.class);
    tvNoDelNeiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.photoGridView = Utils.findRequiredViewAsType(source, R.id.gridview_photo, "field 'photoGridView'", GridView.class);
    target.prodModel = Utils.findRequiredViewAsType(source, R.id.tv_product_model, "field 'prodModel'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_product_no, "field 'prodNO' and method 'onViewClick'");
    target.prodNO = Utils.castView(view, R.id.tv_product_no, "field 'prodNO'", TextView.class);
    prodNOClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_dell, "field 'tv_no_dell' and method 'onViewClick'");
    target.tv_no_dell = Utils.castView(view, R.id.tv_no_dell, "field 'tv_no_dell'", TextView.class);
    tvNoDellClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_charge, "field 'noCharge' and method 'onViewClick'");
    target.noCharge = Utils.castView(view, R.id.no_charge, "field 'noCharge'", TextView.class);
    noChargeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.charge, "field 'charge' and method 'onViewClick'");
    target.charge = Utils.castView(view, R.id.charge, "field 'charge'", TextView.class);
    chargeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The cast to TextView succeeds for any TextView subclass, EditText included.
    target.feedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'feedback'", TextView.class);
    target.lytTipOff = Utils.findRequiredViewAsType(source, R.id.lyt_tip_off, "field 'lytTipOff'", LinearLayout.class);
    // From here on, buttons are looked up only to receive clicks, which is why each description
    // names just the method and no castView follows.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClick'");
    btnSaveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClick'");
    btnSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_soldier, "method 'onViewClick'");
    mainSoldierClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.documentary, "method 'onViewClick'");
    documentaryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tip_off, "method 'onViewClick'");
    btnTipOffClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * CallSuper requires any override of unbind to call this version so the references are still
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    WorkOrderAirProcessActivity target = this.target;
    // Throws on a second call, since the first already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 29 activity fields set by the constructor, so the activity stops referencing the
    // old view tree and later reads return null.
    target.layout_product_nox = null;
    target.layout_product_nop = null;
    target.layoutProductExternal = null;
    target.layoutProductNei = null;
    target.prodNOLayout = null;
    target.lytPhoto = null;
    target.prodBuyTime = null;
    target.prodKinds = null;
    target.tvNeiCode = null;
    target.tvNeiModel = null;
    target.et_no_wai = null;
    target.et_no_nei = null;
    target.prodModelWai = null;
    target.prodModelNei = null;
    target.tv_no_wai = null;
    target.et_product_no = null;
    target.keyboard = null;
    target.keyboardParent = null;
    target.tv_no_nei = null;
    target.tv_no_del = null;
    target.tv_no_del_nei = null;
    target.photoGridView = null;
    target.prodModel = null;
    target.prodNO = null;
    target.tv_no_dell = null;
    target.noCharge = null;
    target.charge = null;
    target.feedback = null;
    target.lytTipOff = null;

    // Each anonymous listener captured target, so removing it from the view ends that indirect
    // reference to the activity before the view reference is dropped.
    tvNoWaiClickView.setOnClickListener(null);
    tvNoWaiClickView = null;
    tvNoNeiClickView.setOnClickListener(null);
    tvNoNeiClickView = null;
    tvNoDelClickView.setOnClickListener(null);
    tvNoDelClickView = null;
    tvNoDelNeiClickView.setOnClickListener(null);
    tvNoDelNeiClickView = null;
    prodNOClickView.setOnClickListener(null);
    prodNOClickView = null;
    tvNoDellClickView.setOnClickListener(null);
    tvNoDellClickView = null;
    noChargeClickView.setOnClickListener(null);
    noChargeClickView = null;
    chargeClickView.setOnClickListener(null);
    chargeClickView = null;
    btnSaveClickView.setOnClickListener(null);
    btnSaveClickView = null;
    btnSubmitClickView.setOnClickListener(null);
    btnSubmitClickView = null;
    mainSoldierClickView.setOnClickListener(null);
    mainSoldierClickView = null;
    documentaryClickView.setOnClickListener(null);
    documentaryClickView = null;
    // Like the other four buttons without an activity field, this listener is detached only here.
    btnTipOffClickView.setOnClickListener(null);
    btnTipOffClickView = null;
  }
}
