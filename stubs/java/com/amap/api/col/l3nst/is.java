/* Stand-in for an internal class of the AMap navigation SDK (com.amap.api.col.l3nst): the navigation view's resource helper; it shares the page's (com.amap.api.col.navi.is). Not the vendor's code. */
package com.amap.api.col.l3nst;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

public class is {

    private static Resources resources;

    public static View a(Context context, int layoutId, ViewGroup root) {
        return com.amap.api.col.navi.is.a(context, layoutId, root);
    }

    public static Resources b(Context context) {
        if (resources == null) {
            resources = com.amap.api.col.navi.is.b(context);
        }
        return resources;
    }

    /** Releases the resources when the view is destroyed. */
    public static void b() {
        resources = null;
    }
}
