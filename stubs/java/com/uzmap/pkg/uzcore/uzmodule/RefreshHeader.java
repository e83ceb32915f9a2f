/* Stand-in for the APICloud engine (com.uzmap.pkg.uzcore.uzmodule): a frame's pull-to-refresh header, driven by its container. Not the vendor's code. */
package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;
import android.view.View;

public abstract class RefreshHeader {

    public boolean isDefault() {
        return false;
    }

    public abstract View onCreateView(Context context);

    public abstract int getRefreshingThreshold(Context context);

    /** 0 pull, 1 release. */
    public abstract void onStateChange(int state);

    public abstract void onForceRefresh();

    public abstract void onSetRefreshInfo(UZModuleContext info);

    public abstract void onDestroyView();

    public abstract void onRefresh();

    public abstract void onSetVisibility(int visibility);

    public abstract void onRelease();

    public abstract void onScrollY(int scrollY);

    public abstract int getViewHeight(Context context);
}
