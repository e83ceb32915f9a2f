/*
 * Holds a person's identity and service-station details as fifteen String fields with snake_case
 * names, each reached through a plain getter and setter. Nothing is parsed or validated. Dates, id
 * numbers and phone values stay as text, and any unset field is null. Field-based JSON mapping
 * uses the field names as keys, while bean-property mapping uses the accessor names.
 */
package com.talvotec.module.main.bean;

public class CertificationBean {

    private String hsicrm_name;
    private String hsicrm_gender;
    private String hsicrm_cfg_ethnicgroupsid;
    private String hsicrm_idnumber;
    /**
     * Date of birth is kept as text with no format imposed here, so callers that compare or parse
     * it must agree on one format.
     */
    private String hsicrm_dateofbirth;
    private String hsicrm_issuingauthority;
    private String hsicrm_mobilephone;
    /**
     * hsicrm_ss_servicestationid and hsicrm_servicestationname are stored separately, so setting
     * one never updates the other.
     */
    private String hsicrm_ss_servicestationid;
    private String hsicrm_identitycardfront;
    private String hsicrm_identitycardreverse;
    private String hsicrm_idcardaddress;
    private String hsicrm_employeenumber;
    private String hsicrm_photo;
    /**
     * hsicrm_certification is a String, so any status it carries is compared as text, not as a
     * boolean or an enum.
     */
    private String hsicrm_certification;
    /**
     * Written by setHsicrm_servicestationname and read by getHsicrm_ss_servicestationname. Because
     * the two accessor names differ, a mapper that pairs accessors by name treats them as two
     * separate properties.
     */
    private String hsicrm_servicestationname;

    /**
     * Despite the _ss_ in its name, this returns hsicrm_servicestationname, not
     * hsicrm_ss_servicestationid.
     */
    public String getHsicrm_ss_servicestationname() {
        return hsicrm_servicestationname;
    }

    public void setHsicrm_servicestationname(String hsicrm_servicestationname) {
        this.hsicrm_servicestationname = hsicrm_servicestationname;
    }

    public String getHsicrm_name() {
        return hsicrm_name;
    }

    public void setHsicrm_name(String hsicrm_name) {
        this.hsicrm_name = hsicrm_name;
    }

    public String getHsicrm_gender() {
        return hsicrm_gender;
    }

    public void setHsicrm_gender(String hsicrm_gender) {
        this.hsicrm_gender = hsicrm_gender;
    }

    public String getHsicrm_cfg_ethnicgroupsid() {
        return hsicrm_cfg_ethnicgroupsid;
    }

    public void setHsicrm_cfg_ethnicgroupsid(String hsicrm_cfg_ethnicgroupsid) {
        this.hsicrm_cfg_ethnicgroupsid = hsicrm_cfg_ethnicgroupsid;
    }

    public String getHsicrm_idnumber() {
        return hsicrm_idnumber;
    }

    public void setHsicrm_idnumber(String hsicrm_idnumber) {
        this.hsicrm_idnumber = hsicrm_idnumber;
    }

    public String getHsicrm_dateofbirth() {
        return hsicrm_dateofbirth;
    }

    public void setHsicrm_dateofbirth(String hsicrm_dateofbirth) {
        this.hsicrm_dateofbirth = hsicrm_dateofbirth;
    }

    public String getHsicrm_issuingauthority() {
        return hsicrm_issuingauthority;
    }

    public void setHsicrm_issuingauthority(String hsicrm_issuingauthority) {
        this.hsicrm_issuingauthority = hsicrm_issuingauthority;
    }

    public String getHsicrm_mobilephone() {
        return hsicrm_mobilephone;
    }

    public void setHsicrm_mobilephone(String hsicrm_mobilephone) {
        this.hsicrm_mobilephone = hsicrm_mobilephone;
    }

    public String getHsicrm_ss_servicestationid() {
        return hsicrm_ss_servicestationid;
    }

    public void setHsicrm_ss_servicestationid(String hsicrm_ss_servicestationid) {
        this.hsicrm_ss_servicestationid = hsicrm_ss_servicestationid;
    }

    public String getHsicrm_identitycardfront() {
        return hsicrm_identitycardfront;
    }

    public void setHsicrm_identitycardfront(String hsicrm_identitycardfront) {
        this.hsicrm_identitycardfront = hsicrm_identitycardfront;
    }

    public String getHsicrm_identitycardreverse() {
        return hsicrm_identitycardreverse;
    }

    public void setHsicrm_identitycardreverse(String hsicrm_identitycardreverse) {
        this.hsicrm_identitycardreverse = hsicrm_identitycardreverse;
    }

    public String getHsicrm_photo() {
        return hsicrm_photo;
    }

    public void setHsicrm_photo(String hsicrm_photo) {
        this.hsicrm_photo = hsicrm_photo;
    }

    public String getHsicrm_idcardaddress() {
        return hsicrm_idcardaddress;
    }

    public void setHsicrm_idcardaddress(String hsicrm_idcardaddress) {
        this.hsicrm_idcardaddress = hsicrm_idcardaddress;
    }

    public String getHsicrm_employeenumber() {
        return hsicrm_employeenumber;
    }

    public void setHsicrm_employeenumber(String hsicrm_employeenumber) {
        this.hsicrm_employeenumber = hsicrm_employeenumber;
    }

    public String getHsicrm_certification() {
        return hsicrm_certification;
    }

    public void setHsicrm_certification(String hsicrm_certification) {
        this.hsicrm_certification = hsicrm_certification;
    }
}
