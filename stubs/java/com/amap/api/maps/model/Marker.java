/* Stand-in for the AMap map SDK (com.amap.api.maps.model): a marker held in the map's marker list. Not the vendor's code. */
package com.amap.api.maps.model;

import java.util.List;

public final class Marker {

    private final List<Marker> owner;
    private LatLng position;
    private BitmapDescriptor icon;
    private float zIndex;
    private final String title;

    /** Made by AMap.addMarker; owner is the map's marker list. */
    public Marker(List<Marker> owner, MarkerOptions options) {
        this.owner = owner;
        this.position = options.position;
        this.icon = options.icon;
        this.zIndex = options.zIndex;
        this.title = options.title;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    /** Takes the marker off its map. */
    public void remove() {
        owner.remove(this);
    }

    public void destroy() {
        remove();
        icon = null;
    }
}
