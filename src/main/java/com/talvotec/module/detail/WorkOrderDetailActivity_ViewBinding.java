/*
 * Wires the detail screen's layout to a WorkOrderDetailActivity: the constructor looks up each
 * view by resource id, stores it in a field of the activity, and attaches a click handler to the
 * clickable ones. Every click handler forwards to the activity's single onViewClicked method, so
 * that method has to tell the views apart by the view it receives. The clickable views are also
 * kept in this object's own fields so that unbind can detach their handlers later. Construct once
 * after the layout is inflated, and call unbind at most once, when the activity no longer needs
 * its views.
 */
package com.talvotec.module.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotec.R;
import com.talvotec.widget.KeyboardView;
import com.talvotec.widget.ListViewForScrollView;

public class WorkOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a second call and
     * reject it.
     */
    private WorkOrderDetailActivity target;

    /**
     * Each of these View fields keeps a view that carries a click handler, so that unbind can
     * remove that handler. The plain View type is enough because only setOnClickListener is called
     * on them.
     */
    private View saveworkView;
    private View documentaryView;
    private View completeView;
    private View signInView;
    private View amendTreatyView;
    private View amendTreatyAnView;
    private View btnRefView;
    private View imageViewOneView;
    private View delOneView;
    private View imageViewTwoView;
    private View delTwoView;
    private View imageViewThreeView;
    private View delThreeView;
    private View btnSubmitView;
    private View parallelButtonView;
    /**
     * Despite its name, this holds the view found under R.id.image, the last clickable view bound.
     * It is separate from the three image_view1..3 slots.
     */
    private View imageView;

    @UiThread
    public WorkOrderDetailActivity_ViewBinding(WorkOrderDetailActivity target) {
        // Uses the window's decor view as the search root, so every id below is looked up across
        // the whole window. The content view must already be set before this runs, or the first
        // required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WorkOrderDetailActivity_ViewBinding(final WorkOrderDetailActivity target, View source) {
        // Stored first because unbind reads this field to find the activity whose fields it
        // clears.
        this.target = target;

        // A single local is reused for each clickable view: it is found untyped, cast into the
        // activity's field, saved for unbind and then given its handler.
        View view;
        // findRequiredViewAsType throws IllegalStateException if the id is absent from the
        // searched tree or the view is not of the given class. The quoted text names the field in
        // that message, for example "field 'toolBarBack'".
        target.toolBarBack = Utils.findRequiredViewAsType(source, R.id.pageback, "field 'toolBarBack'", ImageView.class);
        // Clickable views use the two-step findRequiredView then castView, because the same
        // untyped view is also needed for the handler. The description mentions both the field and
        // onViewClicked so a failure points at both uses.
        view = Utils.findRequiredView(source, R.id.savework, "field 'savework' and method 'onViewClicked'");
        target.savework = Utils.castView(view, R.id.savework, "field 'savework'", TextView.class);
        // Saved so that unbind can later remove the handler attached below.
        saveworkView = view;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives before its re-enable
        // runnable has run on the main thread. A rapid double tap therefore reaches onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // clickedView is the tapped view itself, so onViewClicked can switch on its id,
                // here R.id.savework.
                target.onViewClicked(clickedView);
            }
        });
        // Layout containers such as this one get a field only and no handler; the activity can use
        // them to show or hide whole groups.
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.documentary, "field 'documentary' and method 'onViewClicked'");
        target.documentary = Utils.castView(view, R.id.documentary, "field 'documentary'", Button.class);
        documentaryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.complete, "field 'complete' and method 'onViewClicked'");
        target.complete = Utils.castView(view, R.id.complete, "field 'complete'", Button.class);
        completeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.sign_in, "field 'signIn' and method 'onViewClicked'");
        target.signIn = Utils.castView(view, R.id.sign_in, "field 'signIn'", Button.class);
        signInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.amend_treaty, "field 'amendTreaty' and method 'onViewClicked'");
        target.amendTreaty = Utils.castView(view, R.id.amend_treaty, "field 'amendTreaty'", Button.class);
        amendTreatyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.amend_treaty_an, "field 'amendTreatyAn' and method 'onViewClicked'");
        target.amendTreatyAn = Utils.castView(view, R.id.amend_treaty_an, "field 'amendTreatyAn'", Button.class);
        amendTreatyAnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // llNormal is bound here and llUnnormal further down. Both are plain LinearLayouts with no
        // handler of their own; btnRef between them is the only clickable view in this stretch.
        target.llNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'llNormal'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_ref, "field 'btnRef' and method 'onViewClicked'");
        target.btnRef = Utils.castView(view, R.id.btn_ref, "field 'btnRef'", Button.class);
        btnRefView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llUnnormal = Utils.findRequiredViewAsType(source, R.id.ll_unnormal, "field 'llUnnormal'", LinearLayout.class);
        // From here to finishEvaluateChannel every view is a read-only TextView bound by field
        // only. A layout that lacks any of these ids makes the constructor throw, so removing a
        // view from the XML also means removing its field.
        target.finishWorkNo = Utils.findRequiredViewAsType(source, R.id.finish_work_no, "field 'finishWorkNo'", TextView.class);
        target.finishWorkState = Utils.findRequiredViewAsType(source, R.id.finish_work_state, "field 'finishWorkState'", TextView.class);
        target.finishConsumername = Utils.findRequiredViewAsType(source, R.id.finish_consumername, "field 'finishConsumername'", TextView.class);
        target.finsihTvVip = Utils.findRequiredViewAsType(source, R.id.finsih_tv_vip, "field 'finsihTvVip'", TextView.class);
        target.finishAddress = Utils.findRequiredViewAsType(source, R.id.finish_address, "field 'finishAddress'", TextView.class);
        target.finishServeicType = Utils.findRequiredViewAsType(source, R.id.finish_serveic_type, "field 'finishServeicType'", TextView.class);
        target.finishServeicTime = Utils.findRequiredViewAsType(source, R.id.finish_serveic_time, "field 'finishServeicTime'", TextView.class);
        target.finsihTvSource = Utils.findRequiredViewAsType(source, R.id.finsih_tv_source, "field 'finsihTvSource'", TextView.class);
        target.finishComplain = Utils.findRequiredViewAsType(source, R.id.finish_complain, "field 'finishComplain'", TextView.class);
        target.finishTvKinds = Utils.findRequiredViewAsType(source, R.id.finish_tv_kinds, "field 'finishTvKinds'", TextView.class);
        target.finishTvDescribe = Utils.findRequiredViewAsType(source, R.id.finish_tv_describe, "field 'finishTvDescribe'", TextView.class);
        target.finishTvReflect = Utils.findRequiredViewAsType(source, R.id.finish_tv_reflect, "field 'finishTvReflect'", TextView.class);
        target.finishMachineOne = Utils.findRequiredViewAsType(source, R.id.finish_machine_one, "field 'finishMachineOne'", TextView.class);
        target.finishProductOne = Utils.findRequiredViewAsType(source, R.id.finish_product_one, "field 'finishProductOne'", TextView.class);
        target.finishMachineTwo = Utils.findRequiredViewAsType(source, R.id.finish_machine_two, "field 'finishMachineTwo'", TextView.class);
        target.finishProductTwo = Utils.findRequiredViewAsType(source, R.id.finish_product_two, "field 'finishProductTwo'", TextView.class);
        target.finishPurchaseTime = Utils.findRequiredViewAsType(source, R.id.finish_purchase_time, "field 'finishPurchaseTime'", TextView.class);
        target.finishServiceType = Utils.findRequiredViewAsType(source, R.id.finish_service_type, "field 'finishServiceType'", TextView.class);
        target.finishServiceCode = Utils.findRequiredViewAsType(source, R.id.finish_service_code, "field 'finishServiceCode'", TextView.class);
        target.finishFailer = Utils.findRequiredViewAsType(source, R.id.finish_failer, "field 'finishFailer'", TextView.class);
        target.finishSpare = Utils.findRequiredViewAsType(source, R.id.finish_spare, "field 'finishSpare'", TextView.class);
        target.finishBind = Utils.findRequiredViewAsType(source, R.id.finish_bind, "field 'finishBind'", TextView.class);
        // The cast goes to the project's own ListViewForScrollView, so the layout has to declare
        // that class for R.id.finish_list_documentary, not a plain ListView.
        target.finishListDocumentary = Utils.findRequiredViewAsType(source, R.id.finish_list_documentary, "field 'finishListDocumentary'", ListViewForScrollView.class);
        target.finishSpareParts = Utils.findRequiredViewAsType(source, R.id.finish_spare_parts, "field 'finishSpareParts'", TextView.class);
        target.finishMaterial = Utils.findRequiredViewAsType(source, R.id.finish_material, "field 'finishMaterial'", TextView.class);
        target.finishIncrement = Utils.findRequiredViewAsType(source, R.id.finish_increment, "field 'finishIncrement'", TextView.class);
        target.finishTraffic = Utils.findRequiredViewAsType(source, R.id.finish_traffic, "field 'finishTraffic'", TextView.class);
        target.finishReceivable = Utils.findRequiredViewAsType(source, R.id.finish_receivable, "field 'finishReceivable'", TextView.class);
        target.finishReceipts = Utils.findRequiredViewAsType(source, R.id.finish_receipts, "field 'finishReceipts'", TextView.class);
        target.finishEvaluate = Utils.findRequiredViewAsType(source, R.id.finish_evaluate, "field 'finishEvaluate'", TextView.class);
        target.finishResult = Utils.findRequiredViewAsType(source, R.id.finish_result, "field 'finishResult'", TextView.class);
        target.finishEvaluateContent = Utils.findRequiredViewAsType(source, R.id.finish_evaluate_content, "field 'finishEvaluateContent'", TextView.class);
        target.finishEvaluateChannel = Utils.findRequiredViewAsType(source, R.id.finish_evaluate_channel, "field 'finishEvaluateChannel'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
        // The tab strip and the pager are bound separately; this class does not link them, so any
        // connection between the two has to be made in the activity.
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.viewPagerWorkdetail = Utils.findRequiredViewAsType(source, R.id.view_pager_workdetail, "field 'viewPagerWorkdetail'", ViewPager.class);
        target.finishLayout = Utils.findRequiredViewAsType(source, R.id.finish_layout, "field 'finishLayout'", ScrollView.class);
        // Same custom list type as finish_list_documentary, cast for R.id.finish_list_material.
        target.finishListMaterial = Utils.findRequiredViewAsType(source, R.id.finish_list_material, "field 'finishListMaterial'", ListViewForScrollView.class);
        // The three image slots come in pairs: image_view1 with del1, image_view2 with del2, and
        // image_view3 with del3. All six route to the same onViewClicked, which must use the id to
        // know which slot was picked or cleared.
        view = Utils.findRequiredView(source, R.id.image_view1, "field 'imageViewOne' and method 'onViewClicked'");
        target.imageViewOne = Utils.castView(view, R.id.image_view1, "field 'imageViewOne'", ImageView.class);
        imageViewOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // del1 is bound as an ImageView and gets its own handler, separate from image_view1's.
        view = Utils.findRequiredView(source, R.id.del1, "field 'delOne' and method 'onViewClicked'");
        target.delOne = Utils.castView(view, R.id.del1, "field 'delOne'", ImageView.class);
        delOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_view2, "field 'imageViewTwo' and method 'onViewClicked'");
        target.imageViewTwo = Utils.castView(view, R.id.image_view2, "field 'imageViewTwo'", ImageView.class);
        imageViewTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.del2, "field 'delTwo' and method 'onViewClicked'");
        target.delTwo = Utils.castView(view, R.id.del2, "field 'delTwo'", ImageView.class);
        delTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Third and last image slot. Its delete view del3 follows the same pattern as the first
        // two.
        view = Utils.findRequiredView(source, R.id.image_view3, "field 'imageViewThree' and method 'onViewClicked'");
        target.imageViewThree = Utils.castView(view, R.id.image_view3, "field 'imageViewThree'", ImageView.class);
        imageViewThreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.del3, "field 'delThree' and method 'onViewClicked'");
        target.delThree = Utils.castView(view, R.id.del3, "field 'delThree'", ImageView.class);
        delThreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // imgLine is a container with no handler, bound right after the six slot views.
        target.imgLine = Utils.findRequiredViewAsType(source, R.id.img_line, "field 'imgLine'", LinearLayout.class);
        // btn_submit and parallel_button below both use the shared handler, so onViewClicked
        // separates them only by id.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.parallel_button, "field 'parallelButton' and method 'onViewClicked'");
        target.parallelButton = Utils.castView(view, R.id.parallel_button, "field 'parallelButton'", Button.class);
        parallelButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The field name lineFinish differs from the id R.id.layout_finish. Renaming either side
        // needs the other kept in step, because the lookup goes by id, not by field name.
        target.lineFinish = Utils.findRequiredViewAsType(source, R.id.layout_finish, "field 'lineFinish'", LinearLayout.class);
        target.workImageLine = Utils.findRequiredViewAsType(source, R.id.work_image_line, "field 'workImageLine'", LinearLayout.class);
        target.finishSingleSettlement = Utils.findRequiredViewAsType(source, R.id.finish_single_settlement, "field 'finishSingleSettlement'", TextView.class);
        target.finishStationmasterPraise = Utils.findRequiredViewAsType(source, R.id.finish_stationmaster_praise, "field 'finishStationmasterPraise'", TextView.class);
        // finishStationLine, finishInnerMachine and finishInnerProduct are bound as LinearLayouts,
        // not TextViews, so the activity can only treat them as containers.
        target.finishStationLine = Utils.findRequiredViewAsType(source, R.id.finish_station_line, "field 'finishStationLine'", LinearLayout.class);
        target.finishInnerMachine = Utils.findRequiredViewAsType(source, R.id.finish_inner_machine, "field 'finishInnerMachine'", LinearLayout.class);
        target.finishInnerProduct = Utils.findRequiredViewAsType(source, R.id.finish_inner_product, "field 'finishInnerProduct'", LinearLayout.class);
        // This is the project's own KeyboardView from com.talvotec.widget, so the cast targets that
        // class.
        target.keyboard = Utils.findRequiredViewAsType(source, R.id.ky_keyboard, "field 'keyboard'", KeyboardView.class);
        // The keyboard and the layout that holds it are bound as two separate fields, so the
        // activity can show or hide the parent independently of the keyboard view itself.
        target.keyboardParent = Utils.findRequiredViewAsType(source, R.id.ky_keyboard_parent, "field 'keyboardParent'", LinearLayout.class);
        // Two RecyclerViews are bound, recycleview here and recycleviewFile at the end; this class
        // attaches no adapter or layout manager to either.
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        // R.id.image is cast into the activity's image field, while this binding keeps the same
        // view in its own field named imageView for unbind.
        view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onViewClicked'");
        target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
        imageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // workHorizon is a HorizontalScrollView with no handler.
        target.workHorizon = Utils.findRequiredViewAsType(source, R.id.work_horizon, "field 'workHorizon'", HorizontalScrollView.class);
        target.relUnnormal = Utils.findRequiredViewAsType(source, R.id.rel_unnormal, "field 'relUnnormal'", RelativeLayout.class);
        // Last lookup. If any lookup above throws, the constructor never returns, so no binding
        // exists to unbind. The activity is then left with only the fields set before the failure,
        // and handlers on the clickable views found so far.
        target.recycleviewFile = Utils.findRequiredViewAsType(source, R.id.recycleview_file, "field 'recycleviewFile'", RecyclerView.class);
    }

    /**
     * Reverses the constructor in two passes: first the activity's view fields are cleared, then
     * the saved clickable views lose their handlers and are dropped.
     */
    @Override
    @CallSuper
    public void unbind() {
        WorkOrderDetailActivity target = this.target;
        // A second call finds target already null and throws, so unbind cannot run twice on the
        // same binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before any other work, so a second call fails at the check above
        // instead of clearing handlers again.
        this.target = null;

        // Each field the constructor set on the activity is nulled, so the activity no longer
        // holds any view of this layout after unbind. Code in the activity that runs later must
        // expect these fields to be null.
        target.toolBarBack = null;
        target.savework = null;
        target.linearLayout = null;
        target.documentary = null;
        target.complete = null;
        target.signIn = null;
        target.amendTreaty = null;
        target.amendTreatyAn = null;
        target.llNormal = null;
        target.btnRef = null;
        target.llUnnormal = null;
        target.finishWorkNo = null;
        target.finishWorkState = null;
        target.finishConsumername = null;
        target.finsihTvVip = null;
        target.finishAddress = null;
        target.finishServeicType = null;
        target.finishServeicTime = null;
        target.finsihTvSource = null;
        target.finishComplain = null;
        target.finishTvKinds = null;
        target.finishTvDescribe = null;
        target.finishTvReflect = null;
        target.finishMachineOne = null;
        target.finishProductOne = null;
        target.finishMachineTwo = null;
        target.finishProductTwo = null;
        target.finishPurchaseTime = null;
        target.finishServiceType = null;
        target.finishServiceCode = null;
        target.finishFailer = null;
        target.finishSpare = null;
        target.finishBind = null;
        target.finishListDocumentary = null;
        target.finishSpareParts = null;
        target.finishMaterial = null;
        target.finishIncrement = null;
        target.finishTraffic = null;
        target.finishReceivable = null;
        target.finishReceipts = null;
        target.finishEvaluate = null;
        target.finishResult = null;
        target.finishEvaluateContent = null;
        target.finishEvaluateChannel = null;
        target.toolbar = null;
        target.tablayout = null;
        target.viewPagerWorkdetail = null;
        target.finishLayout = null;
        target.finishListMaterial = null;
        target.imageViewOne = null;
        target.delOne = null;
        target.imageViewTwo = null;
        target.delTwo = null;
        target.imageViewThree = null;
        target.delThree = null;
        target.imgLine = null;
        target.btnSubmit = null;
        target.parallelButton = null;
        target.lineFinish = null;
        target.workImageLine = null;
        target.finishSingleSettlement = null;
        target.finishStationmasterPraise = null;
        target.finishStationLine = null;
        target.finishInnerMachine = null;
        target.finishInnerProduct = null;
        // The keyboard fields are cleared like every other field; nothing here is called on the
        // keyboard view itself.
        target.keyboard = null;
        target.keyboardParent = null;
        target.recycleview = null;
        target.image = null;
        target.workHorizon = null;
        target.relUnnormal = null;
        // Last activity field; from here on only this object's saved clickable views remain.
        target.recycleviewFile = null;

        // Each handler is an anonymous class that captured target, so a view still carrying it
        // would keep the activity reachable. Clearing the handler, then the field, removes both
        // paths.
        saveworkView.setOnClickListener(null);
        saveworkView = null;
        documentaryView.setOnClickListener(null);
        documentaryView = null;
        completeView.setOnClickListener(null);
        completeView = null;
        signInView.setOnClickListener(null);
        signInView = null;
        amendTreatyView.setOnClickListener(null);
        amendTreatyView = null;
        amendTreatyAnView.setOnClickListener(null);
        amendTreatyAnView = null;
        btnRefView.setOnClickListener(null);
        btnRefView = null;
        // The image slot handlers and their delete handlers are cleared in the same pairwise order
        // they were attached.
        imageViewOneView.setOnClickListener(null);
        imageViewOneView = null;
        delOneView.setOnClickListener(null);
        delOneView = null;
        imageViewTwoView.setOnClickListener(null);
        imageViewTwoView = null;
        delTwoView.setOnClickListener(null);
        delTwoView = null;
        imageViewThreeView.setOnClickListener(null);
        imageViewThreeView = null;
        delThreeView.setOnClickListener(null);
        delThreeView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        parallelButtonView.setOnClickListener(null);
        parallelButtonView = null;
        // The R.id.image view is cleared last, matching its place among the clickable views in the
        // constructor. After this the binding holds no view and no activity.
        imageView.setOnClickListener(null);
        imageView = null;
    }
}
