/* Stand-in for an internal class of the AMap navigation SDK (com.amap.api.col.navi): checks a permission of the app. Not the vendor's code. */
package com.amap.api.col.navi;

import android.content.Context;
import android.content.pm.PackageManager;

public class ok {

    public static boolean a(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
