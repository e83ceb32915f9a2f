/*
 * Wraps the single ID of an abnormal feedback record, which is null until set.
 */
package com.talvotec.module.detailhandle.body;

public class FeedBackBean {
    private String hsicrm_wo_abnormalfeedbackid;

    public String getHsicrm_wo_abnormalfeedbackid() {
        return hsicrm_wo_abnormalfeedbackid;
    }

    public void setHsicrm_wo_abnormalfeedbackid(String hsicrm_wo_abnormalfeedbackid) {
        this.hsicrm_wo_abnormalfeedbackid = hsicrm_wo_abnormalfeedbackid;
    }
}
