/*
 * Connects each view field of a RecycleAdapter.ViewHoloder to the child of a row view that has the
 * matching resource id, and disconnects them again. The constructor looks up every id under the
 * source view, casts it to the field's declared type and stores it on the holder. unbind clears
 * the same fields and its own reference to the holder. Both steps are meant for the UI thread, and
 * unbind may be called only once per binding object.
 */
package com.talvotec.module.officer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotec.R;

public class RecycleAdapter$ViewHoloder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this object fills. unbind sets it to null, and that null marks the
     * binding as already cleared.
     */
    private RecycleAdapter.ViewHoloder target;

    @UiThread
    public RecycleAdapter$ViewHoloder_ViewBinding(RecycleAdapter.ViewHoloder target, View source) {
        this.target = target;

        // Each lookup needs the id to exist under source with the given type. If it is absent or
        // of another type, ButterKnife throws an IllegalStateException whose message uses the
        // quoted field description, so a layout change shows up when the row is created.
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.macanyName = Utils.findRequiredViewAsType(source, R.id.macany_name, "field 'macanyName'", TextView.class);
        target.hsicrmDocumentarydesc = Utils.findRequiredViewAsType(source, R.id.hsicrm_documentarydesc, "field 'hsicrmDocumentarydesc'", TextView.class);
        target.typeName = Utils.findRequiredViewAsType(source, R.id.type_name, "field 'typeName'", TextView.class);
        target.customName = Utils.findRequiredViewAsType(source, R.id.custom_name, "field 'customName'", TextView.class);
        target.customDegree = Utils.findRequiredViewAsType(source, R.id.custom_degree, "field 'customDegree'", TextView.class);
        target.customLevel = Utils.findRequiredViewAsType(source, R.id.custom_level, "field 'customLevel'", ImageView.class);
        target.customAddress = Utils.findRequiredViewAsType(source, R.id.custom_address, "field 'customAddress'", TextView.class);
        target.orderLine = Utils.findRequiredViewAsType(source, R.id.order_line, "field 'orderLine'", LinearLayout.class);
        // Field names do not always follow the ids. ll_custom fills customLine and line_view fills
        // line, so a renamed id must be changed both here and in the @BindView on the holder.
        target.customLine = Utils.findRequiredViewAsType(source, R.id.ll_custom, "field 'customLine'", LinearLayout.class);
        target.customsTime = Utils.findRequiredViewAsType(source, R.id.customs_time, "field 'customsTime'", TextView.class);
        target.serviceLine = Utils.findRequiredViewAsType(source, R.id.service_line, "field 'serviceLine'", LinearLayout.class);
        target.line = Utils.findRequiredViewAsType(source, R.id.line_view, "field 'line'", LinearLayout.class);
        target.cleanType = Utils.findRequiredViewAsType(source, R.id.clean_type, "field 'cleanType'", TextView.class);
        target.backRel = Utils.findRequiredViewAsType(source, R.id.back_rel, "field 'backRel'", RelativeLayout.class);
        target.damandTime = Utils.findRequiredViewAsType(source, R.id.damand_time, "field 'damandTime'", TextView.class);
        target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
        target.workFail = Utils.findRequiredViewAsType(source, R.id.work_fail, "field 'workFail'", TextView.class);
        target.lytDocumentaryDesc = Utils.findRequiredViewAsType(source, R.id.lyt_documentarydesc, "field 'lytDocumentaryDesc'", LinearLayout.class);
        target.lytComplaintsNumber = Utils.findRequiredViewAsType(source, R.id.lyt_complaints_number, "field 'lytComplaintsNumber'", LinearLayout.class);
        target.lytImportanceName = Utils.findRequiredViewAsType(source, R.id.lyt_importance_name, "field 'lytImportanceName'", LinearLayout.class);
        target.tvComplaintsNumber = Utils.findRequiredViewAsType(source, R.id.tv_complaints_number, "field 'tvComplaintsNumber'", TextView.class);
        target.tvImportanceName = Utils.findRequiredViewAsType(source, R.id.tv_importance_name, "field 'tvImportanceName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local so the instance field can be cleared first. A second
        // unbind then finds null and fails instead of clearing an already cleared holder.
        RecycleAdapter.ViewHoloder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is cleared here, so the holder no longer keeps
        // references to the row's views.
        target.image = null;
        target.macanyName = null;
        target.hsicrmDocumentarydesc = null;
        target.typeName = null;
        target.customName = null;
        target.customDegree = null;
        target.customLevel = null;
        target.customAddress = null;
        target.orderLine = null;
        target.customLine = null;
        target.customsTime = null;
        target.serviceLine = null;
        target.line = null;
        target.cleanType = null;
        target.backRel = null;
        target.damandTime = null;
        target.orderTime = null;
        target.workFail = null;
        target.lytDocumentaryDesc = null;
        target.lytComplaintsNumber = null;
        target.lytImportanceName = null;
        target.tvComplaintsNumber = null;
        target.tvImportanceName = null;
    }
}
