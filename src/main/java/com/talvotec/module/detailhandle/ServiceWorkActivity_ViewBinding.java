/*
 * Looks up the pager, the underline image and the three tab header layouts of a
 * ServiceWorkActivity and stores them in its fields, and unbind nulls them again. No listeners are
 * attached here; the activity registers its own in findById.
 */
package com.talvotec.module.detailhandle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotec.R;
import com.talvotec.widget.LazyViewPager;

public class ServiceWorkActivity_ViewBinding implements Unbinder {
    private ServiceWorkActivity target;

    /**
     * Searches the window's decor view, so setContentView must have run before binding.
     */
    @UiThread
    public ServiceWorkActivity_ViewBinding(ServiceWorkActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServiceWorkActivity_ViewBinding(ServiceWorkActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has another type.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field \'viewPager\'", LazyViewPager.class);
        target.mTabLineIv = Utils.findRequiredViewAsType(source, R.id.id_tab_line_iv, "field \'mTabLineIv\'", ImageView.class);
        target.idTabChatLl = Utils.findRequiredViewAsType(source, R.id.id_tab_chat_ll, "field \'idTabChatLl\'", LinearLayout.class);
        target.idTabFriendLl = Utils.findRequiredViewAsType(source, R.id.id_tab_friend_ll, "field \'idTabFriendLl\'", LinearLayout.class);
        target.idTabContactsLl = Utils.findRequiredViewAsType(source, R.id.id_tab_contacts_ll, "field \'idTabContactsLl\'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceWorkActivity target = this.target;
        // Calling unbind twice throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.mTabLineIv = null;
        target.idTabChatLl = null;
        target.idTabFriendLl = null;
        target.idTabContactsLl = null;
    }
}
