/*
 * Holds one service engineer id string, which stays null until the setter runs; nothing here
 * validates or trims it.
 */
package com.talvotec.module.main.bean;

public class ServiceEngineerRegister {
    private String hsicrm_se_serviceengineerid;

    public String getHsicrm_se_serviceengineerid() {
        return hsicrm_se_serviceengineerid;
    }

    public void setHsicrm_se_serviceengineerid(String hsicrm_se_serviceengineerid) {
        this.hsicrm_se_serviceengineerid = hsicrm_se_serviceengineerid;
    }
}
