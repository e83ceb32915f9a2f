/*
 * Connects the views of a WorkAirDetailActivity layout to that activity's fields, and later
 * disconnects them. The constructor looks up each required view under a root view by id, checks
 * its type and stores it in the matching target field. For sixteen of those views it also keeps
 * the view in a private field and attaches a DebouncingOnClickListener that forwards every click
 * to target.onViewClicked(v). unbind() reverses both steps: it nulls the target's fields, then
 * removes and drops the sixteen listeners. Both run on the UI thread, and each instance can be
 * unbound only once.
 */
package com.talvotec.module.service;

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

/**
 * Implements Unbinder so the owning activity can call unbind() when its views should no longer be
 * used. Every field bound in the constructor is cleared again in unbind(), so a field added to one
 * method must also be added to the other.
 */
public class WorkAirDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(). A null value here means the bindings are already cleared,
   * and unbind() checks for exactly that.
   */
  private WorkAirDetailActivity target;

  /**
   * Each of the sixteen view* fields holds one view that got a click listener in the constructor.
   * They exist only so unbind() can detach those listeners. They are set once, in the same order
   * as the listeners are attached, and nulled in unbind().
   */
  private View view2131231620;

  private View view2131230953;

  private View view2131230901;

  private View view2131231678;

  private View view2131230771;

  private View view2131230772;

  private View view2131230836;

  private View view2131231155;

  private View view2131230935;

  private View view2131231156;

  private View view2131230936;

  private View view2131231157;

  private View view2131230937;

  private View view2131230842;

  private View view2131231508;

  private View view2131231140;

  /**
   * Convenience form for an activity whose content view is already set. It binds against the whole
   * window.
   */
  @UiThread
  public WorkAirDetailActivity_ViewBinding(WorkAirDetailActivity target) {
    // The decor view is the window's top view, so every id lookup below searches the full window
    // hierarchy. If setContentView has not run yet, the required lookups find nothing and the
    // constructor throws before any listener is attached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkAirDetailActivity_ViewBinding(final WorkAirDetailActivity target, View source) {
    this.target = target;

    // Scratch variable reused for every view that gets a click listener. The untyped View is kept
    // because it is stored in a view* field and receives the listener.
    View view;
    // findRequiredViewAsType fails with an exception when the id is absent or the view is not an
    // ImageView. The quoted field description only shapes that error message.
    target.toolBarBack = Utils.findRequiredViewAsType(source, R.id.pageback, "field 'toolBarBack'", ImageView.class);
    // Lookup and cast are split for clickable views. The plain View goes to the private field and
    // gets the listener, while the cast Button or TextView goes to the target.
    view = Utils.findRequiredView(source, R.id.savework, "field 'savework' and method 'onViewClicked'");
    target.savework = Utils.castView(view, R.id.savework, "field 'savework'", TextView.class);
    view2131231620 = view;
    // The debouncing listener ignores a click that arrives before a previously accepted click has
    // been reset on the main thread, which filters rapid double taps. All sixteen listeners call
    // the same target method, so onViewClicked has to tell the views apart by v itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is the final constructor parameter captured by this anonymous class. The listener
        // therefore keeps the activity reachable from the view until unbind() removes it.
        target.onViewClicked(v);
      }
    });
    // Plain field bindings like this one get no listener and no view* field, so unbind() only has
    // to null them on the target.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.documentary, "field 'documentary' and method 'onViewClicked'");
    target.documentary = Utils.castView(view, R.id.documentary, "field 'documentary'", Button.class);
    view2131230953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.complete, "field 'complete' and method 'onViewClicked'");
    target.complete = Utils.castView(view, R.id.complete, "field 'complete'", Button.class);
    view2131230901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field name signIn differs from the id sign_in. Only the id decides which view is found,
    // and the name appears only in error messages.
    view = Utils.findRequiredView(source, R.id.sign_in, "field 'signIn' and method 'onViewClicked'");
    target.signIn = Utils.castView(view, R.id.sign_in, "field 'signIn'", Button.class);
    view2131231678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.amend_treaty, "field 'amendTreaty' and method 'onViewClicked'");
    target.amendTreaty = Utils.castView(view, R.id.amend_treaty, "field 'amendTreaty'", Button.class);
    view2131230771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.amend_treaty_an, "field 'amendTreatyAn' and method 'onViewClicked'");
    target.amendTreatyAn = Utils.castView(view, R.id.amend_treaty_an, "field 'amendTreatyAn'", Button.class);
    view2131230772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llNormal and llUnnormal are looked up separately. Both must exist in the layout even if the
    // activity shows only one of them at a time.
    target.llNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'llNormal'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_ref, "field 'btnRef' and method 'onViewClicked'");
    target.btnRef = Utils.castView(view, R.id.btn_ref, "field 'btnRef'", Button.class);
    view2131230836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llUnnormal = Utils.findRequiredViewAsType(source, R.id.ll_unnormal, "field 'llUnnormal'", LinearLayout.class);
    // This long run of finish_* TextViews is bound in layout order with identical checks. Any one
    // that is missing or not a TextView makes the whole constructor throw, and every binding after
    // it stays unset.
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
    // The type check here is against the custom ListViewForScrollView, so a plain ListView with
    // this id would fail the cast check.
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
    // toolbar is a RelativeLayout rather than a toolbar widget, and the cast check enforces
    // exactly that type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPagerWorkdetail = Utils.findRequiredViewAsType(source, R.id.view_pager_workdetail, "field 'viewPagerWorkdetail'", ViewPager.class);
    target.finishLayout = Utils.findRequiredViewAsType(source, R.id.finish_layout, "field 'finishLayout'", ScrollView.class);
    target.finishListMaterial = Utils.findRequiredViewAsType(source, R.id.finish_list_material, "field 'finishListMaterial'", ListViewForScrollView.class);
    // The three image_view/del pairs (1–3) are bound alike. Each view in a pair gets its own
    // listener and its own view* field, which adds six of the sixteen tracked views.
    view = Utils.findRequiredView(source, R.id.image_view1, "field 'imageViewOne' and method 'onViewClicked'");
    target.imageViewOne = Utils.castView(view, R.id.image_view1, "field 'imageViewOne'", ImageView.class);
    view2131231155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.del1, "field 'delOne' and method 'onViewClicked'");
    target.delOne = Utils.castView(view, R.id.del1, "field 'delOne'", ImageView.class);
    view2131230935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_view2, "field 'imageViewTwo' and method 'onViewClicked'");
    target.imageViewTwo = Utils.castView(view, R.id.image_view2, "field 'imageViewTwo'", ImageView.class);
    view2131231156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.del2, "field 'delTwo' and method 'onViewClicked'");
    target.delTwo = Utils.castView(view, R.id.del2, "field 'delTwo'", ImageView.class);
    view2131230936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_view3, "field 'imageViewThree' and method 'onViewClicked'");
    target.imageViewThree = Utils.castView(view, R.id.image_view3, "field 'imageViewThree'", ImageView.class);
    view2131231157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.del3, "field 'delThree' and method 'onViewClicked'");
    target.delThree = Utils.castView(view, R.id.del3, "field 'delThree'", ImageView.class);
    view2131230937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // imgLine is a LinearLayout, presumably the container of the three image/delete pairs above.
    // Only its type, not its contents, is checked here.
    target.imgLine = Utils.findRequiredViewAsType(source, R.id.img_line, "field 'imgLine'", LinearLayout.class);
    // btnSubmit follows the same pattern as the other buttons. A tap reaches onViewClicked only
    // once the debounce has reset.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131230842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.finishSingleSettlement = Utils.findRequiredViewAsType(source, R.id.finish_single_settlement, "field 'finishSingleSettlement'", TextView.class);
    target.finishStationmasterPraise = Utils.findRequiredViewAsType(source, R.id.finish_stationmaster_praise, "field 'finishStationmasterPraise'", TextView.class);
    target.finishStationLine = Utils.findRequiredViewAsType(source, R.id.finish_station_line, "field 'finishStationLine'", LinearLayout.class);
    target.finishInnerMachine = Utils.findRequiredViewAsType(source, R.id.finish_inner_machine, "field 'finishInnerMachine'", LinearLayout.class);
    target.finishInnerProduct = Utils.findRequiredViewAsType(source, R.id.finish_inner_product, "field 'finishInnerProduct'", LinearLayout.class);
    // parallelButton is the fifteenth of the sixteen clickable views bound in this constructor.
    view = Utils.findRequiredView(source, R.id.parallel_button, "field 'parallelButton' and method 'onViewClicked'");
    target.parallelButton = Utils.castView(view, R.id.parallel_button, "field 'parallelButton'", Button.class);
    view2131231508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field receives the custom KeyboardView found under ky_keyboard. keyboardParent below is
    // bound separately as a LinearLayout, so the code does not rely on the keyboard's parent being
    // that layout.
    target.keyboard = Utils.findRequiredViewAsType(source, R.id.ky_keyboard, "field 'keyboard'", KeyboardView.class);
    target.keyboardParent = Utils.findRequiredViewAsType(source, R.id.ky_keyboard_parent, "field 'keyboardParent'", LinearLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    // The id is simply image. Its click goes to the same onViewClicked as every other tracked
    // view, and it is the last of the sixteen.
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onViewClicked'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
    view2131231140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last two bindings have no listeners. Once they succeed, every target field named in
    // unbind() has been assigned.
    target.workHorizon = Utils.findRequiredViewAsType(source, R.id.work_horizon, "field 'workHorizon'", HorizontalScrollView.class);
    target.relUnnormal = Utils.findRequiredViewAsType(source, R.id.rel_unnormal, "field 'relUnnormal'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first so the field can be cleared before the per-view work.
    // A second call then sees null and fails at the guard.
    WorkAirDetailActivity target = this.target;
    // A repeated unbind() call throws instead of silently succeeding. For example, calling
    // unbind() twice gives this IllegalStateException on the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference here marks this binding as spent, whatever happens in the steps that
    // follow.
    this.target = null;

    // Nulling every bound field removes the activity's references to the views. Any later access
    // to, say, target.savework sees null rather than a view from a dismantled layout.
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
    // The list views are only dereferenced here, and their adapters are left untouched. Whatever
    // the activity attached to them stays attached to the views themselves.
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
    target.finishSingleSettlement = null;
    target.finishStationmasterPraise = null;
    target.finishStationLine = null;
    target.finishInnerMachine = null;
    target.finishInnerProduct = null;
    target.parallelButton = null;
    // The keyboard field is cleared like the others, and no listener on the KeyboardView itself is
    // touched.
    target.keyboard = null;
    target.keyboardParent = null;
    target.recycleview = null;
    target.image = null;
    target.workHorizon = null;
    target.relUnnormal = null;

    // Listeners are detached in the same order they were attached. Each one holds the captured
    // activity, so removing it breaks the view-to-activity link that would otherwise outlive
    // unbinding.
    view2131231620.setOnClickListener(null);
    // Dropping the private view reference as well means this binding object no longer holds any
    // view once unbind() returns.
    view2131231620 = null;
    view2131230953.setOnClickListener(null);
    view2131230953 = null;
    view2131230901.setOnClickListener(null);
    view2131230901 = null;
    view2131231678.setOnClickListener(null);
    view2131231678 = null;
    view2131230771.setOnClickListener(null);
    view2131230771 = null;
    view2131230772.setOnClickListener(null);
    view2131230772 = null;
    view2131230836.setOnClickListener(null);
    view2131230836 = null;
    view2131231155.setOnClickListener(null);
    view2131231155 = null;
    view2131230935.setOnClickListener(null);
    view2131230935 = null;
    view2131231156.setOnClickListener(null);
    view2131231156 = null;
    view2131230936.setOnClickListener(null);
    view2131230936 = null;
    view2131231157.setOnClickListener(null);
    view2131231157 = null;
    view2131230937.setOnClickListener(null);
    view2131230937 = null;
    view2131230842.setOnClickListener(null);
    view2131230842 = null;
    view2131231508.setOnClickListener(null);
    view2131231508 = null;
    // This last pair handles the image view. After it, both the target fields and all sixteen
    // tracked views are cleared.
    view2131231140.setOnClickListener(null);
    view2131231140 = null;
  }
}
