/* Stand-in for the AMap navigation SDK (com.amap.api.navi.view): the guidance panel: distance and time left, and the GPS state. Not the vendor's code. */
package com.amap.api.navi.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.navi.model.NaviInfo;

import java.util.Locale;

public class NaviInfoLayout_P extends LinearLayout {

    private final TextView guideText;
    private final TextView secondActionText;
    private final TextView gpsText;

    public NaviInfoLayout_P(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        guideText = addText(context, 20);
        secondActionText = addText(context, 14);
        secondActionText.setText("随后直行");
        secondActionText.setVisibility(GONE);
        gpsText = addText(context, 12);
        gpsText.setText("GPS");
    }

    TextView addText(Context context, int sizeSp) {
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setTextSize(sizeSp);
        text.setPadding(16, 4, 16, 4);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return text;
    }

    public void setSecondActionVisible(boolean visible) {
        secondActionText.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setGPSViewVisible(boolean visible) {
        gpsText.setVisibility(visible ? VISIBLE : GONE);
    }

    /** False shrinks the guidance line to fit the narrow panel. */
    public void expandNaviInfo(boolean expand) {
        guideText.setTextSize(expand ? 20 : 15);
    }

    public void updateNaviInfo(NaviInfo info) {
        guideText.setText(String.format(Locale.CHINA, "剩余 %s  %d分钟", distanceText(info.getPathRetainDistance()),
                (info.getPathRetainTime() + 59) / 60));
    }

    public void updateGpsStatus(boolean weak) {
        gpsText.setText(weak ? "GPS信号弱" : "GPS");
        gpsText.setTextColor(weak ? Color.parseColor("#FFB74D") : Color.WHITE);
    }

    private static String distanceText(int metres) {
        return metres < 1000 ? metres + "米" : String.format(Locale.CHINA, "%.1f公里", metres / 1000f);
    }
}
