/* Stand-in for the AMap navigation SDK (com.amap.api.navi.model): a callback argument that the simulated engine never produces. Not the vendor's code. */
package com.amap.api.navi.model;

public class AMapModelCross {
}
