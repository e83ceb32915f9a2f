/* Stand-in for the AMap navigation SDK (com.amap.api.navi.view): the zoom in / zoom out pair. Not the vendor's code. */
package com.amap.api.navi.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ZoomButtonView extends LinearLayout {

    private final TextView zoomIn;
    private final TextView zoomOut;

    public ZoomButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        zoomIn = addButton(context, "+");
        zoomOut = addButton(context, "-");
    }

    private TextView addButton(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(22);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.parseColor("#333333"));
        button.setBackgroundColor(Color.WHITE);
        int size = (int) (44 * getResources().getDisplayMetrics().density);
        addView(button, new LayoutParams(size, size));
        return button;
    }

    TextView getZoomInButton() {
        return zoomIn;
    }

    TextView getZoomOutButton() {
        return zoomOut;
    }

    public void processNightMode(boolean night) {
        int text = night ? Color.parseColor("#ECEFF1") : Color.parseColor("#333333");
        int background = night ? Color.parseColor("#263238") : Color.WHITE;
        for (TextView button : new TextView[]{zoomIn, zoomOut}) {
            button.setTextColor(text);
            button.setBackgroundColor(background);
        }
    }
}
