/* Stand-in for an internal class of the AMap navigation SDK (com.amap.api.col.navi): sends usage statistics; here nothing is sent. Not the vendor's code. */
package com.amap.api.col.navi;

import android.content.Context;

public class qv {

    public static void a(qu record, Context context) {
    }
}
