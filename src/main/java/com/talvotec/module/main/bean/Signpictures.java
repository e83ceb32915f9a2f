/*
 * Groups the strings for one signed record: a picture value, a name, an id number, a mobile phone,
 * a station id and a certification. Every field is a String that is set and read as given, with no
 * format or length check, and is null until set.
 */
package com.talvotec.module.main.bean;

public class Signpictures {
    /**
     * Held as a plain string; this class does not decode, load or check the picture content.
     */
    private String hsicrm_signpictures;
    private String hsicrm_name;
    private String hsicrm_idnumber;
    private String hsicrm_mobilephone;
    /**
     * Same field name as in ServiceStationInfo, but the two classes keep separate copies, and
     * nothing here ties them together.
     */
    private String hsicrm_ss_servicestationid;
    private String hsicrm_certification;

    public String getHsicrm_signpictures() {
        return hsicrm_signpictures;
    }

    public void setHsicrm_signpictures(String hsicrm_signpictures) {
        this.hsicrm_signpictures = hsicrm_signpictures;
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

    public String getHsicrm_certification() {
        return hsicrm_certification;
    }

    public void setHsicrm_certification(String hsicrm_certification) {
        this.hsicrm_certification = hsicrm_certification;
    }
}
