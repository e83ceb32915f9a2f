/*
 * Holds six String fields: employee number, name, id number, created date, certification and
 * service engineer id. Each field name matches a key in the listed block below, so field-based
 * JSON mapping reads and writes exactly those keys. Unset fields stay null.
 */
package com.talvotec.module.main.bean;

public class FaceLogBody {


    /**
     * hsicrm_employeenumber : string
     * hsicrm_name : string
     * hsicrm_idnumber : string
     * hsicrm_createddate : string
     * hsicrm_certification : string
     * hsicrm_se_serviceengineerid : string
     */

    private String hsicrm_employeenumber;
    /**
     * Name and id number use the same snake_case field names as in CertificationBean, so values
     * can be copied between the two by name.
     */
    private String hsicrm_name;
    private String hsicrm_idnumber;
    /**
     * The created date is kept as text with no format check, so whatever string is set is passed
     * on unchanged.
     */
    private String hsicrm_createddate;
    private String hsicrm_certification;
    private String hsicrm_se_serviceengineerid;

    public String getHsicrm_se_serviceengineerid() {
        return hsicrm_se_serviceengineerid;
    }

    public void setHsicrm_se_serviceengineerid(String hsicrm_se_serviceengineerid) {
        this.hsicrm_se_serviceengineerid = hsicrm_se_serviceengineerid;
    }

    public String getHsicrm_employeenumber() {
        return hsicrm_employeenumber;
    }

    public void setHsicrm_employeenumber(String hsicrm_employeenumber) {
        this.hsicrm_employeenumber = hsicrm_employeenumber;
    }

    public String getHsicrm_name() {
        return hsicrm_name;
    }

    public void setHsicrm_name(String hsicrm_name) {
        this.hsicrm_name = hsicrm_name;
    }

    public String getHsicrm_idnumber() {
        return hsicrm_idnumber;
    }

    public void setHsicrm_idnumber(String hsicrm_idnumber) {
        this.hsicrm_idnumber = hsicrm_idnumber;
    }

    public String getHsicrm_createddate() {
        return hsicrm_createddate;
    }

    public void setHsicrm_createddate(String hsicrm_createddate) {
        this.hsicrm_createddate = hsicrm_createddate;
    }

    public String getHsicrm_certification() {
        return hsicrm_certification;
    }

    public void setHsicrm_certification(String hsicrm_certification) {
        this.hsicrm_certification = hsicrm_certification;
    }
}
