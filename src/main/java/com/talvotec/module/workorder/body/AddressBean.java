/*
 * A plain holder with a getter and setter per field and no checks, so null strings stay null and
 * the coordinates read as 0 until set.
 */
package com.talvotec.module.workorder.body;

/**
 * One input tip of the POI search: its title, address text, district and coordinates.
 */
public class AddressBean {
    private String title;
    private String text;
    private String district;
    /**
     * The coordinates are doubles, unlike the string coordinates of AddressGeoBean, and an unset
     * pair reads as 0, 0.
     */
    private double latitude;
    private double longitude;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
