/*
 * Connects an order-handling fragment to the views of its inflated layout and later disconnects
 * them. The constructor looks up each view by resource id in the given root view and stores it in
 * a matching field of the fragment. Sixteen of those views also get a click listener that forwards
 * every tap to the fragment's single onViewClick method. The binder keeps its own reference to
 * each clickable view so that unbind can detach those listeners after the fragment fields are
 * cleared. Create it once per inflated layout on the UI thread, and call unbind once when the
 * views go away.
 */
package com.talvotec.module.detail.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotec.R;

/**
 * Holds the fragment being bound plus one reference per clickable view; it has no other state, and
 * an instance binds only once, in its constructor.
 */
public class OrderHandleFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses a null value here to detect a second
     * call.
     */
    private OrderHandleFragment target;

    /**
     * Each of these sixteen fields keeps the clickable view whose listener the constructor set, so
     * unbind can reach that view after the fragment's own field for it has been nulled.
     */
    private View prodNOClick;
    private View tvNoDellClick;
    private View tvNoWaiClick;
    private View tvNoDelClick;
    private View tvNoNeiClick;
    private View tvNoDelNeiClick;
    private View tvNoNeiAddClick;
    private View serviceTypeClick;
    private View serviceWayClick;
    private View materialsClick;
    private View sparepartClick;
    private View sparepartReloadClick;
    private View sparepartScanClick;
    private View layoutBindingClick;
    private View spartReplyClick;
    private View lineMainSoldierClick;

    /**
     * Must run on the UI thread because it touches views and sets listeners. Every lookup is
     * required, so if any id is absent from source, or the view has an unexpected type, the
     * constructor throws and leaves the fragment partly bound.
     */
    @UiThread
    public OrderHandleFragment_ViewBinding(final OrderHandleFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType combines the lookup and the type check in one call; the quoted
        // text only feeds the exception message that names the field when the view is missing or
        // of the wrong class.
        target.layout_product_nop = Utils.findRequiredViewAsType(source, R.id.layout_product_nop, "field 'layout_product_nop'", LinearLayout.class);
        // Clickable views are found and cast in two steps so that the uncast View can be kept and
        // given a listener. The message names both the field and the handler method, because both
        // depend on this id.
        View viewR = Utils.findRequiredView(source, R.id.tv_product_no, "field 'prodNO' and method 'onViewClick'");
        target.prodNO = Utils.castView(viewR, R.id.tv_product_no, "field 'prodNO'", TextView.class);
        // Stored here because unbind clears target.prodNO before it detaches listeners and so
        // cannot rely on the fragment field.
        prodNOClick = viewR;
        // DebouncingOnClickListener drops a click that arrives before an earlier debounced click
        // has been released, so a fast double tap reaches the handler once. doClick is the method
        // it calls in place of onClick.
        viewR.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Every clickable view uses the same handler, so onViewClick must tell the source
                // apart from the view passed in, typically by its id. This anonymous class
                // captures target, so the view holds the fragment until the listener is removed.
                target.onViewClick(clicked);
            }
        });
        // Same pattern as above: find, cast, keep the View for unbind, then attach a forwarding
        // listener. Adding a new clickable view needs all four steps plus the matching release
        // lines in unbind.
        viewR = Utils.findRequiredView(source, R.id.tv_no_dell, "field 'tv_no_dell' and method 'onViewClick'");
        target.tv_no_dell = Utils.castView(viewR, R.id.tv_no_dell, "field 'tv_no_dell'", TextView.class);
        tvNoDellClick = viewR;
        viewR.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        // Views without a click handler need only the one-step lookup and no field on the binder.
        target.et_product_no = Utils.findRequiredViewAsType(source, R.id.et_product_no, "field 'et_product_no'", EditText.class);
        target.layout_product_nox = Utils.findRequiredViewAsType(source, R.id.layout_product_nox, "field 'layout_product_nox'", LinearLayout.class);
        target.layoutProductNei = Utils.findRequiredViewAsType(source, R.id.layout_product_nei, "field 'layoutProductNei'", LinearLayout.class);
        target.layoutProductExternal = Utils.findRequiredViewAsType(source, R.id.layout_product_external, "field 'layoutProductExternal'", LinearLayout.class);
        viewR = Utils.findRequiredView(source, R.id.tv_no_wai, "field 'tv_no_wai' and method 'onViewClick'");
        target.tv_no_wai = Utils.castView(viewR, R.id.tv_no_wai, "field 'tv_no_wai'", TextView.class);
        tvNoWaiClick = viewR;
        viewR.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.et_no_wai = Utils.findRequiredViewAsType(source, R.id.et_no_wai, "field 'et_no_wai'", EditText.class);
        viewR = Utils.findRequiredView(source, R.id.tv_no_del, "field 'tv_no_del' and method 'onViewClick'");
        target.tv_no_del = Utils.castView(viewR, R.id.tv_no_del, "field 'tv_no_del'", TextView.class);
        tvNoDelClick = viewR;
        viewR.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        viewR = Utils.findRequiredView(source, R.id.tv_no_nei, "field 'tv_no_nei' and method 'onViewClick'");
        target.tv_no_nei = Utils.castView(viewR, R.id.tv_no_nei, "field 'tv_no_nei'", TextView.class);
        tvNoNeiClick = viewR;
        viewR.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.et_no_nei = Utils.findRequiredViewAsType(source, R.id.et_no_nei, "field 'et_no_nei'", EditText.class);
        viewR = Utils.findRequiredView(source, R.id.tv_no_del_nei, "field 'tv_no_del_nei' and method 'onViewClick'");
        target.tv_no_del_nei = Utils.castView(viewR, R.id.tv_no_del_nei, "field 'tv_no_del_nei'", TextView.class);
        tvNoDelNeiClick = viewR;
        viewR.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        viewR = Utils.findRequiredView(source, R.id.tv_no_nei_add, "field 'tv_no_nei_add' and method 'onViewClick'");
        target.tv_no_nei_add = Utils.castView(viewR, R.id.tv_no_nei_add, "field 'tv_no_nei_add'", TextView.class);
        tvNoNeiAddClick = viewR;
        viewR.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        // The field name is used as it stands; it is tied to the layout_product_no id and must
        // match the field declared in the fragment.
        target.prodNOLyaout = Utils.findRequiredViewAsType(source, R.id.layout_product_no, "field 'prodNOLyaout'", LinearLayout.class);
        target.prodModel = Utils.findRequiredViewAsType(source, R.id.tv_product_model, "field 'prodModel'", EditText.class);
        target.prodModelWai = Utils.findRequiredViewAsType(source, R.id.tv_product_model_wai, "field 'prodModelWai'", EditText.class);
        target.prodModelNei = Utils.findRequiredViewAsType(source, R.id.tv_product_model_nei, "field 'prodModelNei'", EditText.class);
        target.prodKinds = Utils.findRequiredViewAsType(source, R.id.tv_product_kinds, "field 'prodKinds'", TextView.class);
        target.prodBuyTime = Utils.findRequiredViewAsType(source, R.id.tv_buy_time, "field 'prodBuyTime'", TextView.class);
        target.servTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_serv_type, "field 'servTypeTv'", TextView.class);
        viewR = Utils.findRequiredView(source, R.id.tv_service_type, "field 'serviceType' and method 'onViewClick'");
        target.serviceType = Utils.castView(viewR, R.id.tv_service_type, "field 'serviceType'", TextView.class);
        serviceTypeClick = viewR;
        viewR.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.service_type_grid = Utils.findRequiredViewAsType(source, R.id.service_type_grid, "field 'service_type_grid'", GridView.class);
        target.service_way_grid = Utils.findRequiredViewAsType(source, R.id.service_way_grid, "field 'service_way_grid'", GridView.class);
        viewR = Utils.findRequiredView(source, R.id.tv_service_way, "field 'serviceWay' and method 'onViewClick'");
        target.serviceWay = Utils.castView(viewR, R.id.tv_service_way, "field 'serviceWay'", TextView.class);
        serviceWayClick = viewR;
        viewR.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.photoGridview = Utils.findRequiredViewAsType(source, R.id.gridview_photo, "field 'photoGridview'", GridView.class);
        // Bound as TextView even though the id suggests an input. castView accepts any subclass,
        // so an EditText in the layout still passes, while the fragment sees only TextView
        // methods.
        target.feedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'feedback'", TextView.class);
        // The materials entry is clickable and reports to the same onViewClick as the rest.
        viewR = Utils.findRequiredView(source, R.id.tv_materials, "field 'materials' and method 'onViewClick'");
        target.materials = Utils.castView(viewR, R.id.tv_materials, "field 'materials'", TextView.class);
        materialsClick = viewR;
        viewR.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.othersCost = Utils.findRequiredViewAsType(source, R.id.others_cost, "field 'othersCost'", EditText.class);
        viewR = Utils.findRequiredView(source, R.id.tv_sparepart, "field 'sparepart' and method 'onViewClick'");
        target.sparepart = Utils.castView(viewR, R.id.tv_sparepart, "field 'sparepart'", TextView.class);
        sparepartClick = viewR;
        viewR.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        // This is the one clickable view cast to ImageView rather than TextView or LinearLayout. A
        // layout that used a TextView here would make castView throw.
        viewR = Utils.findRequiredView(source, R.id.tv_sparepart_reload, "field 'tv_sparepart_reload' and method 'onViewClick'");
        target.tv_sparepart_reload = Utils.castView(viewR, R.id.tv_sparepart_reload, "field 'tv_sparepart_reload'", ImageView.class);
        sparepartReloadClick = viewR;
        viewR.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        // These spare-part views are plain lookups with no listeners. Their ids must still exist
        // in the layout, because every lookup here is required.
        target.sparepart_sn_layout = Utils.findRequiredViewAsType(source, R.id.sparepart_sn_layout, "field 'sparepart_sn_layout'", LinearLayout.class);
        target.spartListView = Utils.findRequiredViewAsType(source, R.id.listview_spart, "field 'spartListView'", ListView.class);
        target.et_sparepart_sn = Utils.findRequiredViewAsType(source, R.id.et_sparepart_sn, "field 'et_sparepart_sn'", EditText.class);
        viewR = Utils.findRequiredView(source, R.id.tv_sparepart_scan, "field 'tv_sparepart_scan' and method 'onViewClick'");
        target.tv_sparepart_scan = Utils.castView(viewR, R.id.tv_sparepart_scan, "field 'tv_sparepart_scan'", TextView.class);
        sparepartScanClick = viewR;
        viewR.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.layoutTroubleComp = Utils.findRequiredViewAsType(source, R.id.layout_trouble_comp, "field 'layoutTroubleComp'", LinearLayout.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", TextView.class);
        // A LinearLayout container can be the click target, so taps anywhere inside it that child
        // views do not consume reach onViewClick.
        viewR = Utils.findRequiredView(source, R.id.layout_binding, "field 'layout_binding' and method 'onViewClick'");
        target.layout_binding = Utils.castView(viewR, R.id.layout_binding, "field 'layout_binding'", LinearLayout.class);
        layoutBindingClick = viewR;
        viewR.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.tv_binding = Utils.findRequiredViewAsType(source, R.id.tv_binding, "field 'tv_binding'", TextView.class);
        target.binding_grid = Utils.findRequiredViewAsType(source, R.id.binding_grid, "field 'binding_grid'", GridView.class);
        // The scroll container is bound like any other view; binding it adds no listener and does
        // not change scrolling.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.auditCode = Utils.findRequiredViewAsType(source, R.id.audit_code, "field 'auditCode'", EditText.class);
        viewR = Utils.findRequiredView(source, R.id.spart_reply, "field 'spartReply' and method 'onViewClick'");
        target.spartReply = Utils.castView(viewR, R.id.spart_reply, "field 'spartReply'", LinearLayout.class);
        spartReplyClick = viewR;
        viewR.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        // The two radio buttons are bound without listeners, so no checked-state change is
        // reported through this binder.
        target.radio01 = Utils.findRequiredViewAsType(source, R.id.radio01, "field 'radio01'", RadioButton.class);
        target.radio02 = Utils.findRequiredViewAsType(source, R.id.radio02, "field 'radio02'", RadioButton.class);
        target.completeAddress = Utils.findRequiredViewAsType(source, R.id.complete_address, "field 'completeAddress'", EditText.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.heatingFurnace = Utils.findRequiredViewAsType(source, R.id.heating_furnace, "field 'heatingFurnace'", TextView.class);
        target.handleLine = Utils.findRequiredViewAsType(source, R.id.handle_line, "field 'handleLine'", LinearLayout.class);
        // The Switch gets no listener here; whatever reacts to its state has to be set up by the
        // fragment itself.
        target.delicateInstall = Utils.findRequiredViewAsType(source, R.id.delicate_install, "field 'delicateInstall'", Switch.class);
        target.delicateEdit = Utils.findRequiredViewAsType(source, R.id.delicate_edit, "field 'delicateEdit'", EditText.class);
        target.lineDelicate = Utils.findRequiredViewAsType(source, R.id.line_delicate, "field 'lineDelicate'", LinearLayout.class);
        // The field name and the id spell the word differently; the binding uses each exactly as
        // declared, and the quoted message repeats the field name.
        viewR = Utils.findRequiredView(source, R.id.line_main_soldier, "field 'lineMainSolider' and method 'onViewClick'");
        target.lineMainSolider = Utils.castView(viewR, R.id.line_main_soldier, "field 'lineMainSolider'", LinearLayout.class);
        lineMainSoldierClick = viewR;
        // This is the last of the sixteen listeners; unbind releases them in the same order they
        // are attached here.
        viewR.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });

        // These two lookups come after the last listener but are still required. unbind clears
        // them along with the others.
        target.tvNeiCode = Utils.findRequiredViewAsType(source, R.id.tv_nei_code, "field 'tvNeiCode'", TextView.class);
        target.tvNeiModel = Utils.findRequiredViewAsType(source, R.id.tv_nei_model, "field 'tvNeiModel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy keeps access to the fragment after the field is cleared on the next
        // lines.
        OrderHandleFragment acceptance = this.target;
        // A second call finds target already null and fails at once instead of nulling fields
        // twice or calling setOnClickListener on views that were already released.
        if (acceptance == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the rest makes the guard above hold for any later call.
        this.target = null;
        // Each view field on the fragment is nulled so that the fragment stops referencing the
        // view tree once its layout is discarded. Any fragment code that runs after unbind and
        // reads these fields gets null.
        acceptance.layout_product_nop = null;
        acceptance.prodNO = null;
        acceptance.tv_no_dell = null;
        acceptance.et_product_no = null;
        acceptance.layout_product_nox = null;
        acceptance.layoutProductNei = null;
        acceptance.layoutProductExternal = null;
        acceptance.tv_no_wai = null;
        acceptance.et_no_wai = null;
        acceptance.tv_no_del = null;
        acceptance.tv_no_nei = null;
        acceptance.et_no_nei = null;
        acceptance.tv_no_del_nei = null;
        acceptance.tv_no_nei_add = null;
        acceptance.prodNOLyaout = null;
        acceptance.prodModel = null;
        acceptance.prodModelWai = null;
        acceptance.prodModelNei = null;
        acceptance.prodKinds = null;
        acceptance.prodBuyTime = null;
        acceptance.servTypeTv = null;
        acceptance.serviceType = null;
        acceptance.service_type_grid = null;
        acceptance.service_way_grid = null;
        acceptance.serviceWay = null;
        acceptance.photoGridview = null;
        acceptance.feedback = null;
        acceptance.materials = null;
        acceptance.othersCost = null;
        acceptance.sparepart = null;
        acceptance.tv_sparepart_reload = null;
        acceptance.sparepart_sn_layout = null;
        acceptance.spartListView = null;
        acceptance.et_sparepart_sn = null;
        acceptance.tv_sparepart_scan = null;
        acceptance.layoutTroubleComp = null;
        acceptance.etAddress = null;
        acceptance.layout_binding = null;
        acceptance.tv_binding = null;
        acceptance.binding_grid = null;
        acceptance.scrollView = null;
        acceptance.auditCode = null;
        acceptance.spartReply = null;
        acceptance.radio01 = null;
        acceptance.radio02 = null;
        acceptance.completeAddress = null;
        acceptance.tvInfo = null;
        acceptance.heatingFurnace = null;
        acceptance.handleLine = null;
        acceptance.delicateInstall = null;
        acceptance.delicateEdit = null;
        acceptance.lineDelicate = null;
        acceptance.lineMainSolider = null;
        // The last fragment fields to be cleared; every field the constructor set has a matching
        // null assignment here.
        acceptance.tvNeiCode = null;
        acceptance.tvNeiModel = null;

        // Listeners are removed through the binder's own view references, because the fragment
        // fields were nulled above. Detaching them drops the anonymous listeners and with them the
        // captured fragment. Each of these fields is set exactly once in the constructor, so none
        // is null here on the first call.
        prodNOClick.setOnClickListener(null);
        prodNOClick = null;
        tvNoDellClick.setOnClickListener(null);
        tvNoDellClick = null;
        tvNoWaiClick.setOnClickListener(null);
        tvNoWaiClick = null;
        tvNoDelClick.setOnClickListener(null);
        tvNoDelClick = null;
        tvNoNeiClick.setOnClickListener(null);
        tvNoNeiClick = null;
        tvNoDelNeiClick.setOnClickListener(null);
        tvNoDelNeiClick = null;
        tvNoNeiAddClick.setOnClickListener(null);
        tvNoNeiAddClick = null;
        serviceTypeClick.setOnClickListener(null);
        serviceTypeClick = null;
        serviceWayClick.setOnClickListener(null);
        serviceWayClick = null;
        materialsClick.setOnClickListener(null);
        materialsClick = null;
        sparepartClick.setOnClickListener(null);
        sparepartClick = null;
        sparepartReloadClick.setOnClickListener(null);
        sparepartReloadClick = null;
        sparepartScanClick.setOnClickListener(null);
        sparepartScanClick = null;
        layoutBindingClick.setOnClickListener(null);
        layoutBindingClick = null;
        spartReplyClick.setOnClickListener(null);
        spartReplyClick = null;
        // This release closes the listener attached last in the constructor, after which the
        // binder holds no views and no fragment.
        lineMainSoldierClick.setOnClickListener(null);
        lineMainSoldierClick = null;
    }
}
