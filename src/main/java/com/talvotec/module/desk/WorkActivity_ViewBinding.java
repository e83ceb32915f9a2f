/*
 * Finds fifteen views in a view tree by resource id and stores each, checked against its expected
 * class, in a matching field of WorkActivity; unbind later sets every one of those fields back to
 * null. The one-argument constructor searches the activity's window, so it can only work after the
 * activity's layout has been set, and unbind is valid once per instance.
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

public class WorkActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs; a null here is how a repeated unbind is
   * detected.
   */
  private WorkActivity target;

  @UiThread
  public WorkActivity_ViewBinding(WorkActivity target) {
    // Uses the window's decor view as the search root, so the whole content layout is covered; the
    // two-argument constructor does the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkActivity_ViewBinding(WorkActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view found is not of the given
    // class, and the quoted text names the field in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", LazyViewPager.class);
    target.mTabLineIv = Utils.findRequiredViewAsType(source, R.id.id_tab_line_iv, "field 'mTabLineIv'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.notNetwork = Utils.findRequiredViewAsType(source, R.id.not_network, "field 'notNetwork'", LinearLayout.class);
    target.idTabChatLl = Utils.findRequiredViewAsType(source, R.id.id_tab_chat_ll, "field 'idTabChatLl'", LinearLayout.class);
    target.idTabFriendLl = Utils.findRequiredViewAsType(source, R.id.id_tab_friend_ll, "field 'idTabFriendLl'", LinearLayout.class);
    target.idTabContactsLl = Utils.findRequiredViewAsType(source, R.id.id_tab_contacts_ll, "field 'idTabContactsLl'", LinearLayout.class);
    target.editWorkQuery = Utils.findRequiredViewAsType(source, R.id.edit_work_query, "field 'editWorkQuery'", EditText.class);
    target.searchWorkBtn = Utils.findRequiredViewAsType(source, R.id.search_work_btn, "field 'searchWorkBtn'", ImageView.class);
    target.workRel = Utils.findRequiredViewAsType(source, R.id.work_rel, "field 'workRel'", RelativeLayout.class);
    target.idSwitchTabLl = Utils.findRequiredViewAsType(source, R.id.id_switch_tab_ll, "field 'idSwitchTabLl'", LinearLayout.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.headAdd = Utils.findRequiredViewAsType(source, R.id.head_add, "field 'headAdd'", ImageView.class);
    target.littlePoint = Utils.findRequiredViewAsType(source, R.id.little_point, "field 'littlePoint'", ImageView.class);
    target.idChatNum = Utils.findRequiredViewAsType(source, R.id.id_chat_num, "field 'idChatNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkActivity target = this.target;
    // A second call reaches this null check and fails instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views; code in the activity
    // that reads them afterwards gets null.
    target.viewPager = null;
    target.mTabLineIv = null;
    target.tvName = null;
    target.notNetwork = null;
    target.idTabChatLl = null;
    target.idTabFriendLl = null;
    target.idTabContactsLl = null;
    target.editWorkQuery = null;
    target.searchWorkBtn = null;
    target.workRel = null;
    target.idSwitchTabLl = null;
    target.tvDelete = null;
    target.headAdd = null;
    target.littlePoint = null;
    target.idChatNum = null;
  }
}
