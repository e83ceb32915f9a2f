/* Stand-in for the AMap search SDK (com.amap.api.services.poisearch): place search; only its listener type is used. Not the vendor's code. */
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }
}
