/*
 * Binds OfficeWorkActivity's views by id and routes clicks on the delete link and the search
 * button to onViewClicked, and unbind undoes both. The one-argument constructor looks the views up
 * from the window's decor view, so setContentView must already have run.
 */
package com.talvotec.module.officer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotec.R;

public class OfficeWorkActivity_ViewBinding implements Unbinder {
    private OfficeWorkActivity target;

    /**
     * Kept so unbind can detach the click listener from the delete link.
     */
    private View view2131231846;
    /**
     * Kept for the same reason for the search button, which has no field of its own on the
     * activity.
     */
    private View view2131231653;

    @UiThread
    public OfficeWorkActivity_ViewBinding(OfficeWorkActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OfficeWorkActivity_ViewBinding(final OfficeWorkActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from the layout or the view has a
        // different type, so a broken layout fails at bind time.
        target.editWorkQuery = Utils.findRequiredViewAsType(source, R.id.edit_work_query, "field 'editWorkQuery'", EditText.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPagerWorkOrderList = Utils.findRequiredViewAsType(source, R.id.view_pager_work_order_list, "field 'viewPagerWorkOrderList'", ViewPager.class);

        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        view2131231846 = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not search
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.search_work_btn, "method 'onViewClicked'");
        view2131231653 = view;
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
        OfficeWorkActivity target = this.target;
        // A second unbind throws instead of passing silently, because target is cleared on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editWorkQuery = null;
        target.tabLayout = null;
        target.viewPagerWorkOrderList = null;
        target.tvDelete = null;

        // Removing the listeners stops the views from referencing the activity through the
        // anonymous click classes.
        view2131231846.setOnClickListener(null);
        view2131231846 = null;
        view2131231653.setOnClickListener(null);
        view2131231653 = null;
    }
}
