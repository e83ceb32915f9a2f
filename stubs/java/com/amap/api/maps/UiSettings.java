/* Stand-in for the AMap map SDK (com.amap.api.maps): the map's control settings. Not the vendor's code. */
package com.amap.api.maps;

public class UiSettings {

    /**
     * Only stored here. The SDK's UiSettings also has getters such as isZoomControlsEnabled.
     */
    private boolean zoomControlsEnabled = true;
    private boolean scaleControlsEnabled;
    private boolean gestureScaleByMapCenter;
    private int logoBottomMargin;
    private int logoLeftMargin;

    public void setZoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        this.scaleControlsEnabled = enabled;
    }

    public void setGestureScaleByMapCenter(boolean enabled) {
        this.gestureScaleByMapCenter = enabled;
    }

    public void setLogoBottomMargin(int margin) {
        this.logoBottomMargin = margin;
    }

    public void setLogoLeftMargin(int margin) {
        this.logoLeftMargin = margin;
    }
}
