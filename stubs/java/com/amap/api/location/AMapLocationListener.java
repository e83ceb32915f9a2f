/* Stand-in for the AMap location SDK (com.amap.api.location): the listener that receives fixes. Not the vendor's code. */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
