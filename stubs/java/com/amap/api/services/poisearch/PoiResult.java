/* Stand-in for the AMap search SDK (com.amap.api.services.poisearch): a place search answer, as named by PoiSearch.OnPoiSearchListener. Not the vendor's code. */
package com.amap.api.services.poisearch;

public class PoiResult {
}
