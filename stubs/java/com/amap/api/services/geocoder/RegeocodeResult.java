/* Stand-in for the AMap search SDK (com.amap.api.services.geocoder): the answer to a RegeocodeQuery. Not the vendor's code. */
package com.amap.api.services.geocoder;

public class RegeocodeResult {

    private final RegeocodeAddress address;

    public RegeocodeResult(RegeocodeAddress address) {
        this.address = address;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }
}
