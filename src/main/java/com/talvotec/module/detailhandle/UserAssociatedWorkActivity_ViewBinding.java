/*
 * Binds a UserAssociatedWorkActivity to its back icon, RecyclerView and no-data text. Clicks on
 * the back icon go to the activity's onViewClicked through a DebouncingOnClickListener. unbind
 * nulls the three fields and detaches that listener. The back icon view is kept in its own field
 * so the listener can still be removed after the activity's reference is cleared.
 */
package com.talvotec.module.detailhandle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotec.R;

public class UserAssociatedWorkActivity_ViewBinding implements Unbinder {
    private UserAssociatedWorkActivity target;

    private View view2131231203;

    /**
     * Uses the window's decor view as the search root, so the content view must already be set.
     */
    @UiThread
    public UserAssociatedWorkActivity_ViewBinding(UserAssociatedWorkActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserAssociatedWorkActivity_ViewBinding(final UserAssociatedWorkActivity target, View source) {
        this.target = target;

        View view;
        // Fetched untyped once so the same reference serves the typed field, the listener and the
        // later removal.
        view = Utils.findRequiredView(source, R.id.iv_back, "field \'ivBack\' and method \'onViewClicked\'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field \'ivBack\'", ImageView.class);
        view2131231203 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field \'recyclerView\'", RecyclerView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field \'tvNoData\'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserAssociatedWorkActivity target = this.target;
        // A second unbind throws because target was already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.recyclerView = null;
        target.tvNoData = null;

        // Removing the listener drops the anonymous class that captures the activity.
        view2131231203.setOnClickListener(null);
        view2131231203 = null;
    }
}
