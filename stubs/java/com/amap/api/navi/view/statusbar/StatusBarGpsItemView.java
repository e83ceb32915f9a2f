/* Stand-in for the AMap navigation SDK (com.amap.api.navi.view.statusbar): the GPS item of the status bar. Not the vendor's code. */
package com.amap.api.navi.view.statusbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

public class StatusBarGpsItemView extends TextView {

    public StatusBarGpsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPadding(16, 4, 16, 4);
        setText("GPS");
    }

    public void updateGpsStatus(boolean enabled) {
        setTextColor(enabled ? Color.parseColor("#2E7D32") : Color.parseColor("#9E9E9E"));
    }

    /** The item is shown only while a real (not simulated) navigation runs. */
    public void setmNavigationBool(boolean navigation) {
        setVisibility(navigation ? VISIBLE : GONE);
    }
}
