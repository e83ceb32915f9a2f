/* Stand-in for the AMap navigation SDK (com.amap.api.navi.view): the next turn's picture, by bitmap or by icon type (0: no turn). Not the vendor's code. */
package com.amap.api.navi.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class NextTurnTipView extends ImageView {

    public NextTurnTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    /** No turn art is bundled, so the icon type only sets the image level. */
    public void setIconType(int iconType) {
        setImageLevel(iconType);
    }

    public void recycleResource() {
        setImageDrawable(null);
    }
}
