/*
 * Binds a TroubleCompView's fields and clicks to views in its layout, and undoes that wiring on
 * unbind. The constructor looks up each required view by id and assigns it to the target's field.
 * It routes clicks on the compTrouble, add/delete and reset views to one shared onViewClick.
 * unbind may run only once; it nulls the fields and detaches the listeners.
 */
package com.talvotec.module.detail.trouble;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotec.R;

public class TroubleCompView_ViewBinding implements Unbinder {
    private TroubleCompView target;

    /**
     * One stored view per click binding, so unbind can detach each listener.
     */
    private View view2131232039;
    private View view2131231827;
    private View view2131231828;

    @UiThread
    public TroubleCompView_ViewBinding(TroubleCompView target) {
        // Uses the target view itself as the root in which child views are searched.
        this(target, target);
    }

    @UiThread
    public TroubleCompView_ViewBinding(final TroubleCompView target, View source) {
        this.target = target;

        View view;
        // All three clickable views call the same onViewClick, so the target must tell them apart
        // by the view it receives.
        view = Utils.findRequiredView(source, R.id.tv_trouble_comp, "field 'compTrouble' and method 'onViewClick'");
        target.compTrouble = Utils.castView(view, R.id.tv_trouble_comp, "field 'compTrouble'", TextView.class);
        view2131232039 = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been released.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_comp_add_del, "field 'addOrDel' and method 'onViewClick'");
        target.addOrDel = Utils.castView(view, R.id.tv_comp_add_del, "field 'addOrDel'", TextView.class);
        view2131231827 = view;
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
        // Here textLayout is cast to LinearLayout, unlike the pop view's RelativeLayout, so the
        // view with that id must be a LinearLayout in this layout.
        target.textLayout = Utils.findRequiredViewAsType(source, R.id.text_layout, "field 'textLayout'", LinearLayout.class);
        target.compLayout = Utils.findRequiredViewAsType(source, R.id.layout_comp, "field 'compLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TroubleCompView target = this.target;
        // A second unbind throws rather than clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.compTrouble = null;
        target.addOrDel = null;
        target.reset = null;
        target.textLayout = null;
        target.compLayout = null;

        // Listeners are removed through the stored views rather than the target's fields, because
        // those fields were just set to null.
        view2131232039.setOnClickListener(null);
        view2131232039 = null;
        view2131231827.setOnClickListener(null);
        view2131231827 = null;
        view2131231828.setOnClickListener(null);
        view2131231828 = null;
    }
}
