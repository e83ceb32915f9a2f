package com.talvotec.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp to pixel conversion and the screen width.
 */
public class DisplayUtil {

    /**
     * dp in pixels for the context's display, rounded.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * dp in pixels for the device display, rounded.
     */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Width of the display in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
