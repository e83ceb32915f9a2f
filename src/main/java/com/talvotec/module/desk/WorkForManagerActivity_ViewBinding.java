/*
 * Fills the fifteen @BindView fields of WorkForManagerActivity from a view tree, each checked
 * against its declared class, and clears them again in unbind. ButterKnife.bind in the activity's
 * onCreate locates this class by name for that activity. The one-argument constructor searches the
 * window's decor view, so it must run after setContentView, and unbind may be called only once per
 * instance.
 */
package com.talvotec.module.desk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotec.R;
import com.talvotec.widget.LazyViewPager;

public class WorkForManagerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state marks the bindings as already cleared.
   */
  private WorkForManagerActivity target;

  @UiThread
  public WorkForManagerActivity_ViewBinding(WorkForManagerActivity target) {
    // Uses the window's decor view as the search root, so it covers the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkForManagerActivity_ViewBinding(WorkForManagerActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, with the quoted text naming
    // the field; findById and init in the activity then use the views stored here.
    target.searchWorkBtn = Utils.findRequiredViewAsType(source, R.id.search_work_btn, "field 'searchWorkBtn'", ImageView.class);
    target.editWorkQuery = Utils.findRequiredViewAsType(source, R.id.edit_work_query, "field 'editWorkQuery'", EditText.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.workRel = Utils.findRequiredViewAsType(source, R.id.work_rel, "field 'workRel'", RelativeLayout.class);
    target.littlePoint = Utils.findRequiredViewAsType(source, R.id.little_point, "field 'littlePoint'", ImageView.class);
    target.idChatNum = Utils.findRequiredViewAsType(source, R.id.id_chat_num, "field 'idChatNum'", TextView.class);
    target.idChatTv = Utils.findRequiredViewAsType(source, R.id.id_chat_tv, "field 'idChatTv'", TextView.class);
    target.idTabChatLl = Utils.findRequiredViewAsType(source, R.id.id_tab_chat_ll, "field 'idTabChatLl'", LinearLayout.class);
    target.idFriendTv = Utils.findRequiredViewAsType(source, R.id.id_friend_tv, "field 'idFriendTv'", TextView.class);
    target.idTabFriendLl = Utils.findRequiredViewAsType(source, R.id.id_tab_friend_ll, "field 'idTabFriendLl'", LinearLayout.class);
    target.idContactsTv = Utils.findRequiredViewAsType(source, R.id.id_contacts_tv, "field 'idContactsTv'", TextView.class);
    target.idTabContactsLl = Utils.findRequiredViewAsType(source, R.id.id_tab_contacts_ll, "field 'idTabContactsLl'", LinearLayout.class);
    target.idSwitchTabLl = Utils.findRequiredViewAsType(source, R.id.id_switch_tab_ll, "field 'idSwitchTabLl'", LinearLayout.class);
    target.idTabLineIv = Utils.findRequiredViewAsType(source, R.id.id_tab_line_iv, "field 'idTabLineIv'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", LazyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkForManagerActivity target = this.target;
    // Calling unbind twice fails at this check rather than repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's hold on its views; code in the activity that reads
    // them later gets null.
    target.searchWorkBtn = null;
    target.editWorkQuery = null;
    target.tvDelete = null;
    target.workRel = null;
    target.littlePoint = null;
    target.idChatNum = null;
    target.idChatTv = null;
    target.idTabChatLl = null;
    target.idFriendTv = null;
    target.idTabFriendLl = null;
    target.idContactsTv = null;
    target.idTabContactsLl = null;
    target.idSwitchTabLl = null;
    target.idTabLineIv = null;
    target.viewPager = null;
  }
}
