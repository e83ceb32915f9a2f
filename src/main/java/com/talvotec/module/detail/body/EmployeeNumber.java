/*
 * Holds a name, mobile phone, leader flag and service engineer id as Strings, and implements
 * Serializable so instances can be written with Java serialization.
 */
package com.talvotec.module.detail.body;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes it, and instances serialized before the change then fail to read back.
 */
public class EmployeeNumber implements Serializable {
    private String hsicrm_name;
    private String hsicrm_mobilephone;
    /**
     * The leader flag is a String, not a boolean, so an unset value is null.
     */
    private String hsicrm_isleader;
    private String hsicrm_se_serviceengineerid;

    public String getHsicrm_name() {
        return hsicrm_name;
    }

    public void setHsicrm_name(String hsicrm_name) {
        this.hsicrm_name = hsicrm_name;
    }

    public String getHsicrm_mobilephone() {
        return hsicrm_mobilephone;
    }

    public void setHsicrm_mobilephone(String hsicrm_mobilephone) {
        this.hsicrm_mobilephone = hsicrm_mobilephone;
    }

    public String getHsicrm_isleader() {
        return hsicrm_isleader;
    }

    public void setHsicrm_isleader(String hsicrm_isleader) {
        this.hsicrm_isleader = hsicrm_isleader;
    }

    public String getHsicrm_se_serviceengineerid() {
        return hsicrm_se_serviceengineerid;
    }

    public void setHsicrm_se_serviceengineerid(String hsicrm_se_serviceengineerid) {
        this.hsicrm_se_serviceengineerid = hsicrm_se_serviceengineerid;
    }
}
