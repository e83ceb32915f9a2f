/* Stand-in for an internal class of the AMap navigation SDK (com.amap.api.col.navi): a usage statistics record. Not the vendor's code. */
package com.amap.api.col.navi;

import android.content.Context;

public class qu {

    final String product;
    final String version;
    final String event;
    String data;

    public qu(Context context, String product, String version, String event) {
        this.product = product;
        this.version = version;
        this.event = event;
    }

    public void a(String data) {
        this.data = data;
    }
}
