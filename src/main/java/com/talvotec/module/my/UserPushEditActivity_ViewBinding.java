/*
 * Binds UserPushEditActivity's views from a root view into the activity's fields, and routes
 * clicks on nine views to its single onViewClicked handler. The constructor looks up each required
 * view by id and casts it to the declared widget type. It keeps every clickable view in a private
 * field so that unbind can later detach that view's listener. unbind must follow construction
 * exactly once: it clears the activity's fields, removes each click listener and drops the stored
 * views, and a second call throws.
 */
package com.talvotec.module.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotec.R;

@SuppressWarnings("ALL")
public class UserPushEditActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. unbind sets this to null, and that null is how a
     * repeated unbind is detected.
     */
    private UserPushEditActivity target;

    /**
     * These views are kept only so unbind can clear their click listeners; each is assigned once,
     * in the constructor.
     */
    private View view14f3;
    private View view1555;
    private View view14e7;
    private View view14d6;
    private View view1500;
    private View view14b4;
    private View view14af;
    private View view14e5;
    private View view14d4;

    @UiThread
    public UserPushEditActivity_ViewBinding(UserPushEditActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserPushEditActivity_ViewBinding(final UserPushEditActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
        // missing or the view has another type. A layout lacking any of these ids therefore fails
        // here rather than later.
        target.tvPushStartTime = Utils.findRequiredViewAsType(source, R.id.tv_push_start_time, "field 'tvPushStartTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_start, "field 'llStart' and method 'onViewClicked'");
        target.llStart = Utils.castView(view, R.id.ll_start, "field 'llStart'", LinearLayout.class);
        view1555 = view;
        // Every listener forwards to the same onViewClicked, which must tell the views apart by
        // getId(). The debouncing base class ignores another click on any debounced view until its
        // pending reset runs on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPushEndTime = Utils.findRequiredViewAsType(source, R.id.tv_push_end_time, "field 'tvPushEndTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_end, "field 'llEnd' and method 'onViewClicked'");
        target.llEnd = Utils.castView(view, R.id.ll_end, "field 'llEnd'", LinearLayout.class);
        view1500 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        view14e5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The switches and the update_time text view are bound without a click handler, so no
        // stored view field is needed for them.
        target.switchPush = Utils.findRequiredViewAsType(source, R.id.switch_push, "field 'switchPush'", Switch.class);
        target.switchUpload = Utils.findRequiredViewAsType(source, R.id.switch_upload, "field 'switchUpload'", Switch.class);
        view = Utils.findRequiredView(source, R.id.ll_my_certification, "field 'llMyCertification' and method 'onViewClicked'");
        target.llMyCertification = Utils.castView(view, R.id.ll_my_certification, "field 'llMyCertification'", LinearLayout.class);
        view14af = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_info, "field 'llMyInfo' and method 'onViewClicked'");
        target.llMyInfo = Utils.castView(view, R.id.ll_my_info, "field 'llMyInfo'", LinearLayout.class);
        view14d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_pwd, "field 'llMyPwd' and method 'onViewClicked'");
        target.llMyPwd = Utils.castView(view, R.id.ll_my_pwd, "field 'llMyPwd'", LinearLayout.class);
        view14b4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_phone, "field 'llMyPhone' and method 'onViewClicked'");
        target.llMyPhone = Utils.castView(view, R.id.ll_my_phone, "field 'llMyPhone'", LinearLayout.class);
        view14e7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.switchVoice = Utils.findRequiredViewAsType(source, R.id.switch_voice, "field 'switchVoice'", Switch.class);
        target.updateTime = Utils.findRequiredViewAsType(source, R.id.update_time, "field 'updateTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.refresh_time, "field 'refreshTime' and method 'onViewClicked'");
        target.refreshTime = Utils.castView(view, R.id.refresh_time, "field 'refreshTime'", TextView.class);
        view14f3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ll_agreement gets only a click listener and no activity field, so unbind clears just its
        // listener.
        view = Utils.findRequiredView(source, R.id.ll_agreement, "method 'onViewClicked'");
        view14d6 = view;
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
        UserPushEditActivity target = this.target;
        // A second unbind throws here instead of touching the views again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are nulled, so this binding holds no reference to the activity
        // once unbind returns.
        this.target = null;

        target.tvPushStartTime = null;
        target.llStart = null;
        target.tvPushEndTime = null;
        target.llEnd = null;
        target.tvSubmit = null;
        target.switchPush = null;
        target.switchUpload = null;
        target.llMyCertification = null;
        target.llMyInfo = null;
        target.llMyPwd = null;
        target.llMyPhone = null;
        target.switchVoice = null;
        target.updateTime = null;
        target.refreshTime = null;

        // Listeners are removed through the stored views because the activity's fields were just
        // nulled, and ll_agreement never had a field.
        view1555.setOnClickListener(null);
        view1555 = null;
        view1500.setOnClickListener(null);
        view1500 = null;
        view14e5.setOnClickListener(null);
        view14e5 = null;
        view14af.setOnClickListener(null);
        view14af = null;
        view14d4.setOnClickListener(null);
        view14d4 = null;
        view14b4.setOnClickListener(null);
        view14b4 = null;
        view14e7.setOnClickListener(null);
        view14e7 = null;
        view14f3.setOnClickListener(null);
        view14f3 = null;
        view14d6.setOnClickListener(null);
        view14d6 = null;
    }
}
