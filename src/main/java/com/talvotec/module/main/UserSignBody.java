/*
 * Holds eleven values in private fields, each with one getter and one setter that store or return
 * it unchanged, with no checks or conversion. Latitude, longitude and the activation time are kept
 * as strings, so any parsing or format rule lies with whoever sets or reads them. Getter and
 * setter names keep the fields' underscores, for example getHsicrm_latitude.
 */
package com.talvotec.module.main;

public class UserSignBody {

    private String hsicrm_se_serviceengineerid;
    private String hsicrm_activationtime;
    /**
     * The coordinates are plain strings; no numeric form or range is checked here.
     */
    private String hsicrm_latitude;
    private String hsicrm_longitude;
    private String hsicrm_province;
    private String hsicrm_city;
    private String hsicrm_district;
    private String hsicrm_description;
    /**
     * Both flags are primitive booleans that default to false, so a value never set cannot be told
     * apart from an explicit false.
     */
    private boolean hsicrm_identify;
    private boolean hsicrm_result;
    /**
     * Like every String field here, the address is null until its setter is called.
     */
    private String hsicrm_address;

    public String getHsicrm_se_serviceengineerid() {
        return hsicrm_se_serviceengineerid;
    }

    public void setHsicrm_se_serviceengineerid(String hsicrm_se_serviceengineerid) {
        this.hsicrm_se_serviceengineerid = hsicrm_se_serviceengineerid;
    }

    public String getHsicrm_activationtime() {
        return hsicrm_activationtime;
    }

    public void setHsicrm_activationtime(String hsicrm_activationtime) {
        this.hsicrm_activationtime = hsicrm_activationtime;
    }

    public String getHsicrm_latitude() {
        return hsicrm_latitude;
    }

    public void setHsicrm_latitude(String hsicrm_latitude) {
        this.hsicrm_latitude = hsicrm_latitude;
    }

    public String getHsicrm_longitude() {
        return hsicrm_longitude;
    }

    public void setHsicrm_longitude(String hsicrm_longitude) {
        this.hsicrm_longitude = hsicrm_longitude;
    }

    public String getHsicrm_province() {
        return hsicrm_province;
    }

    public void setHsicrm_province(String hsicrm_province) {
        this.hsicrm_province = hsicrm_province;
    }

    public String getHsicrm_city() {
        return hsicrm_city;
    }

    public void setHsicrm_city(String hsicrm_city) {
        this.hsicrm_city = hsicrm_city;
    }

    public String getHsicrm_district() {
        return hsicrm_district;
    }

    public void setHsicrm_district(String hsicrm_district) {
        this.hsicrm_district = hsicrm_district;
    }

    public String getHsicrm_description() {
        return hsicrm_description;
    }

    public void setHsicrm_description(String hsicrm_description) {
        this.hsicrm_description = hsicrm_description;
    }

    public boolean isHsicrm_identify() {
        return hsicrm_identify;
    }

    public void setHsicrm_identify(boolean hsicrm_identify) {
        this.hsicrm_identify = hsicrm_identify;
    }

    public boolean isHsicrm_result() {
        return hsicrm_result;
    }

    public void setHsicrm_result(boolean hsicrm_result) {
        this.hsicrm_result = hsicrm_result;
    }

    public String getHsicrm_address() {
        return hsicrm_address;
    }

    public void setHsicrm_address(String hsicrm_address) {
        this.hsicrm_address = hsicrm_address;
    }
}
