/* Stand-in for an internal class of the AMap navigation SDK (com.amap.api.col.l3nst): the settings panel of the navigation view; only its listener type is used. Not the vendor's code. */
package com.amap.api.col.l3nst;

public class hh {

    /** Told when a setting changes: a(strategy), b(day/night mode), c(navi mode), a(auto zoom). */
    public interface a_2 {
        void a(int strategy);

        void b(int mode);

        void c(int naviMode);

        void a(boolean autoChangeZoom);
    }
}
