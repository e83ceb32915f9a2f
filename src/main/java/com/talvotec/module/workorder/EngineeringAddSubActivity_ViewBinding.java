/*
 * Binds the views of an EngineeringAddSubActivity by resource id into its fields. Taps on the
 * product number text, tvNoDell, the submit button and the current-location button go to the
 * activity's onViewClicked, which receives the tapped view. The current-location button is found
 * only for its listener and has no field in the activity. Construction has to happen on the UI
 * thread after the layout is set, because every lookup is required and throws on a missing id or a
 * wrong widget type. unbind clears fields and listeners, and only once.
 */
package com.talvotec.module.workorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotec.R;
import com.talvotec.widget.GridViewForScrollView;
import com.talvotec.widget.KeyboardView;

public class EngineeringAddSubActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
     */
    private EngineeringAddSubActivity target;

    @UiThread
    public EngineeringAddSubActivity_ViewBinding(EngineeringAddSubActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EngineeringAddSubActivity_ViewBinding(EngineeringAddSubActivity target, View source) {
        this.target = target;

        View view;
        target.etProductNo = Utils.findRequiredViewAsType(source, R.id.et_product_no, "field 'etProductNo'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_product_no, "field 'tvProductNo' and method 'onViewClicked'");
        target.tvProductNo = Utils.castView(view, R.id.tv_product_no, "field 'tvProductNo'", TextView.class);
        // Kept so unbind can remove the listener; the four click fields are declared at the end of
        // the class.
        productNoClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_no_dell, "field 'tvNoDell' and method 'onViewClicked'");
        target.tvNoDell = Utils.castView(view, R.id.tv_no_dell, "field 'tvNoDell'", TextView.class);
        noDellClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvProductKinds = Utils.findRequiredViewAsType(source, R.id.tv_product_kinds, "field 'tvProductKinds'", TextView.class);
        // tvProductModel is bound as an EditText, so the widget with this id must be an EditText
        // or the cast throws.
        target.tvProductModel = Utils.findRequiredViewAsType(source, R.id.tv_product_model, "field 'tvProductModel'", EditText.class);
        target.gridviewPhoto = Utils.findRequiredViewAsType(source, R.id.gridview_photo, "field 'gridviewPhoto'", GridViewForScrollView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        submitClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.keyboardParent = Utils.findRequiredViewAsType(source, R.id.ky_keyboard_parent, "field 'keyboardParent'", LinearLayout.class);
        // KeyboardView and GridViewForScrollView come from the app's widget package; only their
        // type is checked here.
        target.keyboard = Utils.findRequiredViewAsType(source, R.id.ky_keyboard, "field 'keyboard'", KeyboardView.class);
        target.lytInfo = Utils.findRequiredViewAsType(source, R.id.lyt_info, "field 'lytInfo'", LinearLayout.class);
        target.tvCurrentLocation = Utils.findRequiredViewAsType(source, R.id.tv_current_location, "field 'tvCurrentLocation'", TextView.class);
        // Bound with a method only: the view gets a listener but is stored in no activity field,
        // so unbind has no field to null for it.
        view = Utils.findRequiredView(source, R.id.btn_current_location, "method 'onViewClicked'");
        currentLocationClick = view;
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
        EngineeringAddSubActivity target = this.target;
        // A second unbind throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etProductNo = null;
        target.tvProductNo = null;
        target.tvNoDell = null;
        target.tvProductKinds = null;
        target.tvProductModel = null;
        target.gridviewPhoto = null;
        target.btnSubmit = null;
        target.keyboardParent = null;
        target.keyboard = null;
        target.lytInfo = null;
        target.tvCurrentLocation = null;

        // Each listener is removed before the reference is dropped, because it captures the
        // activity.
        productNoClick.setOnClickListener(null);
        productNoClick = null;
        noDellClick.setOnClickListener(null);
        noDellClick = null;
        submitClick.setOnClickListener(null);
        submitClick = null;
        currentLocationClick.setOnClickListener(null);
        currentLocationClick = null;
    }

    /**
     * Hold the four clicked views from binding until unbind.
     */
    private View productNoClick;
    private View noDellClick;
    private View submitClick;
    private View currentLocationClick;
}
