/* Stand-in for an internal class of the AMap navigation SDK (com.amap.api.col.navi): the saved route strategy. Not the vendor's code. */
package com.amap.api.col.navi;

import android.content.Context;

public class iu {

    static final String STRATEGY = "NAVI_STRATEGY";

    /** The saved strategy; 0, the default driving strategy, until one is saved. */
    public static int a(Context context) {
        return he.a(context, STRATEGY, 0);
    }
}
