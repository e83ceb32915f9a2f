/* Stand-in for the AMap navigation SDK (com.amap.api.navi.view): the button that switches to the route overview; checked while it shows. Not the vendor's code. */
package com.amap.api.navi.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.amap.api.navi.view.nightmode.NightModeImageView;

public class OverviewButtonView extends NightModeImageView {

    public OverviewButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChecked(boolean checked) {
        setSelected(checked);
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
