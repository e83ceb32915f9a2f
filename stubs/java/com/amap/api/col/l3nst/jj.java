/* Stand-in for an internal class of the AMap navigation SDK (com.amap.api.col.l3nst): a navigation map view that places its own speed and lane views; the view core never builds it here. Not the vendor's code. */
package com.amap.api.col.l3nst;

import android.content.Context;

import com.amap.api.navi.view.AbstractNaviView;

public class jj extends AbstractNaviView {

    public jj(Context context) {
        super(context);
    }
}
