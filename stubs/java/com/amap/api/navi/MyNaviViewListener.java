/* Stand-in for the AMap navigation SDK (com.amap.api.navi): view events for the navigation page, with the map camera's changes. Not the vendor's code. */
package com.amap.api.navi;

import com.amap.api.maps.model.CameraPosition;

public interface MyNaviViewListener extends AMapNaviViewListener {

    void onCameraChange(CameraPosition position);
}
