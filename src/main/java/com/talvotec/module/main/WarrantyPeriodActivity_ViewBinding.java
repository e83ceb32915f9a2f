/*
 * ButterKnife view-binding class for WarrantyPeriodActivity. The constructor finds each required
 * view in the source view, casts it to the field's type and assigns it to the activity. The two
 * clickable views are routed through debouncing click listeners to onViewClicked. unbind reverses
 * this by nulling every field and removing both listeners, and it may run only once.
 */
package com.talvotec.module.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotec.R;
import com.talvotec.widget.KeyboardView;

public class WarrantyPeriodActivity_ViewBinding implements Unbinder {
    private WarrantyPeriodActivity target;

    /**
     * References to the two clickable views are kept so unbind can detach their listeners after
     * the activity's own fields are cleared.
     */
    private View ivBackView;
    private View tvSerialView;

    @UiThread
    public WarrantyPeriodActivity_ViewBinding(WarrantyPeriodActivity target) {
        // Binding from the activity alone uses its window's decor view as the root for all view
        // lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WarrantyPeriodActivity_ViewBinding(final WarrantyPeriodActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is missing from the layout,
        // so a layout change surfaces here rather than as a later null field.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener filters rapid repeat taps, so a double tap on back or scan
        // triggers onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.editSerial = Utils.findRequiredViewAsType(source, R.id.edit_serial, "field 'editSerial'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_serial, "field 'tvSerial' and method 'onViewClicked'");
        target.tvSerial = Utils.castView(view, R.id.tv_serial, "field 'tvSerial'", TextView.class);
        tvSerialView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
        target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
        target.tvSale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tvSale'", TextView.class);
        target.tvWarranty = Utils.findRequiredViewAsType(source, R.id.tv_warranty, "field 'tvWarranty'", TextView.class);
        target.kyKeyboard = Utils.findRequiredViewAsType(source, R.id.ky_keyboard, "field 'kyKeyboard'", KeyboardView.class);
        target.kyKeyboardParent = Utils.findRequiredViewAsType(source, R.id.ky_keyboard_parent, "field 'kyKeyboardParent'", LinearLayout.class);
        target.relRoot = Utils.findRequiredViewAsType(source, R.id.rel_root, "field 'relRoot'", RelativeLayout.class);
        target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", TextView.class);
        target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        WarrantyPeriodActivity target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.editSerial = null;
        target.tvSerial = null;
        target.tvNumber = null;
        target.tvProduct = null;
        target.tvModel = null;
        target.tvSale = null;
        target.tvWarranty = null;
        target.kyKeyboard = null;
        target.kyKeyboardParent = null;
        target.relRoot = null;
        target.tvRegion = null;
        target.tvCustomer = null;

        // Clearing the click listeners drops the anonymous listeners' references to the activity
        // along with the view references.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvSerialView.setOnClickListener(null);
        tvSerialView = null;
    }
}
