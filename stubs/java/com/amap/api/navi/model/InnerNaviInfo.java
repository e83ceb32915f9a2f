/* Stand-in for the AMap navigation SDK (com.amap.api.navi.model): navigation info for the built-in view, with the turn icon. Not the vendor's code. */
package com.amap.api.navi.model;

import android.graphics.Bitmap;

public class InnerNaviInfo extends NaviInfo {

    private final int iconType;

    public InnerNaviInfo(int pathRetainDistance, int pathRetainTime, String currentRoadName, int iconType) {
        super(pathRetainDistance, pathRetainTime, currentRoadName);
        this.iconType = iconType;
    }

    /** No turn art is drawn, so the icon type is used. */
    public Bitmap getIconBitmap() {
        return null;
    }

    public int getIconType() {
        return iconType;
    }
}
