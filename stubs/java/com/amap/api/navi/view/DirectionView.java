/* Stand-in for the AMap navigation SDK (com.amap.api.navi.view): the compass. Not the vendor's code. */
package com.amap.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class DirectionView extends ImageView {

    public DirectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void recycleResource() {
        setImageDrawable(null);
    }
}
