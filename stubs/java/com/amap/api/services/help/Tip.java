/* Stand-in for the AMap search SDK (com.amap.api.services.help): one completion of a typed keyword. Not the vendor's code. */
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

public class Tip {

    private final String name;
    private final String address;
    private final String district;
    private final LatLonPoint point;

    public Tip(String name, String address, String district, LatLonPoint point) {
        this.name = name;
        this.address = address;
        this.district = district;
        this.point = point;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getDistrict() {
        return district;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
