/*
 * Looks up the profile screen's views in a given root and stores 35 of them in fields of the
 * MyActivity. It makes 28 views clickable, three of them with no field, and each calls the
 * activity's onViewClicked with the tapped view. Every clickable view is also held here so
 * unbind() can detach its listener. Lookups run in the order written, and a missing or wrongly
 * typed view throws, leaving the fields bound so far set and the rest null. unbind() may run once:
 * it nulls the activity's fields and removes the listeners, and a second call throws.
 */
package com.talvotec.module.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotec.R;
import com.talvotec.widget.StarView;

/**
 * Binds the profile screen of a MyActivity and routes the clicks of its entries, the head, the star
 * view and the logout button to onViewClicked, which tells them apart by id. unbind() undoes both.
 */
public class MyActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(), which sets it to null; that null is how a repeated
   * unbind() is detected.
   */
  private MyActivity target;

  /**
   * There is one holder per clickable view. They exist only so unbind() can reach each view to
   * clear its listener, including views that have no field in the activity.
   */
  private View viewIvMyHead;
  private View viewLlMyInfo;
  private View viewLlMyCertification;
  private View viewLlMyPwd;
  private View viewLlMyPhone;
  private View viewLlMyPushSet;
  private View viewTvVersion;
  private View viewLlMyOrder;
  private View viewLlMyAccount;
  private View viewLlMyShortPay;
  private View viewLlMySign;
  private View viewBtnMyLogout;
  private View viewLlMySelfEntry;
  private View viewLlMyCourse;
  private View viewLlMyTrain;
  private View viewLlMyEvaluate;
  private View viewLlTestCenter;
  private View viewStarView;
  private View viewRlMyHead;
  private View viewLlMyLeave;
  private View viewLlMyResignation;
  private View viewLlMyTipOff;
  private View viewRefreshData;
  private View viewLlMyElectronic;
  private View viewImgElectronic;
  private View viewLlMyVideoList;
  private View viewLlMyPhotoList;
  private View viewLlMyFeeback;

  @UiThread
  public MyActivity_ViewBinding(MyActivity target) {
    // Must run on the main thread. It searches the window's decor view, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below captures it. The listeners therefore
   * keep the activity reachable until unbind() removes them.
   */
  @UiThread
  public MyActivity_ViewBinding(final MyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this field and method if the id is
    // absent. castView does likewise if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_my_head, "field 'ivMyHead' and method 'onViewClicked'");
    target.ivMyHead = Utils.castView(view, R.id.iv_my_head, "field 'ivMyHead'", ImageView.class);
    viewIvMyHead = view;
    // All DebouncingOnClickListener instances share one enabled flag, reset on the main thread's
    // next pass. So two quick taps, even on different entries, produce a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls this same method with itself as the argument, so
        // onViewClicked must branch on the view's id.
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one step and get no listener.
    target.tvMyName = Utils.findRequiredViewAsType(source, R.id.tv_my_name, "field 'tvMyName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_info, "field 'llMyInfo' and method 'onViewClicked'");
    target.llMyInfo = Utils.castView(view, R.id.ll_my_info, "field 'llMyInfo'", LinearLayout.class);
    viewLlMyInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each entry below repeats one pattern: find the view, cast it to the field's type, keep it in
    // its holder, then attach a debouncing listener.
    view = Utils.findRequiredView(source, R.id.ll_my_certification, "field 'llMyCertification' and method 'onViewClicked'");
    target.llMyCertification = Utils.castView(view, R.id.ll_my_certification, "field 'llMyCertification'", LinearLayout.class);
    viewLlMyCertification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_pwd, "field 'llMyPwd' and method 'onViewClicked'");
    target.llMyPwd = Utils.castView(view, R.id.ll_my_pwd, "field 'llMyPwd'", LinearLayout.class);
    viewLlMyPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_phone, "field 'llMyPhone' and method 'onViewClicked'");
    target.llMyPhone = Utils.castView(view, R.id.ll_my_phone, "field 'llMyPhone'", LinearLayout.class);
    viewLlMyPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Entries differ only in id, field and holder. Adding one needs a holder field, this block,
    // and matching lines in unbind().
    view = Utils.findRequiredView(source, R.id.ll_my_push_set, "field 'llMyPushSet' and method 'onViewClicked'");
    target.llMyPushSet = Utils.castView(view, R.id.ll_my_push_set, "field 'llMyPushSet'", LinearLayout.class);
    viewLlMyPushSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvEmployee and tvQucik are display-only. The description strings repeat the field names as
    // written, so any error reports them that way.
    target.tvEmployee = Utils.findRequiredViewAsType(source, R.id.tv_employee, "field 'tvEmployee'", TextView.class);
    target.tvQucik = Utils.findRequiredViewAsType(source, R.id.tv_qucik, "field 'tvQucik'", TextView.class);
    // The version text is both shown and clickable, so it needs both the activity field and a
    // holder here.
    view = Utils.findRequiredView(source, R.id.tv_version, "field 'tvVersion' and method 'onViewClicked'");
    target.tvVersion = Utils.castView(view, R.id.tv_version, "field 'tvVersion'", TextView.class);
    viewTvVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_order, "field 'llMyOrder' and method 'onViewClicked'");
    target.llMyOrder = Utils.castView(view, R.id.ll_my_order, "field 'llMyOrder'", LinearLayout.class);
    viewLlMyOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_account, "field 'llMyAccount' and method 'onViewClicked'");
    target.llMyAccount = Utils.castView(view, R.id.ll_my_account, "field 'llMyAccount'", LinearLayout.class);
    viewLlMyAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_short_pay, "field 'llMyShortPay' and method 'onViewClicked'");
    target.llMyShortPay = Utils.castView(view, R.id.ll_my_short_pay, "field 'llMyShortPay'", LinearLayout.class);
    viewLlMyShortPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_sign, "field 'llMySign' and method 'onViewClicked'");
    target.llMySign = Utils.castView(view, R.id.ll_my_sign, "field 'llMySign'", LinearLayout.class);
    viewLlMySign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cast to Button, so the layout must declare a Button or a subclass at btn_my_logout.
    view = Utils.findRequiredView(source, R.id.btn_my_logout, "field 'btnMyLogout' and method 'onViewClicked'");
    target.btnMyLogout = Utils.castView(view, R.id.btn_my_logout, "field 'btnMyLogout'", Button.class);
    viewBtnMyLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_self_entry, "field 'llMySelfEntry' and method 'onViewClicked'");
    target.llMySelfEntry = Utils.castView(view, R.id.ll_my_self_entry, "field 'llMySelfEntry'", LinearLayout.class);
    viewLlMySelfEntry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvTime and imageCard are display-only. If either lookup fails, every field bound above is
    // already set on the activity.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.imageCard = Utils.findRequiredViewAsType(source, R.id.image_card, "field 'imageCard'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_course, "field 'llMyCourse' and method 'onViewClicked'");
    target.llMyCourse = Utils.castView(view, R.id.ll_my_course, "field 'llMyCourse'", LinearLayout.class);
    viewLlMyCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_train, "field 'llMyTrain' and method 'onViewClicked'");
    target.llMyTrain = Utils.castView(view, R.id.ll_my_train, "field 'llMyTrain'", LinearLayout.class);
    viewLlMyTrain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_evaluate, "field 'llMyEvaluate' and method 'onViewClicked'");
    target.llMyEvaluate = Utils.castView(view, R.id.ll_my_evaluate, "field 'llMyEvaluate'", LinearLayout.class);
    viewLlMyEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_test_center, "field 'llTestCenter' and method 'onViewClicked'");
    target.llTestCenter = Utils.castView(view, R.id.ll_test_center, "field 'llTestCenter'", LinearLayout.class);
    viewLlTestCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvNum and tvStation only show values and get no listener.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvStation = Utils.findRequiredViewAsType(source, R.id.tv_station, "field 'tvStation'", TextView.class);
    // The cast target is the app's own StarView widget, so the view at star_view must be that
    // class or a subclass.
    view = Utils.findRequiredView(source, R.id.star_view, "field 'starView' and method 'onViewClicked'");
    target.starView = Utils.castView(view, R.id.star_view, "field 'starView'", StarView.class);
    viewStarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_my_head and iv_my_head are both wired to onViewClicked, so a tap on either reaches it
    // with that view's own id.
    view = Utils.findRequiredView(source, R.id.rl_my_head, "field 'rlMyHead' and method 'onViewClicked'");
    target.rlMyHead = Utils.castView(view, R.id.rl_my_head, "field 'rlMyHead'", RelativeLayout.class);
    viewRlMyHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_leave, "field 'llMyLeave' and method 'onViewClicked'");
    target.llMyLeave = Utils.castView(view, R.id.ll_my_leave, "field 'llMyLeave'", LinearLayout.class);
    viewLlMyLeave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_resignation, "field 'llMyResignation' and method 'onViewClicked'");
    target.llMyResignation = Utils.castView(view, R.id.ll_my_resignation, "field 'llMyResignation'", LinearLayout.class);
    viewLlMyResignation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two layouts are looked up without listeners; the activity receives them only as
    // fields.
    target.lytTool = Utils.findRequiredViewAsType(source, R.id.lyt_tool, "field 'lytTool'", LinearLayout.class);
    target.lytPromote = Utils.findRequiredViewAsType(source, R.id.lyt_promote, "field 'lytPromote'", LinearLayout.class);
    // The field is named lytMyTipOff, while the id and holder follow ll_my_tip_off. Errors here
    // report the field name.
    view = Utils.findRequiredView(source, R.id.ll_my_tip_off, "field 'lytMyTipOff' and method 'onViewClicked'");
    target.lytMyTipOff = Utils.castView(view, R.id.ll_my_tip_off, "field 'lytMyTipOff'", LinearLayout.class);
    viewLlMyTipOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // refreshData is a clickable TextView, while refreshTime next to it is display-only.
    view = Utils.findRequiredView(source, R.id.refresh_data, "field 'refreshData' and method 'onViewClicked'");
    target.refreshData = Utils.castView(view, R.id.refresh_data, "field 'refreshData'", TextView.class);
    viewRefreshData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshTime = Utils.findRequiredViewAsType(source, R.id.refresh_time, "field 'refreshTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_electronic, "field 'llMyElectronic' and method 'onViewClicked'");
    target.llMyElectronic = Utils.castView(view, R.id.ll_my_electronic, "field 'llMyElectronic'", LinearLayout.class);
    viewLlMyElectronic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // imgElectronic and llMyElectronic both route to onViewClicked and are told apart only by id.
    view = Utils.findRequiredView(source, R.id.img_electronic, "field 'imgElectronic' and method 'onViewClicked'");
    target.imgElectronic = Utils.castView(view, R.id.img_electronic, "field 'imgElectronic'", ImageView.class);
    viewImgElectronic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for its click only: no activity field receives this view, so the holder is its only
    // reference here, and the description names just the method.
    view = Utils.findRequiredView(source, R.id.ll_my_video_list, "method 'onViewClicked'");
    viewLlMyVideoList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same click-only binding as the video list entry.
    view = Utils.findRequiredView(source, R.id.ll_my_photo_list, "method 'onViewClicked'");
    viewLlMyPhotoList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last click-only entry. Once this lookup succeeds, all 28 holders are non-null.
    view = Utils.findRequiredView(source, R.id.ll_my_feeback, "method 'onViewClicked'");
    viewLlMyFeeback = view;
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
    // The field is read into a local and nulled before any clearing, so a second call fails at the
    // check instead of clearing again.
    MyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 35 fields set in the constructor so the activity stops holding views. The three
    // click-only views have no field to clear.
    target.ivMyHead = null;
    target.tvMyName = null;
    target.llMyInfo = null;
    target.llMyCertification = null;
    target.llMyPwd = null;
    target.llMyPhone = null;
    target.llMyPushSet = null;
    target.tvEmployee = null;
    target.tvQucik = null;
    target.tvVersion = null;
    target.llMyOrder = null;
    target.llMyAccount = null;
    target.llMyShortPay = null;
    target.llMySign = null;
    target.btnMyLogout = null;
    target.llMySelfEntry = null;
    target.tvTime = null;
    target.imageCard = null;
    target.llMyCourse = null;
    target.llMyTrain = null;
    target.llMyEvaluate = null;
    target.llTestCenter = null;
    target.tvNum = null;
    target.tvStation = null;
    target.starView = null;
    target.rlMyHead = null;
    target.llMyLeave = null;
    target.llMyResignation = null;
    target.lytTool = null;
    target.lytPromote = null;
    target.lytMyTipOff = null;
    target.refreshData = null;
    target.refreshTime = null;
    target.llMyElectronic = null;
    target.imgElectronic = null;

    // Every holder is non-null here because the constructor throws before returning if any view is
    // missing, so no null check is needed.
    viewIvMyHead.setOnClickListener(null);
    // Removing the listener breaks the chain from view to listener to activity, and nulling the
    // holder drops this object's reference as well.
    viewIvMyHead = null;
    viewLlMyInfo.setOnClickListener(null);
    viewLlMyInfo = null;
    viewLlMyCertification.setOnClickListener(null);
    viewLlMyCertification = null;
    viewLlMyPwd.setOnClickListener(null);
    viewLlMyPwd = null;
    viewLlMyPhone.setOnClickListener(null);
    viewLlMyPhone = null;
    viewLlMyPushSet.setOnClickListener(null);
    viewLlMyPushSet = null;
    viewTvVersion.setOnClickListener(null);
    viewTvVersion = null;
    viewLlMyOrder.setOnClickListener(null);
    viewLlMyOrder = null;
    viewLlMyAccount.setOnClickListener(null);
    viewLlMyAccount = null;
    viewLlMyShortPay.setOnClickListener(null);
    viewLlMyShortPay = null;
    viewLlMySign.setOnClickListener(null);
    viewLlMySign = null;
    viewBtnMyLogout.setOnClickListener(null);
    viewBtnMyLogout = null;
    viewLlMySelfEntry.setOnClickListener(null);
    viewLlMySelfEntry = null;
    viewLlMyCourse.setOnClickListener(null);
    viewLlMyCourse = null;
    viewLlMyTrain.setOnClickListener(null);
    viewLlMyTrain = null;
    viewLlMyEvaluate.setOnClickListener(null);
    viewLlMyEvaluate = null;
    viewLlTestCenter.setOnClickListener(null);
    viewLlTestCenter = null;
    viewStarView.setOnClickListener(null);
    viewStarView = null;
    viewRlMyHead.setOnClickListener(null);
    viewRlMyHead = null;
    viewLlMyLeave.setOnClickListener(null);
    viewLlMyLeave = null;
    viewLlMyResignation.setOnClickListener(null);
    viewLlMyResignation = null;
    viewLlMyTipOff.setOnClickListener(null);
    viewLlMyTipOff = null;
    viewRefreshData.setOnClickListener(null);
    viewRefreshData = null;
    viewLlMyElectronic.setOnClickListener(null);
    viewLlMyElectronic = null;
    viewImgElectronic.setOnClickListener(null);
    viewImgElectronic = null;
    // The click-only views still carry listeners, which is why they have holders even without
    // activity fields.
    viewLlMyVideoList.setOnClickListener(null);
    viewLlMyVideoList = null;
    viewLlMyPhotoList.setOnClickListener(null);
    viewLlMyPhotoList = null;
    // After this last holder is cleared, the binding keeps no references and cannot be used again.
    viewLlMyFeeback.setOnClickListener(null);
    viewLlMyFeeback = null;
  }
}
