/* Stand-in for the AMap navigation SDK (com.amap.api.navi.view): the lane picture; the simulated route has no lanes to show. Not the vendor's code. */
package com.amap.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class DriveWayView extends ImageView {

    public DriveWayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
