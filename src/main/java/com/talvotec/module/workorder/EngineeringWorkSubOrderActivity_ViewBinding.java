/*
 * Binds the one RecyclerView field of EngineeringWorkSubOrderActivity to the view with id
 * engineer_recycleView. The lookup starts from the window's decor view or a given root, and fails
 * with the field description if that id is missing. unbind nulls the field and target, so it can
 * run only once.
 */
package com.talvotec.module.workorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotec.R;

public class EngineeringWorkSubOrderActivity_ViewBinding implements Unbinder {
    private EngineeringWorkSubOrderActivity target;

    @UiThread
    public EngineeringWorkSubOrderActivity_ViewBinding(EngineeringWorkSubOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EngineeringWorkSubOrderActivity_ViewBinding(EngineeringWorkSubOrderActivity target, View source) {
        this.target = target;

        target.engineerRecycleView = Utils.findRequiredViewAsType(source, R.id.engineer_recycleView, "field 'engineerRecycleView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EngineeringWorkSubOrderActivity target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.engineerRecycleView = null;
    }
}
