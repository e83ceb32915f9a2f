/*
 * Runs when the settings popup closes. It ends the handler's repeating popup tick and restores the
 * window alpha that the controller lowered to 0.7 when opening the popup. It refreshes the
 * broadcast buttons from the saved mode. If the route strategy read back from iu.a differs from
 * the cached one, it caches it, recalculates the route and reports the change to the page
 * callback.
 */
package com.amap.api.col.navi;

import android.view.WindowManager;
import android.widget.PopupWindow;

import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.INaviInfoCallback;

final class PopupDismissListener implements PopupWindow.OnDismissListener
{
    final NaviViewController controller;
    final WindowManager.LayoutParams params;

    PopupDismissListener(NaviViewController controller, WindowManager.LayoutParams params)
    {
        this.controller = controller;
        this.params = params;
    }

    public final void onDismiss()
    {
        try
        {
            // Stops the one-second popup loop.
            this.controller.naviHandler.sendEmptyMessage(NaviViewController.POP_DISMISS_MSG);
            // This is the same params object the controller dimmed, so resetting it restores full
            // opacity.
            this.params.alpha = 1.0F;
            this.controller.naviActivity.getWindow().setAttributes(this.params);
            NaviViewController.refreshBroadcastState(this.controller);
            int strategy = iu.a(this.controller.naviActivity);
            // Closing without a strategy change triggers no recalculation.
            if (strategy == this.controller.routeStrategy)
            {
                return;
            }
            hq.a("composite", "strategy:".concat(String.valueOf(strategy)));
            // Cached before recalculating, so the next dismiss compares against the new strategy.
            this.controller.routeStrategy = strategy;
            NaviViewController.requestRecalculate(this.controller, strategy);
            INaviInfoCallback infoCallback = AmapNaviPage.getInstance().getCallback();
            if (infoCallback != null)
                infoCallback.onStrategyChanged(strategy);
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }
}
