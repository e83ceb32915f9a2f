/* Stand-in for the AMap navigation SDK (com.amap.api.navi.view): the traffic bar along the route; drawn as a plain bar. Not the vendor's code. */
package com.amap.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TrafficProgressBar extends View {

    public TrafficProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
