/* Stand-in for the AMap navigation SDK (com.amap.api.navi.view.nightmode): an image control that switches between a day and a night look. Not the vendor's code. */
package com.amap.api.navi.view.nightmode;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

public class NightModeImageView extends ImageView {

    private boolean night;
    private int dayImage;
    private int nightImage;

    public NightModeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void processNightMode(boolean night) {
        this.night = night;
        if (dayImage != 0) {
            setImageResource(night ? nightImage : dayImage);
        }
        if (night) {
            setColorFilter(Color.parseColor("#B0BEC5"), PorterDuff.Mode.MULTIPLY);
        } else {
            clearColorFilter();
        }
    }

    public void setDayNightModeImageResource(int dayImage, int nightImage) {
        this.dayImage = dayImage;
        this.nightImage = nightImage;
        setImageResource(night ? nightImage : dayImage);
    }
}
