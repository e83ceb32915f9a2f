/* Stand-in for the AMap map SDK (com.amap.api.maps.model): a line on the map, named by AMap.OnPolylineClickListener. Not the vendor's code. */
package com.amap.api.maps.model;

public final class Polyline {
}
