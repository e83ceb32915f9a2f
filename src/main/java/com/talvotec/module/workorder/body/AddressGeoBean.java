package com.talvotec.module.workorder.body;

/**
 * One answer of geoCodingAddresses: the address asked for, its point and its district code.
 * longitude and latitude are empty when the address could not be found.
 */
public class AddressGeoBean {
    private String address;
    private String longitude;
    private String latitude;
    private String districtcode;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getDistrictcode() {
        return districtcode;
    }

    public void setDistrictcode(String districtcode) {
        this.districtcode = districtcode;
    }
}
