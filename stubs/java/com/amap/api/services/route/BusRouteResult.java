/* Stand-in for the AMap search SDK (com.amap.api.services.route): named by RouteSearch.OnRouteSearchListener; no such search is made. Not the vendor's code. */
package com.amap.api.services.route;

public class BusRouteResult {
}
