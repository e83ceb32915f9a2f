/*
 * Binds a TroubleCompPopView's fields and clicks to views in its layout, and undoes that wiring on
 * unbind. The constructor looks up each required view by id and assigns it to the target's field.
 * It also routes clicks on the add/delete and reset views to the target's onViewClick. unbind may
 * run only once; it clears the fields and detaches the listeners.
 */
package com.talvotec.module.detail.trouble;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotec.R;

public class TroubleCompPopView_ViewBinding implements Unbinder {
    private TroubleCompPopView target;

    /**
     * The clickable views are remembered so unbind can still remove their listeners after the
     * target's fields have been cleared.
     */
    private View view2131231827;
    private View view2131231828;

    @UiThread
    public TroubleCompPopView_ViewBinding(TroubleCompPopView target) {
        // Uses the target view itself as the root in which child views are searched.
        this(target, target);
    }

    @UiThread
    public TroubleCompPopView_ViewBinding(final TroubleCompPopView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_comp_add_del, "field 'addOrDel' and method 'onViewClick'");
        target.addOrDel = Utils.castView(view, R.id.tv_comp_add_del, "field 'addOrDel'", TextView.class);
        view2131231827 = view;
        // The debouncing listener drops a further click that arrives before the previous one has
        // been released, so a double tap does not run onViewClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_comp_reset, "field 'reset' and method 'onViewClick'");
        target.reset = Utils.castView(view, R.id.tv_comp_reset, "field 'reset'", TextView.class);
        view2131231828 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // textLayout is cast to RelativeLayout here, so the view with that id in this layout must
        // be one, or castView throws.
        target.textLayout = Utils.findRequiredViewAsType(source, R.id.text_layout, "field 'textLayout'", RelativeLayout.class);
        target.compLayout = Utils.findRequiredViewAsType(source, R.id.layout_comp, "field 'compLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TroubleCompPopView target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addOrDel = null;
        target.reset = null;
        target.textLayout = null;
        target.compLayout = null;

        view2131231827.setOnClickListener(null);
        view2131231827 = null;
        view2131231828.setOnClickListener(null);
        view2131231828 = null;
    }
}
