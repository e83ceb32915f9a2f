/*
 * Carries three strings, each set and read through its own accessor, and a toString that prints
 * all three in one line; no method validates or combines the values.
 */
package com.talvotec.module.my.body;

public class UserInfoChangePhoneBody {
    private String hsicrm_se_serviceengineerid;
    private String hsicrm_mobilephone;
    private String hsicrm_code;

    @Override
    public String toString() {
        // Builds the text by concatenation, so an unset field prints as the word null inside the
        // quotes, for example hsicrm_code='null'.
        return "UserInfoChangePhoneBody{" +
                "hsicrm_se_serviceengineerid='" + hsicrm_se_serviceengineerid + '\'' +
                ", hsicrm_mobilephone='" + hsicrm_mobilephone + '\'' +
                ", hsicrm_code='" + hsicrm_code + '\'' +
                '}';
    }

    public String getHsicrm_se_serviceengineerid() {
        return hsicrm_se_serviceengineerid;
    }

    /**
     * Setters store each value unchanged, with no format or length check on any of the three
     * fields.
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

    public String getHsicrm_code() {
        return hsicrm_code;
    }

    public void setHsicrm_code(String hsicrm_code) {
        this.hsicrm_code = hsicrm_code;
    }
}
