/*
 * Holds a work order id and a storage location as Strings with hand-written underscored accessors;
 * both start null, and the setters store values unchecked.
 */
package com.talvotec.module.detail.body;

public class UpperTimeBody {

    private String hsicrm_wo_workorderid;
    private String hsicrm_storagelocation;

    public String getHsicrm_wo_workorderid() {
        return hsicrm_wo_workorderid;
    }

    public void setHsicrm_wo_workorderid(String hsicrm_wo_workorderid) {
        this.hsicrm_wo_workorderid = hsicrm_wo_workorderid;
    }

    public String getHsicrm_storagelocation() {
        return hsicrm_storagelocation;
    }

    public void setHsicrm_storagelocation(String hsicrm_storagelocation) {
        this.hsicrm_storagelocation = hsicrm_storagelocation;
    }
}
