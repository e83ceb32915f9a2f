/* Stand-in for the AMap navigation SDK (com.amap.api.navi.view.nightmode): a text control that switches to light text at night. Not the vendor's code. */
package com.amap.api.navi.view.nightmode;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

public class NightModeTextView extends TextView {

    private final ColorStateList dayColors;

    public NightModeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dayColors = getTextColors();
    }

    public void processNightMode(boolean night) {
        if (night) {
            setTextColor(Color.parseColor("#ECEFF1"));
        } else {
            setTextColor(dayColors);
        }
    }
}
