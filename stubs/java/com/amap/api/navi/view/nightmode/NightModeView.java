/* Stand-in for the AMap navigation SDK (com.amap.api.navi.view.nightmode): a divider that turns dark at night. Not the vendor's code. */
package com.amap.api.navi.view.nightmode;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class NightModeView extends View {

    private final Drawable dayBackground;

    public NightModeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dayBackground = getBackground();
    }

    public void processNightMode(boolean night) {
        if (night) {
            setBackgroundColor(Color.parseColor("#455A64"));
        } else {
            setBackground(dayBackground);
        }
    }
}
