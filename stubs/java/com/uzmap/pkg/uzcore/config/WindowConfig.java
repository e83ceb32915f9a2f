/* Stand-in for the APICloud engine (com.uzmap.pkg.uzcore.config): a page window's settings, the fallbacks for its frames. Not the vendor's code. */
package com.uzmap.pkg.uzcore.config;

import android.graphics.Rect;
import android.util.DisplayMetrics;

public class WindowConfig {

    public final DisplayMetrics metrics;
    public boolean httpsEnable = false;
    public boolean hScrollBarEnabled = false;
    public boolean vScrollBarEnabled = true;
    public String type = "";
    public boolean bounces = false;

    public WindowConfig(DisplayMetrics metrics) {
        this.metrics = metrics;
    }

    public int getWidth() {
        return metrics.widthPixels;
    }

    public int getHeight() {
        return metrics.heightPixels;
    }

    /** The whole window. */
    public Rect getDefaultRect() {
        return new Rect(0, 0, getWidth(), getHeight());
    }
}
