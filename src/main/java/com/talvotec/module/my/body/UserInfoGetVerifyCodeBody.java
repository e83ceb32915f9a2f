/*
 * Holds two strings with plain getters and setters and no other logic; both stay null until set.
 */
package com.talvotec.module.my.body;

public class UserInfoGetVerifyCodeBody {
    private String hsicrm_mobilephone;
    private String hsicrm_se_serviceengineerid;

    public String getHsicrm_se_serviceengineerid() {
        return hsicrm_se_serviceengineerid;
    }

    /**
     * Stores the value as given, null included, with no check.
     */
    public void setHsicrm_se_serviceengineerid(String hsicrm_se_serviceengineerid) {
        this.hsicrm_se_serviceengineerid = hsicrm_se_serviceengineerid;
    }

    public String getHsicrm_mobilephone() {
        return hsicrm_mobilephone;
    }

    public void setHsicrm_mobilephone(String hsicrm_mobilephone) {
        this.hsicrm_mobilephone = hsicrm_mobilephone;
    }
}
