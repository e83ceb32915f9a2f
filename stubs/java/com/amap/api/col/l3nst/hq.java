/* Stand-in for an internal class of the AMap navigation SDK (com.amap.api.col.l3nst): logs a user action of the navigation view. Not the vendor's code. */
package com.amap.api.col.l3nst;

import android.util.Log;

public class hq {

    public static void a(String tag, String action) {
        Log.d(tag, action);
    }
}
