/* Stand-in for the AMap navigation SDK (com.amap.api.navi.view): the button that shows or hides the traffic layer. Not the vendor's code. */
package com.amap.api.navi.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.amap.api.navi.view.nightmode.NightModeImageView;

public class TrafficButtonView extends NightModeImageView {

    public TrafficButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A caller's picture replaces the placeholder; without one the placeholder stays. */
    public void reDrawBackground(Bitmap normal, Bitmap pressed) {
        if (normal != null) {
            setImageBitmap(normal);
        }
    }

    public void recycleResource() {
        setImageDrawable(null);
    }
}
