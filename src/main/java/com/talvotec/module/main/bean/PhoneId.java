/*
 * Wraps a single phoneId string, matching the key in the block below.
 */
package com.talvotec.module.main.bean;

public class PhoneId {

    /**
     * phoneId : string
     */

    private String phoneId;

    public String getPhoneId() {
        return phoneId;
    }

    public void setPhoneId(String phoneId) {
        this.phoneId = phoneId;
    }
}
