/*
 * Connects the @BindView fields and click handler of EngineeringSubOrderListActivity to views in
 * its layout. The constructor looks up each id under the source view, casts it to the field's type
 * and assigns it. The back, add, query-field and search views also get a DebouncingOnClickListener
 * that forwards to onViewClicked, which then switches on the view id. Those four views are kept in
 * fields so unbind can remove their listeners later. unbind nulls every bound field and can
 * succeed only once.
 */
package com.talvotec.module.workorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotec.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class EngineeringSubOrderListActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here is how a second unbind call is detected.
     */
    private EngineeringSubOrderListActivity target;

    private View imgBackView;
    private View addView;
    private View editWorkQueryView;
    private View tvSearchView;

    @UiThread
    public EngineeringSubOrderListActivity_ViewBinding(EngineeringSubOrderListActivity target) {
        // Uses the activity window's decor view as the root, so any id in the content layout can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EngineeringSubOrderListActivity_ViewBinding(final EngineeringSubOrderListActivity target, View source) {
        this.target = target;

        View view;
        // Fails with the given description if the layout has no view with this id, so a renamed id
        // surfaces here and not as a later null field.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        // The debouncing listener drops a rapid repeat click, so a double tap does not, for
        // example, open the add screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are looked up and cast in one call and are not kept for
        // unbind.
        target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
        target.add = Utils.castView(view, R.id.add, "field 'add'", TextView.class);
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.searchWorkBtn = Utils.findRequiredViewAsType(source, R.id.search_work_btn, "field 'searchWorkBtn'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.edit_work_query, "field 'editWorkQuery' and method 'onViewClicked'");
        target.editWorkQuery = Utils.castView(view, R.id.edit_work_query, "field 'editWorkQuery'", EditText.class);
        editWorkQueryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        target.searchRel = Utils.findRequiredViewAsType(source, R.id.search_rel, "field 'searchRel'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        tvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.engineerRecycleView = Utils.findRequiredViewAsType(source, R.id.engineer_recycleView, "field 'engineerRecycleView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EngineeringSubOrderListActivity target = this.target;
        // A second unbind would find target already null and throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.titleBarTitle = null;
        target.add = null;
        target.searchWorkBtn = null;
        target.editWorkQuery = null;
        target.tvDelete = null;
        target.searchRel = null;
        target.tvSearch = null;
        target.engineerRecycleView = null;
        target.refreshLayout = null;

        // Clearing the listeners drops their references to the activity, which each anonymous
        // listener captured as target.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        addView.setOnClickListener(null);
        addView = null;
        editWorkQueryView.setOnClickListener(null);
        editWorkQueryView = null;
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
    }
}
