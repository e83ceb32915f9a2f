/*
 * Wraps a single service engineer id string, with a getter and setter and no other state.
 */
package com.talvotec.module.service.body;

public class ServiceSoldierBody {
    private String hsicrm_se_serviceengineerid;

    public String getHsicrm_se_serviceengineerid() {
        return hsicrm_se_serviceengineerid;
    }

    public void setHsicrm_se_serviceengineerid(String hsicrm_se_serviceengineerid) {
        this.hsicrm_se_serviceengineerid = hsicrm_se_serviceengineerid;
    }
}
