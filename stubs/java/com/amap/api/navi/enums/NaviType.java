/* Stand-in for the AMap navigation SDK (com.amap.api.navi.enums): navigation types (the views compare with 1 and 2). Not the vendor's code. */
package com.amap.api.navi.enums;

public class NaviType {

    /** Follows the device's position. */
    public static final int GPS = 1;
}
