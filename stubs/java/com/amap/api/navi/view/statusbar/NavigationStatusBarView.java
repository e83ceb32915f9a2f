/* Stand-in for the AMap navigation SDK (com.amap.api.navi.view.statusbar): the navigation page's status bar with the GPS and voice items. Not the vendor's code. */
package com.amap.api.navi.view.statusbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class NavigationStatusBarView extends LinearLayout {

    private final StatusBarGpsItemView gpsView;
    private final StatusBarVolumeItemView volumeView;
    private final Drawable dayBackground;

    public NavigationStatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        dayBackground = getBackground();
        gpsView = new StatusBarGpsItemView(context, null);
        volumeView = new StatusBarVolumeItemView(context, null);
        addView(gpsView);
        addView(volumeView);
    }

    public void onCreate() {
        gpsView.updateGpsStatus(true);
        volumeView.updateMuteMode();
    }

    public void onDestroy() {
    }

    public StatusBarGpsItemView getGPSView() {
        return gpsView;
    }

    public StatusBarVolumeItemView getVolumeView() {
        return volumeView;
    }

    /** In landscape the items sit at the right of the bar. */
    public void layoutView(Context context, boolean landscape) {
        setGravity(landscape ? android.view.Gravity.END : android.view.Gravity.START);
    }

    public void processNightMode(boolean night) {
        if (night) {
            setBackgroundColor(Color.parseColor("#263238"));
        } else {
            setBackground(dayBackground);
        }
    }
}
