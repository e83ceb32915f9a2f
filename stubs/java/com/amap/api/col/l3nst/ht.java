/* Stand-in for an internal class of the AMap navigation SDK (com.amap.api.col.l3nst): the route strategy setting. Not the vendor's code. */
package com.amap.api.col.l3nst;

public class ht {

    /** The default driving strategy; the navigation view offers no other. */
    public static int b() {
        return 0;
    }
}
