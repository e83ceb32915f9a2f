/*
 * Carries two String values, districtcdoe and hsicrm_wo_workorderid, through plain getters and
 * setters with no validation, so either stays null until it is set.
 */
package com.talvotec.module.grab.body;

public class GrabGetOneBody {
    private String districtcdoe;
    private String hsicrm_wo_workorderid;

    public String getDistrictcdoe() {
        return districtcdoe;
    }

    public void setDistrictcdoe(String districtcdoe) {
        this.districtcdoe = districtcdoe;
    }

    public String getHsicrm_wo_workorderid() {
        return hsicrm_wo_workorderid;
    }

    public void setHsicrm_wo_workorderid(String hsicrm_wo_workorderid) {
        this.hsicrm_wo_workorderid = hsicrm_wo_workorderid;
    }
}
