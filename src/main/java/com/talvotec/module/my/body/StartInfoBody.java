/*
 * Holds just three strings: an engineer id, an evaluation type and an industry id. Each is null
 * until set and is returned unchanged. The same three names and types appear in StartInfoBean, so
 * values can pass between the two by matching accessors.
 */
package com.talvotec.module.my.body;

public class StartInfoBody {
    private String hsicrm_se_serviceengineerid;//工程师OID
    private String hsicrm_evaluationtype;//考核类型
    private String hsicrm_cfg_industryid;//行业ID

    public String getHsicrm_se_serviceengineerid() {
        return hsicrm_se_serviceengineerid;
    }

    public void setHsicrm_se_serviceengineerid(String hsicrm_se_serviceengineerid) {
        this.hsicrm_se_serviceengineerid = hsicrm_se_serviceengineerid;
    }

    public String getHsicrm_evaluationtype() {
        return hsicrm_evaluationtype;
    }

    public void setHsicrm_evaluationtype(String hsicrm_evaluationtype) {
        this.hsicrm_evaluationtype = hsicrm_evaluationtype;
    }

    public String getHsicrm_cfg_industryid() {
        return hsicrm_cfg_industryid;
    }

    public void setHsicrm_cfg_industryid(String hsicrm_cfg_industryid) {
        this.hsicrm_cfg_industryid = hsicrm_cfg_industryid;
    }
}
