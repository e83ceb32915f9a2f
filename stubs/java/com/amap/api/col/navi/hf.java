/* Stand-in for an internal class of the AMap navigation SDK (com.amap.api.col.navi): shows a short message. Not the vendor's code. */
package com.amap.api.col.navi;

import android.content.Context;
import android.widget.Toast;

public class hf {

    public static void a(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
