/*
 * Connects a ParallelActivity to its laid-out views. The constructor looks up ten views by id,
 * stores them in the activity's fields and routes clicks on the submit button and the image to the
 * activity's onViewClicked. unbind later nulls those fields and detaches both listeners. The two
 * View fields keep the clicked views so unbind can still reach them after the activity's own
 * references are cleared.
 */
package com.talvotec.module.detailhandle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotec.R;

public class ParallelActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a second unbind call is detected.
     */
    private ParallelActivity target;

    /**
     * Kept so unbind can remove the submit button's click listener.
     */
    private View view2131231709;

    private View view2131231140;

    /**
     * Uses the window's decor view as the search root, so the activity must already have set its
     * content view or the required lookups fail.
     */
    @UiThread
    public ParallelActivity_ViewBinding(ParallelActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ParallelActivity_ViewBinding(final ParallelActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType throws if the id is absent from source or the view has
        // another type, so a layout change fails here rather than as a later null.
        target.gendan = Utils.findRequiredViewAsType(source, R.id.gendan, "field \'gendan\'", LinearLayout.class);
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field \'recycleview\'", RecyclerView.class);
        target.recycleviewOne = Utils.findRequiredViewAsType(source, R.id.recycleview_one, "field \'recycleviewOne\'", RecyclerView.class);
        target.recycleviewTwo = Utils.findRequiredViewAsType(source, R.id.recycleview_two, "field \'recycleviewTwo\'", RecyclerView.class);
        // The submit button is fetched untyped once so the same reference serves the typed field,
        // the listener and the later removal; castView then checks its type.
        view = Utils.findRequiredView(source, R.id.submit_btn, "field \'submitBtn\' and method \'onViewClicked\'");
        target.submitBtn = Utils.castView(view, R.id.submit_btn, "field \'submitBtn\'", Button.class);
        view2131231709 = view;
        // DebouncingOnClickListener ignores clicks that follow in quick succession, so a double
        // tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.paracell = Utils.findRequiredViewAsType(source, R.id.paracell, "field \'paracell\'", LinearLayout.class);
        target.paraEdit = Utils.findRequiredViewAsType(source, R.id.para_edit, "field \'paraEdit\'", EditText.class);
        target.lineType = Utils.findRequiredViewAsType(source, R.id.line_type, "field \'lineType\'", LinearLayout.class);
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field \'recycle\'", RecyclerView.class);
        // The clicked view is passed through, so the one onViewClicked method receives clicks from
        // both the image and the submit button.
        view = Utils.findRequiredView(source, R.id.image, "field \'image\' and method \'onViewClicked\'");
        target.image = Utils.castView(view, R.id.image, "field \'image\'", ImageView.class);
        view2131231140 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ParallelActivity target = this.target;
        // A second call throws because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gendan = null;
        target.recycleview = null;
        target.recycleviewOne = null;
        target.recycleviewTwo = null;
        target.submitBtn = null;
        target.paracell = null;
        target.paraEdit = null;
        target.lineType = null;
        target.recycle = null;
        target.image = null;

        // Removing the listeners drops the anonymous classes that capture the activity, so the
        // views no longer keep it reachable.
        view2131231709.setOnClickListener(null);
        view2131231709 = null;
        view2131231140.setOnClickListener(null);
        view2131231140 = null;
    }
}
