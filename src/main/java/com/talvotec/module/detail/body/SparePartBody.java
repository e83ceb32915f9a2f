/*
 * Seven String fields with hand-written accessors in two naming styles: orgCode and name use camel
 * case (getOrgCode), while the hsicrm_ fields keep underscores (getHsicrm_regioncode).
 * hsicrm_statuscode and hsicrm_wo_sparepartsid have the same names as fields in SparePartBean, but
 * each class holds its own copy.
 */
package com.talvotec.module.detail.body;

public class SparePartBody {

    private String orgCode;
    private String hsicrm_statuscode;
    private String hsicrm_wo_sparepartsid;
    private String hsicrm_regioncode;
    /**
     * Stored independently of hsicrm_statuscode; setting one leaves the other as it was, so
     * callers set both when both are needed.
     */
    private String hsicrm_statusname;
    private String hsicrm_productmodelcode;
    /**
     * The only field besides orgCode without the hsicrm_ prefix.
     */
    private String name;


    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHsicrm_statuscode() {
        return hsicrm_statuscode;
    }

    public void setHsicrm_statuscode(String hsicrm_statuscode) {
        this.hsicrm_statuscode = hsicrm_statuscode;
    }

    public String getHsicrm_wo_sparepartsid() {
        return hsicrm_wo_sparepartsid;
    }

    public void setHsicrm_wo_sparepartsid(String hsicrm_wo_sparepartsid) {
        this.hsicrm_wo_sparepartsid = hsicrm_wo_sparepartsid;
    }

    public String getHsicrm_regioncode() {
        return hsicrm_regioncode;
    }

    public void setHsicrm_regioncode(String hsicrm_regioncode) {
        this.hsicrm_regioncode = hsicrm_regioncode;
    }

    public String getHsicrm_statusname() {
        return hsicrm_statusname;
    }

    public void setHsicrm_statusname(String hsicrm_statusname) {
        this.hsicrm_statusname = hsicrm_statusname;
    }

    public String getHsicrm_productmodelcode() {
        return hsicrm_productmodelcode;
    }

    public void setHsicrm_productmodelcode(String hsicrm_productmodelcode) {
        this.hsicrm_productmodelcode = hsicrm_productmodelcode;
    }
}
