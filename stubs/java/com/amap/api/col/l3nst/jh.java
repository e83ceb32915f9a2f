/* Stand-in for an internal class of the AMap navigation SDK (com.amap.api.col.l3nst): the standard navigation map view. Not the vendor's code. */
package com.amap.api.col.l3nst;

import android.content.Context;

import com.amap.api.navi.view.AbstractNaviView;

public class jh extends AbstractNaviView {

    public jh(Context context) {
        super(context);
    }
}
