/*
 * Binds OfficerDeploymentActivity's engineer list and sends clicks on the deployment and cancel
 * buttons to onViewClicked, which tells them apart by view id. unbind clears the list field and
 * removes both listeners.
 */
package com.talvotec.module.officer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotec.R;

public class OfficerDeploymentActivity_ViewBinding implements Unbinder {
    private OfficerDeploymentActivity target;
    /**
     * Held only so unbind can remove the click listeners from the deployment and cancel buttons.
     */
    private View view2131230823;
    private View view2131230818;

    @UiThread
    public OfficerDeploymentActivity_ViewBinding(OfficerDeploymentActivity target) {
        // Looks views up from the decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OfficerDeploymentActivity_ViewBinding(final OfficerDeploymentActivity target,
                                                 View source) {
        this.target = target;

        View view;
        // Throws at bind time if the layout lacks view_info or that view is not a RecyclerView.
        target.viewInfo = Utils.findRequiredViewAsType(source, R.id.view_info, "field 'viewInfo'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_deployment, "method 'onViewClicked'");
        view2131230823 = view;
        // Debouncing drops rapid repeat taps before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        view2131230818 = view;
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
        OfficerDeploymentActivity target = this.target;
        // Calling unbind twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewInfo = null;

        view2131230823.setOnClickListener(null);
        view2131230823 = null;
        view2131230818.setOnClickListener(null);
        view2131230818 = null;
    }
}
