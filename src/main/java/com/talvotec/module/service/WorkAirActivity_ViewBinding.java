/*
 * Binds the seven view fields of WorkAirActivity, looking each up by id under the given root, or
 * under the activity's decor view when only the activity is passed. unbind clears the same seven
 * fields. No listeners are installed here, since WorkAirActivity sets its own click listeners in
 * findById.
 */
package com.talvotec.module.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotec.R;
import com.talvotec.widget.LazyViewPager;

public class WorkAirActivity_ViewBinding implements Unbinder {
  private WorkAirActivity target;

  @UiThread
  public WorkAirActivity_ViewBinding(WorkAirActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkAirActivity_ViewBinding(WorkAirActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from the layout or the view has a
    // different type. A layout change that drops or retypes any of these views therefore fails at
    // bind time.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", LazyViewPager.class);
    target.mTabLineIv = Utils.findRequiredViewAsType(source, R.id.id_tab_line_iv, "field 'mTabLineIv'", ImageView.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.leftbar, "field 'leftBar'", LinearLayout.class);
    target.idTabChatLl = Utils.findRequiredViewAsType(source, R.id.id_tab_chat_ll, "field 'idTabChatLl'", LinearLayout.class);
    target.idTabFriendLl = Utils.findRequiredViewAsType(source, R.id.id_tab_friend_ll, "field 'idTabFriendLl'", LinearLayout.class);
    target.idTabContactsLl = Utils.findRequiredViewAsType(source, R.id.id_tab_contacts_ll, "field 'idTabContactsLl'", LinearLayout.class);
    target.airAdd = Utils.findRequiredViewAsType(source, R.id.air_add, "field 'airAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkAirActivity target = this.target;
    // A repeated unbind throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.mTabLineIv = null;
    target.leftBar = null;
    target.idTabChatLl = null;
    target.idTabFriendLl = null;
    target.idTabContactsLl = null;
    target.airAdd = null;
  }
}
