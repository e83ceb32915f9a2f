/*
 * Binds the views of an OfficerWorkDetailActivity to its fields and sends clicks on five layouts
 * to the activity's onViewClicked, then undoes both in unbind. The constructor looks up each id
 * under a source view, casts the view to the field's type and stores it on the target. For the
 * five clickable layouts it also keeps the raw View in a private field and attaches a listener to
 * it. unbind may run once, after construction: it drops the target, nulls every bound field, then
 * detaches and forgets the five listeners.
 */
package com.talvotec.module.officer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotec.R;

public class OfficerWorkDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value means the bindings were already cleared and is what unbind
     * checks.
     */
    private OfficerWorkDetailActivity target;

    /**
     * These five views are kept apart from the target's fields so unbind can still reach them to
     * detach their click listeners after those fields are nulled.
     */
    private View userPhoneView;
    private View userMobileView;
    private View microLineView;
    private View lytAddressView;
    private View lytDeploymentView;

    @UiThread
    public OfficerWorkDetailActivity_ViewBinding(OfficerWorkDetailActivity target) {
        // Uses the window's decor view as the search root, so any id in the window is found; the
        // content view must already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OfficerWorkDetailActivity_ViewBinding(final OfficerWorkDetailActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view is not of the requested
        // class; the quoted text names the field in that error message.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvUserDegree = Utils.findRequiredViewAsType(source, R.id.tv_user_degree, "field 'tvUserDegree'", TextView.class);
        target.imgUserPhone = Utils.findRequiredViewAsType(source, R.id.img_user_phone, "field 'imgUserPhone'", ImageView.class);
        target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
        // Clickable views follow a fixed pattern: find the plain View, cast it for the field, keep
        // the raw View for unbind, then attach a listener.
        View view = Utils.findRequiredView(source, R.id.user_phone, "field 'userPhone' and method 'onViewClicked'");
        target.userPhone = Utils.castView(view, R.id.user_phone, "field 'userPhone'", LinearLayout.class);
        userPhoneView = view;
        // The debouncing listener suppresses rapid repeat clicks; all five layouts call the same
        // onViewClicked, which has to tell them apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgUserMobile = Utils.findRequiredViewAsType(source, R.id.img_user_mobile, "field 'imgUserMobile'", ImageView.class);
        target.tvUserMobile = Utils.findRequiredViewAsType(source, R.id.tv_user_mobile, "field 'tvUserMobile'", TextView.class);
        view = Utils.findRequiredView(source, R.id.user_mobile, "field 'userMobile' and method 'onViewClicked'");
        target.userMobile = Utils.castView(view, R.id.user_mobile, "field 'userMobile'", LinearLayout.class);
        userMobileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvOrderFail = Utils.findRequiredViewAsType(source, R.id.tv_order_fail, "field 'tvOrderFail'", TextView.class);
        view = Utils.findRequiredView(source, R.id.micro_line, "field 'microLine' and method 'onViewClicked'");
        target.microLine = Utils.castView(view, R.id.micro_line, "field 'microLine'", LinearLayout.class);
        microLineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgOrderFail = Utils.findRequiredViewAsType(source, R.id.img_order_fail, "field 'imgOrderFail'", ImageView.class);
        target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lyt_address, "field 'lytAddress' and method 'onViewClicked'");
        target.lytAddress = Utils.castView(view, R.id.lyt_address, "field 'lytAddress'", LinearLayout.class);
        lytAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The views from here to tabLayout, viewPager and the remaining containers are only bound,
        // with no listener, so they need no private reference.
        target.lineTop = Utils.findRequiredViewAsType(source, R.id.line_top, "field 'lineTop'", LinearLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.lineMiddle = Utils.findRequiredViewAsType(source, R.id.line_middle, "field 'lineMiddle'",
                LinearLayout.class);
        target.lineInfo = Utils.findRequiredViewAsType(source, R.id.line_info, "field 'lineInfo'", LinearLayout.class);
        target.tvAccordingContract = Utils.findRequiredViewAsType(source, R.id.tv_according_contract, "field 'tvAccordingContract'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lyt_deployment, "field 'lytDeployment' and method 'onViewClicked'");
        target.lytDeployment = Utils.castView(view, R.id.lyt_deployment, "field 'lytDeployment'", LinearLayout.class);
        lytDeploymentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.relativeLayoutDeployment = Utils.findRequiredViewAsType(source, R.id.rel_lyt_deployment, "field 'relativeLayoutDeployment'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OfficerWorkDetailActivity target = this.target;
        // A second call fails loudly instead of touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so any later call hits the check above.
        this.target = null;

        target.tvName = null;
        target.tvUserDegree = null;
        target.imgUserPhone = null;
        target.tvUserPhone = null;
        target.userPhone = null;
        target.imgUserMobile = null;
        target.tvUserMobile = null;
        target.userMobile = null;
        target.tvOrderFail = null;
        target.microLine = null;
        target.imgOrderFail = null;
        target.tvUserAddress = null;
        target.lytAddress = null;
        target.lineTop = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.lineMiddle = null;
        target.lineInfo = null;
        target.tvAccordingContract = null;
        target.lytDeployment = null;
        target.relativeLayoutDeployment = null;

        // Listeners are removed through the saved Views, since the target's fields were just set
        // to null.
        userPhoneView.setOnClickListener(null);
        userPhoneView = null;
        userMobileView.setOnClickListener(null);
        userMobileView = null;
        microLineView.setOnClickListener(null);
        microLineView = null;
        lytAddressView.setOnClickListener(null);
        lytAddressView = null;
        lytDeploymentView.setOnClickListener(null);
        lytDeploymentView = null;
    }
}
