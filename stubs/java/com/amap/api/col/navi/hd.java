/* Stand-in for an internal class of the AMap navigation SDK (com.amap.api.col.navi): reads the engine's saved switches. Not the vendor's code. */
package com.amap.api.col.navi;

import android.content.Context;

public class hd {

    public static boolean b(Context context, String key, boolean defaultValue) {
        return he.a(context, key, defaultValue);
    }
}
