/* Stand-in for an internal class of the AMap navigation SDK (com.amap.api.col.navi): reports an error the navigation page caught. Not the vendor's code. */
package com.amap.api.col.navi;

import android.util.Log;

public class pf {

    public static void c(Throwable error, String className, String method) {
        Log.e(className, method, error);
    }
}
