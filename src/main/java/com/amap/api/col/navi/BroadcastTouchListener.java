/*
 * Touch handler for the full-screen top layer that is shown while the broadcast button group is
 * open. A touch whose raw screen point falls outside the group's on-screen bounds closes the group
 * through the controller and consumes the event. A touch inside is not consumed, so the group's
 * own buttons can take it.
 */
package com.amap.api.col.navi;

import android.view.MotionEvent;
import android.view.View;

final class BroadcastTouchListener implements View.OnTouchListener
{
    final NaviViewController controller;

    BroadcastTouchListener(NaviViewController controller)
    {
        this.controller = controller;
    }

    public final boolean onTouch(View view, MotionEvent event)
    {
        // Starts true, so if the controller has no group view yet, any touch hides the broadcast
        // buttons.
        boolean isOutside = true;
        if (this.controller.broadcastButtonGroup != null)
        {
            int[] location = new int[2];
            this.controller.broadcastButtonGroup.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int right = left + this.controller.broadcastButtonGroup.getMeasuredWidth();
            int bottom = top + this.controller.broadcastButtonGroup.getMeasuredHeight();
            int x = (int)event.getRawX();
            int y = (int)event.getRawY();
            boolean isInsideVertically = (y >= top) && (y <= bottom);
            // Edges count as inside: with the group at left 100 and measured width 200, x = 300 is
            // inside and x = 301 is outside.
            isOutside = (!isInsideVertically) || (x < left) || (x > right);
        }
        if (isOutside)
        {
            this.controller.hideBroadcastButtons();
            return true;
        }
        return false;
    }
}
