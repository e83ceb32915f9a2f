/*
 * Holds one String identifier for an attachment record behind a plain getter and setter, with no
 * checks; the value stays null until set.
 */
package com.talvotec.module.detail.body;

public class AttachFileBean {
    private String  hsicrm_wo_workorderattachmentsid;

    public String getHsicrm_wo_workorderattachmentsid() {
        return hsicrm_wo_workorderattachmentsid;
    }

    public void setHsicrm_wo_workorderattachmentsid(String hsicrm_wo_workorderattachmentsid) {
        this.hsicrm_wo_workorderattachmentsid = hsicrm_wo_workorderattachmentsid;
    }
}
