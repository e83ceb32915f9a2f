/* Stand-in for the AMap navigation SDK (com.amap.api.navi.view.statusbar): the voice item of the status bar. Not the vendor's code. */
package com.amap.api.navi.view.statusbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.amap.api.navi.AmapRouteActivity;

public class StatusBarVolumeItemView extends TextView {

    public StatusBarVolumeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPadding(16, 4, 16, 4);
        setTextColor(Color.parseColor("#333333"));
    }

    public void updateMuteMode() {
        setText(AmapRouteActivity.isMuteMode ? "静音" : "播报");
    }
}
