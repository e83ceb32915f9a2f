/* Stand-in for the AMap search SDK (com.amap.api.services.core): a place, as named by PoiSearch.OnPoiSearchListener. Not the vendor's code. */
package com.amap.api.services.core;

public class PoiItem {
}
