/*
 * Connects an OrderAirFragment to the widgets of an inflated layout and later releases them. The
 * constructor looks up each required id under the given root view, casts it to the widget type the
 * field declares and stores it in the matching fragment field. For 18 of those views it also
 * installs a debounced click listener that forwards to the fragment's single onViewClick method,
 * and keeps the view in a private field. unbind must later be called exactly once to null every
 * fragment field and detach those listeners; a second call throws.
 */
package com.talvotec.module.service.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotec.R;

/**
 * Ties one fragment to one view tree; after unbind the instance has no target and no way to take a
 * new one, so a fresh root view needs a fresh instance.
 */
public class OrderAirFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private OrderAirFragment target;

  /**
   * These 18 references exist only so unbind can detach the click listeners, since by then the
   * matching fragment fields have already been set to null.
   */
  private View productNoViewRef;
  private View noDellViewRef;
  private View noWaiViewRef;
  private View noDelViewRef;
  private View noNeiViewRef;
  private View noDelNeiViewRef;
  private View noNeiAddViewRef;
  private View serviceTypeViewRef;
  private View serviceWayViewRef;
  private View materialsViewRef;
  private View sparepartViewRef;
  private View sparepartReloadViewRef;
  private View sparepartScanViewRef;
  private View layoutBindingViewRef;
  private View spartReplyViewRef;
  private View noChargeViewRef;
  private View chargeViewRef;
  private View lineMainSoldierViewRef;

  /**
   * Must run on the main thread because it touches views. Every lookup is required: a missing id
   * or a widget of the wrong class throws immediately, and any fragment fields assigned before
   * that point stay set.
   */
  @UiThread
  public OrderAirFragment_ViewBinding(final OrderAirFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, between the untyped lookup and the typed
    // cast.
    View view;
    // Plain fields with no click handler are found and cast in one call; the quoted text only
    // feeds the exception message if the lookup fails.
    target.layout_product_nop = Utils.findRequiredViewAsType(source, R.id.layout_product_nop, "field 'layout_product_nop'", LinearLayout.class);
    // Clickable views are fetched untyped first so the same View can be cast into the field, saved
    // for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_product_no, "field 'prodNO' and method 'onViewClick'");
    target.prodNO = Utils.castView(view, R.id.tv_product_no, "field 'prodNO'", TextView.class);
    // Saved here because unbind nulls target.prodNO before it clears listeners.
    productNoViewRef = view;
    // The debouncing base class drops a click that arrives while an earlier click is still being
    // handled, so a fast double tap does not fire onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The listener captures the final target parameter, so the view keeps the fragment
        // reachable until unbind removes it. Tapping tv_product_no passes that TextView here, and
        // clicked.getId() equals R.id.tv_product_no, which lets one handler serve all 18 views.
        target.onViewClick(clicked);
      }
    });
    // Same lookup, cast, save and listen pattern as above; each clickable view follows it in this
    // order so the field is set before its listener can fire.
    view = Utils.findRequiredView(source, R.id.tv_no_dell, "field 'tv_no_dell' and method 'onViewClick'");
    target.tv_no_dell = Utils.castView(view, R.id.tv_no_dell, "field 'tv_no_dell'", TextView.class);
    noDellViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // An EditText field with no listener, so it needs no saved reference and unbind only nulls the
    // fragment field.
    target.et_product_no = Utils.findRequiredViewAsType(source, R.id.et_product_no, "field 'et_product_no'", EditText.class);
    target.layout_product_nox = Utils.findRequiredViewAsType(source, R.id.layout_product_nox, "field 'layout_product_nox'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_no_wai, "field 'tv_no_wai' and method 'onViewClick'");
    target.tv_no_wai = Utils.castView(view, R.id.tv_no_wai, "field 'tv_no_wai'", TextView.class);
    noWaiViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.et_no_wai = Utils.findRequiredViewAsType(source, R.id.et_no_wai, "field 'et_no_wai'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_no_del, "field 'tv_no_del' and method 'onViewClick'");
    target.tv_no_del = Utils.castView(view, R.id.tv_no_del, "field 'tv_no_del'", TextView.class);
    noDelViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_nei, "field 'tv_no_nei' and method 'onViewClick'");
    target.tv_no_nei = Utils.castView(view, R.id.tv_no_nei, "field 'tv_no_nei'", TextView.class);
    noNeiViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.et_no_nei = Utils.findRequiredViewAsType(source, R.id.et_no_nei, "field 'et_no_nei'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_no_del_nei, "field 'tv_no_del_nei' and method 'onViewClick'");
    target.tv_no_del_nei = Utils.castView(view, R.id.tv_no_del_nei, "field 'tv_no_del_nei'", TextView.class);
    noDelNeiViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_nei_add, "field 'tv_no_nei_add' and method 'onViewClick'");
    target.tv_no_nei_add = Utils.castView(view, R.id.tv_no_nei_add, "field 'tv_no_nei_add'", TextView.class);
    noNeiAddViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // Bound from R.id.layout_product_no, a separate id from layout_product_nop and
    // layout_product_nox above; the field name is spelled as it stands.
    target.prodNOLyaout = Utils.findRequiredViewAsType(source, R.id.layout_product_no, "field 'prodNOLyaout'", LinearLayout.class);
    // Despite the tv_ id prefix these three are cast to EditText, so the layout element must be an
    // EditText or a subclass or construction throws.
    target.prodModel = Utils.findRequiredViewAsType(source, R.id.tv_product_model, "field 'prodModel'", EditText.class);
    target.prodModelWai = Utils.findRequiredViewAsType(source, R.id.tv_product_model_wai, "field 'prodModelWai'", EditText.class);
    target.prodModelNei = Utils.findRequiredViewAsType(source, R.id.tv_product_model_nei, "field 'prodModelNei'", EditText.class);
    target.prodKinds = Utils.findRequiredViewAsType(source, R.id.tv_product_kinds, "field 'prodKinds'", TextView.class);
    target.prodBuyTime = Utils.findRequiredViewAsType(source, R.id.tv_buy_time, "field 'prodBuyTime'", TextView.class);
    target.servTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_serv_type, "field 'servTypeTv'", TextView.class);
    // tv_service_type is clickable, while tv_serv_type on the line above is bound without a
    // listener; the two ids are distinct.
    view = Utils.findRequiredView(source, R.id.tv_service_type, "field 'serviceType' and method 'onViewClick'");
    target.serviceType = Utils.castView(view, R.id.tv_service_type, "field 'serviceType'", TextView.class);
    serviceTypeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.service_type_grid = Utils.findRequiredViewAsType(source, R.id.service_type_grid, "field 'service_type_grid'", GridView.class);
    target.service_way_grid = Utils.findRequiredViewAsType(source, R.id.service_way_grid, "field 'service_way_grid'", GridView.class);
    view = Utils.findRequiredView(source, R.id.tv_service_way, "field 'serviceWay' and method 'onViewClick'");
    target.serviceWay = Utils.castView(view, R.id.tv_service_way, "field 'serviceWay'", TextView.class);
    serviceWayViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.photoGridview = Utils.findRequiredViewAsType(source, R.id.gridview_photo, "field 'photoGridview'", GridView.class);
    // The et_ id is bound to a TextView field, which still accepts an EditText in the layout
    // because EditText extends TextView.
    target.feedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'feedback'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_materials, "field 'materials' and method 'onViewClick'");
    target.materials = Utils.castView(view, R.id.tv_materials, "field 'materials'", TextView.class);
    materialsViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.othersCost = Utils.findRequiredViewAsType(source, R.id.others_cost, "field 'othersCost'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sparepart, "field 'sparepart' and method 'onViewClick'");
    target.sparepart = Utils.castView(view, R.id.tv_sparepart, "field 'sparepart'", TextView.class);
    sparepartViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sparepart_reload, "field 'tv_sparepart_reload' and method 'onViewClick'");
    // Cast to ImageView even though the field has a tv_ prefix; any other widget class under this
    // id fails the cast.
    target.tv_sparepart_reload = Utils.castView(view, R.id.tv_sparepart_reload, "field 'tv_sparepart_reload'", ImageView.class);
    sparepartReloadViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.sparepart_sn_layout = Utils.findRequiredViewAsType(source, R.id.sparepart_sn_layout, "field 'sparepart_sn_layout'", LinearLayout.class);
    target.spartListView = Utils.findRequiredViewAsType(source, R.id.listview_spart, "field 'spartListView'", ListView.class);
    target.et_sparepart_sn = Utils.findRequiredViewAsType(source, R.id.et_sparepart_sn, "field 'et_sparepart_sn'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sparepart_scan, "field 'tv_sparepart_scan' and method 'onViewClick'");
    target.tv_sparepart_scan = Utils.castView(view, R.id.tv_sparepart_scan, "field 'tv_sparepart_scan'", TextView.class);
    sparepartScanViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.layoutTroubleComp = Utils.findRequiredViewAsType(source, R.id.layout_trouble_comp, "field 'layoutTroubleComp'", LinearLayout.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    // The listener sits on the LinearLayout container, so a tap anywhere inside it reaches
    // onViewClick unless a child consumes the touch.
    view = Utils.findRequiredView(source, R.id.layout_binding, "field 'layout_binding' and method 'onViewClick'");
    target.layout_binding = Utils.castView(view, R.id.layout_binding, "field 'layout_binding'", LinearLayout.class);
    layoutBindingViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.tv_binding = Utils.findRequiredViewAsType(source, R.id.tv_binding, "field 'tv_binding'", TextView.class);
    target.binding_grid = Utils.findRequiredViewAsType(source, R.id.binding_grid, "field 'binding_grid'", GridView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.auditCode = Utils.findRequiredViewAsType(source, R.id.audit_code, "field 'auditCode'", EditText.class);
    // Another container with a click listener; clicked here is the LinearLayout itself, not the
    // child that was touched.
    view = Utils.findRequiredView(source, R.id.spart_reply, "field 'spartReply' and method 'onViewClick'");
    target.spartReply = Utils.castView(view, R.id.spart_reply, "field 'spartReply'", LinearLayout.class);
    spartReplyViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_charge, "field 'noCharge' and method 'onViewClick'");
    target.noCharge = Utils.castView(view, R.id.no_charge, "field 'noCharge'", TextView.class);
    noChargeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.charge, "field 'charge' and method 'onViewClick'");
    target.charge = Utils.castView(view, R.id.charge, "field 'charge'", TextView.class);
    chargeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.rootLine = Utils.findRequiredViewAsType(source, R.id.root_line, "field 'rootLine'", LinearLayout.class);
    // Bound as Switch; no checked-change listener is set here, only the reference.
    target.delicateInstall = Utils.findRequiredViewAsType(source, R.id.delicate_install, "field 'delicateInstall'", Switch.class);
    target.delicateEdit = Utils.findRequiredViewAsType(source, R.id.delicate_edit, "field 'delicateEdit'", EditText.class);
    target.lineDelicate = Utils.findRequiredViewAsType(source, R.id.line_delicate, "field 'lineDelicate'", LinearLayout.class);
    // The last of the 18 clickable views; adding another one means a new saved field here and a
    // matching detach line in unbind.
    view = Utils.findRequiredView(source, R.id.line_main_soldier, "field 'lineMainSoldier' and method 'onViewClick'");
    target.lineMainSoldier = Utils.castView(view, R.id.line_main_soldier, "field 'lineMainSoldier'", LinearLayout.class);
    lineMainSoldierViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  /**
   * Subclasses that override this must call super. Releases fragment fields first, then listeners,
   * so nothing keeps the fragment reachable through its old views.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local because the field is cleared before the fragment's fields are nulled
    // through it.
    OrderAirFragment target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once
    // per constructor call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work so that if a later step throws, a retry still reports the
    // bindings as cleared instead of running half again.
    this.target = null;

    // Every field the constructor assigned is nulled here; a field added to the constructor needs
    // its own line in this list or the fragment keeps the old view.
    target.layout_product_nop = null;
    target.prodNO = null;
    target.tv_no_dell = null;
    target.et_product_no = null;
    target.layout_product_nox = null;
    target.tv_no_wai = null;
    target.et_no_wai = null;
    target.tv_no_del = null;
    target.tv_no_nei = null;
    target.et_no_nei = null;
    target.tv_no_del_nei = null;
    target.tv_no_nei_add = null;
    target.prodNOLyaout = null;
    target.prodModel = null;
    target.prodModelWai = null;
    target.prodModelNei = null;
    target.prodKinds = null;
    target.prodBuyTime = null;
    target.servTypeTv = null;
    target.serviceType = null;
    target.service_type_grid = null;
    target.service_way_grid = null;
    target.serviceWay = null;
    target.photoGridview = null;
    target.feedback = null;
    target.materials = null;
    target.othersCost = null;
    target.sparepart = null;
    target.tv_sparepart_reload = null;
    target.sparepart_sn_layout = null;
    target.spartListView = null;
    target.et_sparepart_sn = null;
    target.tv_sparepart_scan = null;
    target.layoutTroubleComp = null;
    target.etAddress = null;
    target.layout_binding = null;
    target.tv_binding = null;
    target.binding_grid = null;
    target.scrollView = null;
    target.auditCode = null;
    target.spartReply = null;
    target.noCharge = null;
    target.charge = null;
    target.rootLine = null;
    target.delicateInstall = null;
    target.delicateEdit = null;
    target.lineDelicate = null;
    target.lineMainSoldier = null;

    // Removing the listener breaks the view-to-listener-to-fragment chain; nulling only the
    // fragment field would leave that chain in place.
    productNoViewRef.setOnClickListener(null);
    productNoViewRef = null;
    noDellViewRef.setOnClickListener(null);
    noDellViewRef = null;
    noWaiViewRef.setOnClickListener(null);
    noWaiViewRef = null;
    noDelViewRef.setOnClickListener(null);
    noDelViewRef = null;
    noNeiViewRef.setOnClickListener(null);
    noNeiViewRef = null;
    noDelNeiViewRef.setOnClickListener(null);
    noDelNeiViewRef = null;
    noNeiAddViewRef.setOnClickListener(null);
    noNeiAddViewRef = null;
    serviceTypeViewRef.setOnClickListener(null);
    serviceTypeViewRef = null;
    serviceWayViewRef.setOnClickListener(null);
    serviceWayViewRef = null;
    materialsViewRef.setOnClickListener(null);
    materialsViewRef = null;
    sparepartViewRef.setOnClickListener(null);
    sparepartViewRef = null;
    sparepartReloadViewRef.setOnClickListener(null);
    sparepartReloadViewRef = null;
    sparepartScanViewRef.setOnClickListener(null);
    sparepartScanViewRef = null;
    layoutBindingViewRef.setOnClickListener(null);
    layoutBindingViewRef = null;
    spartReplyViewRef.setOnClickListener(null);
    spartReplyViewRef = null;
    noChargeViewRef.setOnClickListener(null);
    noChargeViewRef = null;
    chargeViewRef.setOnClickListener(null);
    chargeViewRef = null;
    // Each saved view is assumed non-null here, which holds because the constructor either set all
    // 18 or threw before an instance existed.
    lineMainSoldierViewRef.setOnClickListener(null);
    lineMainSoldierViewRef = null;
  }
}
