/* Stand-in for the AMap location SDK (com.amap.api.location): a fix with its address. Not the vendor's code. */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    public static final int LOCATION_SUCCESS = 0;
    /** Where the fix came from; this stand-in reports a network (setting) fix. */
    private static final int LOCATION_TYPE_NETWORK = 5;

    /**
     * Error code, error info and location type are fixed here, so every fix reports success (code
     * 0, "success"). The SDK's AMapLocation sets them for each fix and gives a non-zero code on
     * failure.
     */
    private final int errorCode = LOCATION_SUCCESS;
    private final String errorInfo = "success";
    private final int locationType = LOCATION_TYPE_NETWORK;
    private String address = "";
    private String province = "";
    private String city = "";
    private String district = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public int getLocationType() {
        return locationType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String toStr() {
        return "latitude=" + getLatitude() + "#longitude=" + getLongitude()
                + "#province=" + province + "#city=" + city + "#district=" + district
                + "#address=" + address + "#errorCode=" + errorCode + "#errorInfo=" + errorInfo
                + "#locationType=" + locationType;
    }
}
