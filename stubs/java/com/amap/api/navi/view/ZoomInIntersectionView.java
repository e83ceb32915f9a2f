/* Stand-in for the AMap navigation SDK (com.amap.api.navi.view): the enlarged crossing picture; the simulated route has no crossings. Not the vendor's code. */
package com.amap.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ZoomInIntersectionView extends ImageView {

    public ZoomInIntersectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void recycleResource() {
        setImageDrawable(null);
    }
}
