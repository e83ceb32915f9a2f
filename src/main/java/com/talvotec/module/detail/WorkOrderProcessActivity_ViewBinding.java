/*
 * Binds a WorkOrderProcessActivity to the views in its layout. The constructor looks up each
 * required view under a root view and stores it in a field of the activity. Seventeen of those
 * views also get a click listener that forwards to the activity's onViewClick, and those views are
 * also kept in this object's own fields. unbind later nulls the activity's view fields and
 * detaches every listener. It may run only once, and a second call throws. Both methods are marked
 * for the UI thread, and the layout must already be inflated under the root or the required
 * lookups fail.
 */
package com.talvotec.module.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotec.R;
import com.talvotec.widget.GridViewForScrollView;
import com.talvotec.widget.KeyboardView;

/**
 * Implements Unbinder so the owner can keep this object and release every binding in one call when
 * the views are no longer needed.
 */
public class WorkOrderProcessActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private WorkOrderProcessActivity target;

    /**
     * Each of these fields holds one view that was given a click listener in the constructor, so
     * unbind can later remove that listener. Views bound only to an activity field are not kept
     * here.
     */
    private View view2131231232;
    private View view2131232002;
    private View view2131232003;
    private View view2131231923;
    private View view2131231921;
    private View view2131231925;
    private View view2131231920;
    private View view2131231964;
    private View view2131231922;
    private View view2131231905;
    private View view2131232014;
    private View view2131230953;
    private View view2131231424;
    private View view2131231508;
    private View view2131230839;
    private View view2131230842;
    private View view2131230844;

    /**
     * Uses the window's decor view as the search root, so ids anywhere in the activity's window
     * can be found. Call it only after the content view is set, or the lookups below find nothing
     * and throw.
     */
    @UiThread
    public WorkOrderProcessActivity_ViewBinding(WorkOrderProcessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Main constructor: target is declared final because every anonymous listener below captures
     * it. Each lookup throws if its id is missing under source or the view has the wrong type. The
     * quoted description names the field or method involved, so the error tells which binding
     * broke.
     */
    @UiThread
    public WorkOrderProcessActivity_ViewBinding(final WorkOrderProcessActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType finds and casts in one step. It is used for views that only need
        // a field and no listener.
        target.layout_product_nop = Utils.findRequiredViewAsType(source, R.id.layout_product_nop, "field 'layout_product_nop'", LinearLayout.class);
        target.layout_product_nox = Utils.findRequiredViewAsType(source, R.id.layout_product_nox, "field 'layout_product_nox'", LinearLayout.class);
        target.lineDelicate = Utils.findRequiredViewAsType(source, R.id.line_delicate, "field 'lineDelicate'", LinearLayout.class);
        target.layoutProductExternal = Utils.findRequiredViewAsType(source, R.id.layout_product_external, "field 'layoutProductExternal'", LinearLayout.class);
        target.layoutProductNei = Utils.findRequiredViewAsType(source, R.id.layout_product_nei, "field 'layoutProductNei'", LinearLayout.class);
        // Views that need both a field and a listener are first found as a plain View, so the same
        // reference can be cast into the field, saved for unbind and given a listener. The
        // description names both uses for the error message.
        View view = Utils.findRequiredView(source, R.id.layout_binding, "field 'layout_binding' and method 'onViewClick'");
        target.layout_binding = Utils.castView(view, R.id.layout_binding, "field 'layout_binding'", LinearLayout.class);
        // Kept so unbind can clear this view's listener.
        view2131231232 = view;
        // The debouncing listener drops a click that arrives while an earlier debounced click is
        // still pending, so a rapid double tap runs onViewClick once instead of twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this constructor calls the same onViewClick with the clicked
                // view. The activity must therefore tell the views apart from the View it
                // receives, for example by its id.
                target.onViewClick(v);
            }
        });
        target.lytDelicateRemark = Utils.findRequiredViewAsType(source, R.id.lyt_delicate_remark, "field 'lytDelicateRemark'", LinearLayout.class);
        target.lytLineInfo = Utils.findRequiredViewAsType(source, R.id.line_info, "field 'lytLineInfo'", LinearLayout.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.layoutTroubleComp = Utils.findRequiredViewAsType(source, R.id.layout_trouble_comp, "field 'layoutTroubleComp'", LinearLayout.class);
        // The local view variable is reused for each listener binding. It is reassigned here, and
        // the previous view lives on only in its saved field.
        view = Utils.findRequiredView(source, R.id.tv_service_type, "field 'serviceType' and method 'onViewClick'");
        target.serviceType = Utils.castView(view, R.id.tv_service_type, "field 'serviceType'", TextView.class);
        view2131232002 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_service_way, "field 'serviceWay' and method 'onViewClick'");
        target.serviceWay = Utils.castView(view, R.id.tv_service_way, "field 'serviceWay'", TextView.class);
        view2131232003 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.prodBuyTime = Utils.findRequiredViewAsType(source, R.id.tv_buy_time, "field 'prodBuyTime'", TextView.class);
        // The cast only needs the view to be a TextView or a subclass of it, so any TextView
        // subtype in the layout under this id satisfies the field.
        target.feedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'feedback'", TextView.class);
        target.prodKinds = Utils.findRequiredViewAsType(source, R.id.tv_product_kinds, "field 'prodKinds'", TextView.class);
        target.tvNeiCode = Utils.findRequiredViewAsType(source, R.id.tv_nei_code, "field 'tvNeiCode'", TextView.class);
        target.tvNeiModel = Utils.findRequiredViewAsType(source, R.id.tv_nei_model, "field 'tvNeiModel'", TextView.class);
        target.et_no_wai = Utils.findRequiredViewAsType(source, R.id.et_no_wai, "field 'et_no_wai'", EditText.class);
        target.prodModelWai = Utils.findRequiredViewAsType(source, R.id.tv_product_model_wai, "field 'prodModelWai'", EditText.class);
        target.prodModelNei = Utils.findRequiredViewAsType(source, R.id.tv_product_model_nei, "field 'prodModelNei'", EditText.class);
        target.et_no_nei = Utils.findRequiredViewAsType(source, R.id.et_no_nei, "field 'et_no_nei'", EditText.class);
        // Same three steps as above: cast into the field, save for unbind, attach a listener that
        // forwards to onViewClick.
        view = Utils.findRequiredView(source, R.id.tv_no_nei, "field 'tv_no_nei' and method 'onViewClick'");
        target.tv_no_nei = Utils.castView(view, R.id.tv_no_nei, "field 'tv_no_nei'", TextView.class);
        view2131231923 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_no_del_nei, "field 'tv_no_del_nei' and method 'onViewClick'");
        target.tv_no_del_nei = Utils.castView(view, R.id.tv_no_del_nei, "field 'tv_no_del_nei'", TextView.class);
        view2131231921 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_no_wai, "field 'tv_no_wai' and method 'onViewClick'");
        target.tv_no_wai = Utils.castView(view, R.id.tv_no_wai, "field 'tv_no_wai'", TextView.class);
        view2131231925 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_no_del, "field 'tv_no_del' and method 'onViewClick'");
        target.tv_no_del = Utils.castView(view, R.id.tv_no_del, "field 'tv_no_del'", TextView.class);
        view2131231920 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Bound as EditText, so a layout view under this id that is a plain TextView would make
        // the cast fail at bind time.
        target.et_product_no = Utils.findRequiredViewAsType(source, R.id.et_product_no, "field 'et_product_no'", EditText.class);
        target.prodModel = Utils.findRequiredViewAsType(source, R.id.tv_product_model, "field 'prodModel'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_product_no, "field 'prodNO' and method 'onViewClick'");
        target.prodNO = Utils.castView(view, R.id.tv_product_no, "field 'prodNO'", TextView.class);
        view2131231964 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_no_dell, "field 'tv_no_dell' and method 'onViewClick'");
        target.tv_no_dell = Utils.castView(view, R.id.tv_no_dell, "field 'tv_no_dell'", TextView.class);
        view2131231922 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_materials, "field 'materials' and method 'onViewClick'");
        target.materials = Utils.castView(view, R.id.tv_materials, "field 'materials'", TextView.class);
        view2131231905 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.auditCode = Utils.findRequiredViewAsType(source, R.id.audit_code, "field 'auditCode'", EditText.class);
        target.completeAddress = Utils.findRequiredViewAsType(source, R.id.complete_address, "field 'completeAddress'", EditText.class);
        // Bound as a Switch, so the activity can read or set its checked state through this field.
        target.delicateInstall = Utils.findRequiredViewAsType(source, R.id.delicate_install, "field 'delicateInstall'", Switch.class);
        view = Utils.findRequiredView(source, R.id.tv_sparepart, "field 'sparepart' and method 'onViewClick'");
        target.sparepart = Utils.castView(view, R.id.tv_sparepart, "field 'sparepart'", TextView.class);
        view2131232014 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.tv_binding = Utils.findRequiredViewAsType(source, R.id.tv_binding, "field 'tv_binding'", TextView.class);
        // Held as a plain GridView, whereas gridViewVideo below is bound to the
        // GridViewForScrollView subclass. The field type decides which class the view must be.
        target.photoGridView = Utils.findRequiredViewAsType(source, R.id.gridview_photo, "field 'photoGridView'", GridView.class);
        target.heatingFurnace = Utils.findRequiredViewAsType(source, R.id.heating_furnace, "field 'heatingFurnace'", TextView.class);
        target.delicateEdit = Utils.findRequiredViewAsType(source, R.id.delicate_edit, "field 'delicateEdit'", EditText.class);
        // KeyboardView and its parent layout are bound separately, so the activity can reach the
        // keyboard widget and its container independently.
        target.keyboard = Utils.findRequiredViewAsType(source, R.id.ky_keyboard, "field 'keyboard'", KeyboardView.class);
        target.keyboardParent = Utils.findRequiredViewAsType(source, R.id.ky_keyboard_parent, "field 'keyboardParent'", LinearLayout.class);
        target.lytTipOff = Utils.findRequiredViewAsType(source, R.id.lyt_tip_off, "field 'lytTipOff'", LinearLayout.class);
        target.gridViewVideo = Utils.findRequiredViewAsType(source, R.id.grid_view_video, "field 'gridViewVideo'", GridViewForScrollView.class);
        target.lytVideo = Utils.findRequiredViewAsType(source, R.id.lyt_video, "field 'lytVideo'", LinearLayout.class);
        // From here to the end of the constructor, views are bound only for their clicks. They get
        // no activity field, the description mentions only the method, and this object's field is
        // their only stored reference.
        view = Utils.findRequiredView(source, R.id.documentary, "method 'onViewClick'");
        view2131230953 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_soldier, "method 'onViewClick'");
        view2131231424 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.parallel_button, "method 'onViewClick'");
        view2131231508 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // btn_save and btn_submit, like every other listener here, both go to onViewClick. Which
        // action runs depends entirely on how that method handles the view it receives.
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClick'");
        view2131230839 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClick'");
        view2131230842 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_tip_off, "method 'onViewClick'");
        view2131230844 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local first, so this.target can be nulled straight away while
        // the activity's fields are still cleared through the local.
        WorkOrderProcessActivity target = this.target;
        // After one unbind, this.target is null, so a second call fails here before touching any
        // view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the activity's references to the views, so they can be
        // collected even if the activity object outlives its layout. Activity code that reads
        // these fields afterward gets null.
        target.layout_product_nop = null;
        target.layout_product_nox = null;
        target.lineDelicate = null;
        target.layoutProductExternal = null;
        target.layoutProductNei = null;
        target.layout_binding = null;
        target.lytDelicateRemark = null;
        target.lytLineInfo = null;
        target.tvInfo = null;
        target.layoutTroubleComp = null;
        target.serviceType = null;
        target.serviceWay = null;
        target.prodBuyTime = null;
        target.feedback = null;
        target.prodKinds = null;
        target.tvNeiCode = null;
        target.tvNeiModel = null;
        target.et_no_wai = null;
        target.prodModelWai = null;
        target.prodModelNei = null;
        target.et_no_nei = null;
        target.tv_no_nei = null;
        target.tv_no_del_nei = null;
        target.tv_no_wai = null;
        target.tv_no_del = null;
        target.et_product_no = null;
        target.prodModel = null;
        target.prodNO = null;
        target.tv_no_dell = null;
        target.etAddress = null;
        target.materials = null;
        target.auditCode = null;
        target.completeAddress = null;
        target.delicateInstall = null;
        target.sparepart = null;
        target.tv_binding = null;
        target.photoGridView = null;
        target.heatingFurnace = null;
        target.delicateEdit = null;
        target.keyboard = null;
        target.keyboardParent = null;
        target.lytTipOff = null;
        target.gridViewVideo = null;
        target.lytVideo = null;

        // Each listener captured the activity, so a view holding its listener would keep the
        // activity reachable. Detaching the listener and then dropping the saved view removes both
        // links. This relies on the constructor having set every saved view field.
        view2131231232.setOnClickListener(null);
        view2131231232 = null;
        view2131232002.setOnClickListener(null);
        view2131232002 = null;
        view2131232003.setOnClickListener(null);
        view2131232003 = null;
        view2131231923.setOnClickListener(null);
        view2131231923 = null;
        view2131231921.setOnClickListener(null);
        view2131231921 = null;
        view2131231925.setOnClickListener(null);
        view2131231925 = null;
        view2131231920.setOnClickListener(null);
        view2131231920 = null;
        view2131231964.setOnClickListener(null);
        view2131231964 = null;
        view2131231922.setOnClickListener(null);
        view2131231922 = null;
        view2131231905.setOnClickListener(null);
        view2131231905 = null;
        view2131232014.setOnClickListener(null);
        view2131232014 = null;
        view2131230953.setOnClickListener(null);
        view2131230953 = null;
        view2131231424.setOnClickListener(null);
        view2131231424 = null;
        view2131231508.setOnClickListener(null);
        view2131231508 = null;
        // The save, submit and tip-off buttons are released the same way as the other click
        // targets. After this point a tap on them reaches no handler.
        view2131230839.setOnClickListener(null);
        view2131230839 = null;
        view2131230842.setOnClickListener(null);
        view2131230842 = null;
        view2131230844.setOnClickListener(null);
        view2131230844 = null;
    }
}
