/*
 * Holds one service engineer's card details entirely as String values, with plain getters and
 * setters and no checks or conversions. Fields never set read as null.
 */
package com.talvotec.module.my.body;

public class ElectronicCardBean {

    private String hsicrm_se_serviceengineerId;
    /**
     * Kept as a string only; nothing here loads or decodes the photo.
     */
    private String hsicrm_photo;
    /**
     * The level is text, not a number, so callers must parse it before any numeric comparison.
     */
    private String hsicrm_level;
    private String hsicrm_name;
    private String hsicrm_employeenumber;
    /**
     * Stored as a string, so leading zeros and a plus sign in the number stay intact.
     */
    private String hsicrm_mobilephone;
    private String hsicrm_ss_servicestationidName;
    /**
     * Breaks the hsicrm_ naming of the other fields; its getter and setter follow this camelCase
     * name.
     */
    private String industryCode;

    public String getHsicrm_se_serviceengineerId() {
        return hsicrm_se_serviceengineerId;
    }

    public void setHsicrm_se_serviceengineerId(String hsicrm_se_serviceengineerId) {
        this.hsicrm_se_serviceengineerId = hsicrm_se_serviceengineerId;
    }

    public String getHsicrm_photo() {
        return hsicrm_photo;
    }

    public void setHsicrm_photo(String hsicrm_photo) {
        this.hsicrm_photo = hsicrm_photo;
    }

    public String getHsicrm_level() {
        return hsicrm_level;
    }

    public void setHsicrm_level(String hsicrm_level) {
        this.hsicrm_level = hsicrm_level;
    }

    public String getHsicrm_name() {
        return hsicrm_name;
    }

    public void setHsicrm_name(String hsicrm_name) {
        this.hsicrm_name = hsicrm_name;
    }

    public String getHsicrm_employeenumber() {
        return hsicrm_employeenumber;
    }

    public void setHsicrm_employeenumber(String hsicrm_employeenumber) {
        this.hsicrm_employeenumber = hsicrm_employeenumber;
    }

    public String getHsicrm_mobilephone() {
        return hsicrm_mobilephone;
    }

    public void setHsicrm_mobilephone(String hsicrm_mobilephone) {
        this.hsicrm_mobilephone = hsicrm_mobilephone;
    }

    public String getHsicrm_ss_servicestationidName() {
        return hsicrm_ss_servicestationidName;
    }

    public void setHsicrm_ss_servicestationidName(String hsicrm_ss_servicestationidName) {
        this.hsicrm_ss_servicestationidName = hsicrm_ss_servicestationidName;
    }

    public String getIndustryCode() {
        return industryCode;
    }

    public void setIndustryCode(String industryCode) {
        this.industryCode = industryCode;
    }
}
