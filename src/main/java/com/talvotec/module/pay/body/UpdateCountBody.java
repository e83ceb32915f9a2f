/*
 * Carries hsicrm_se_serviceengineerid and hsicrm_quickpayaccount as plain get/set strings.
 * QuickRegisterModelImpl.updateEnginnerCount passes the whole object, unchanged, to
 * updateEngineerCount on the api object it builds for a url.
 */
package com.talvotec.module.pay.body;

public class UpdateCountBody {
    private String hsicrm_se_serviceengineerid;
    private String hsicrm_quickpayaccount;

    public String getHsicrm_se_serviceengineerid() {
        return hsicrm_se_serviceengineerid;
    }

    public void setHsicrm_se_serviceengineerid(String hsicrm_se_serviceengineerid) {
        this.hsicrm_se_serviceengineerid = hsicrm_se_serviceengineerid;
    }

    public String getHsicrm_quickpayaccount() {
        return hsicrm_quickpayaccount;
    }

    public void setHsicrm_quickpayaccount(String hsicrm_quickpayaccount) {
        this.hsicrm_quickpayaccount = hsicrm_quickpayaccount;
    }
}
