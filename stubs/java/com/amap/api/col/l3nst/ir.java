/* Stand-in for an internal class of the AMap navigation SDK (com.amap.api.col.l3nst): a context wrapper the engine may give its views; the view works with the context inside. Not the vendor's code. */
package com.amap.api.col.l3nst;

import android.content.Context;
import android.content.ContextWrapper;

public class ir extends ContextWrapper {

    public ir(Context base) {
        super(base);
    }
}
