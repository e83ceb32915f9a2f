/* Stand-in for the APICloud engine (com.uzmap.pkg.uzcore): the screen's size and density. Not the vendor's code. */
package com.uzmap.pkg.uzcore;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScreenInfo {

    private static ScreenInfo instance;

    private final DisplayMetrics metrics;
    public final int screenWidth;
    public final int screenHeight;
    /** How far a page is pulled before it refreshes, in pixels. */
    public final int refreshThreshold;

    private ScreenInfo(DisplayMetrics metrics) {
        this.metrics = metrics;
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        refreshThreshold = dpToPx(60);
    }

    public static synchronized ScreenInfo get() {
        if (instance == null) {
            instance = new ScreenInfo(Resources.getSystem().getDisplayMetrics());
        }
        return instance;
    }

    public int dpToPx(int dp) {
        return Math.round(dp * metrics.density);
    }

    public int spToPx(int sp) {
        return Math.round(sp * metrics.scaledDensity);
    }
}
