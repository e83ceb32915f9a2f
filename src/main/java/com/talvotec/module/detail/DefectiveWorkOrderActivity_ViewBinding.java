/*
 * Attaches DefectiveWorkOrderActivity's fields to the views of its inflated layout. It also routes
 * four clickable views to the single onViewClick handler, which must tell them apart by view id.
 * The constructor looks up each id in the given root and casts the match to the field's type, so
 * the layout must contain every id listed here. Each clickable view is also held in a private
 * field, so unbind can remove its listener after clearing the activity's fields.
 */
package com.talvotec.module.detail;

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
import com.talvotec.widget.GridViewForScrollView;
import com.talvotec.widget.KeyboardView;

public final class DefectiveWorkOrderActivity_ViewBinding implements Unbinder {

    private DefectiveWorkOrderActivity target;

    private View tvProductNoView;
    private View tvNoDellView;
    private View tvSaveView;
    private View tvFeedBackView;

    @UiThread
    public DefectiveWorkOrderActivity_ViewBinding(DefectiveWorkOrderActivity target) {
        // Uses the window's decor view as the search root, so binding must happen after the
        // activity's content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DefectiveWorkOrderActivity_ViewBinding(final DefectiveWorkOrderActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from the layout, naming the field in
        // the message, instead of leaving the field null.
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
        target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
        target.etProductNo = Utils.findRequiredViewAsType(source, R.id.et_product_no, "field 'etProductNo'", EditText.class);
        // This field is bound as an EditText, so its declared type in the activity must accept an
        // EditText.
        target.tvProductModel = Utils.findRequiredViewAsType(source, R.id.tv_product_model, "field 'tvProductModel'", EditText.class);
        target.tvProductKinds = Utils.findRequiredViewAsType(source, R.id.tv_product_kinds, "field 'tvProductKinds'", TextView.class);
        target.tvServiceDescribe = Utils.findRequiredViewAsType(source, R.id.tv_service_describe, "field 'tvServiceDescribe'", TextView.class);
        target.tvMiddleResult = Utils.findRequiredViewAsType(source, R.id.tv_middle_result, "field 'tvMiddleResult'", TextView.class);
        // A view that is both a field and a click source is found once, cast for the field, and
        // kept for unbind before its listener is set.
        view = Utils.findRequiredView(source, R.id.tv_product_no, "field 'tvProductNo' and method 'onViewClick'");
        target.tvProductNo = Utils.castView(view, R.id.tv_product_no, "field 'tvProductNo'", TextView.class);
        tvProductNoView = view;
        // The debouncing listener drops a tap that arrives before the previous one has been
        // handled, so a quick double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_no_dell, "field 'tvNoDell' and method 'onViewClick'");
        target.tvNoDell = Utils.castView(view, R.id.tv_no_dell, "field 'tvNoDell'", TextView.class);
        tvNoDellView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.keyboard = Utils.findRequiredViewAsType(source, R.id.ky_keyboard, "field 'keyboard'", KeyboardView.class);
        target.keyboardParent = Utils.findRequiredViewAsType(source, R.id.ky_keyboard_parent, "field 'keyboardParent'", LinearLayout.class);
        target.photoGridView = Utils.findRequiredViewAsType(source, R.id.grid_view_photo, "field 'photoGridView'", GridView.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClick'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        tvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.gridViewVideo = Utils.findRequiredViewAsType(source, R.id.grid_view_video, "field 'gridViewVideo'", GridViewForScrollView.class);
        target.lytVideo = Utils.findRequiredViewAsType(source, R.id.lyt_video, "field 'lytVideo'", LinearLayout.class);
        // The feedback view has no field in the activity; it is located only to attach the click
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_feed_back, "method 'onViewClick'");
        tvFeedBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DefectiveWorkOrderActivity target = this.target;
        // unbind may run only once: it first drops the target reference, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled so the activity holds no view references after unbinding.
        target.tvOrderNo = null;
        target.tvStoreName = null;
        target.etProductNo = null;
        target.tvProductModel = null;
        target.tvProductKinds = null;
        target.tvServiceDescribe = null;
        target.tvMiddleResult = null;
        target.tvProductNo=null;
        target.tvNoDell = null;
        target.keyboard = null;
        target.keyboardParent = null;
        target.photoGridView = null;
        target.tvSave = null;
        target.gridViewVideo = null;
        target.lytVideo = null;

        // Listeners are detached so the views stop holding the anonymous listeners, which capture
        // the activity.
        tvProductNoView.setOnClickListener(null);
        tvProductNoView = null;
        tvNoDellView.setOnClickListener(null);
        tvNoDellView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
        tvFeedBackView.setOnClickListener(null);
        tvFeedBackView = null;
    }
}
