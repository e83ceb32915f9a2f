/*
 * Carries one fix as plain fields. LocationService fills one body per fix and sends it inside a
 * one-element list.
 */
package com.talvotec.service.location;

/**
 * One position of the location report (uploadLocation): the engineer, where and when.
 */
public class LocationBody {
    /**
     * The employee fields are read from SpUtils at each fix, not kept from an earlier one.
     */
    private String employeeNumber;
    private String employeeName;
    /**
     * Longitude and latitude are primitives, so an unset body sends 0.0 rather than null.
     */
    private double longitude;
    private double latitude;
    private String address;
    /**
     * Already formatted text, produced by the caller from the fix's time in milliseconds.
     */
    private String locationTime;

    public String getEmployeeNumber() {
        return employeeNumber;
    }

    public void setEmployeeNumber(String employeeNumber) {
        this.employeeNumber = employeeNumber;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLocationTime() {
        return locationTime;
    }

    public void setLocationTime(String locationTime) {
        this.locationTime = locationTime;
    }
}
