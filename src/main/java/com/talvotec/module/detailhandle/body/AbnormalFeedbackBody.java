/*
 * Carries the fields of an abnormal-feedback request as plain strings: work order ID, order
 * number, note text, archive type and region code. Each field has one getter and one setter, and
 * no value is checked or defaulted, so unset fields stay null.
 */
package com.talvotec.module.detailhandle.body;

public class AbnormalFeedbackBody {
    /**
     * The wo_ part is all that separates this ID from hsicrm_workorderid below. The two are
     * independent, and setting one leaves the other unchanged.
     */
    private String hsicrm_wo_workorderid;//工单ID

    private String hsicrm_workorderid;//单号
    private String hsicrm_desc;//备注内容
    private String hsicrm_documentarytype;//档案类型
    private String hsicrm_regioncode;//大区码

    public String getHsicrm_wo_workorderid() {
        return hsicrm_wo_workorderid;
    }

    public void setHsicrm_wo_workorderid(String hsicrm_wo_workorderid) {
        this.hsicrm_wo_workorderid = hsicrm_wo_workorderid;
    }

    public String getHsicrm_workorderid() {
        return hsicrm_workorderid;
    }

    public void setHsicrm_workorderid(String hsicrm_workorderid) {
        this.hsicrm_workorderid = hsicrm_workorderid;
    }

    public String getHsicrm_desc() {
        return hsicrm_desc;
    }

    public void setHsicrm_desc(String hsicrm_desc) {
        this.hsicrm_desc = hsicrm_desc;
    }

    public String getHsicrm_documentarytype() {
        return hsicrm_documentarytype;
    }

    public void setHsicrm_documentarytype(String hsicrm_documentarytype) {
        this.hsicrm_documentarytype = hsicrm_documentarytype;
    }

    public String getHsicrm_regioncode() {
        return hsicrm_regioncode;
    }

    public void setHsicrm_regioncode(String hsicrm_regioncode) {
        this.hsicrm_regioncode = hsicrm_regioncode;
    }
}
