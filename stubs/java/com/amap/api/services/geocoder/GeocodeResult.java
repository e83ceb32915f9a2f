/* Stand-in for the AMap search SDK (com.amap.api.services.geocoder): the answer to a name lookup, as named by OnGeocodeSearchListener. Not the vendor's code. */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
