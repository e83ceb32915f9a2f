/*
 * Holds one sign-in record through hand-written accessors whose names keep the underscored field
 * names, for example setHsicrm_signintime. Latitude, longitude and distance are float primitives
 * that start at 0.0, and the two face flags are boolean primitives that start at false, so an
 * unset value reads the same as a real zero or false. Two separate work order id fields,
 * hsicrm_wo_workorderid and hsicrm_workorderid, each have their own getter and setter, and nothing
 * keeps them in step.
 */
package com.talvotec.module.detail.body;

public class SigntimeBody {

    private String hsicrm_regioncode;
    private String hsicrm_signintime;
    private String hsicrm_wo_workorderid;
    /**
     * A float holds about seven significant decimal digits, so a coordinate with many decimals is
     * rounded when it is stored and may not read back exactly as given.
     */
    private float hsicrm_signlatitude;
    private float hsicrm_signlongitude;
    private float hsicrm_signdistance;
    private String hsicrm_signemployeenumber;
    private String hsicrm_signaddress;
    /**
     * Both flags are independent primitives; setting hsicrm_faceresult does not touch
     * hsicrm_faceidentify, and neither can be null.
     */
    private boolean hsicrm_faceidentify;
    private boolean hsicrm_faceresult;
    private String hsicrm_facedescription;
    private String hsicrm_workorderid;

    public void setHsicrm_regioncode(String hsicrm_regioncode) {
        this.hsicrm_regioncode = hsicrm_regioncode;
    }

    public void setHsicrm_signintime(String hsicrm_signintime) {
        this.hsicrm_signintime = hsicrm_signintime;
    }

    public void setHsicrm_wo_workorderid(String hsicrm_wo_workorderid) {
        this.hsicrm_wo_workorderid = hsicrm_wo_workorderid;
    }

    public void setHsicrm_signlatitude(float hsicrm_signlatitude) {
        this.hsicrm_signlatitude = hsicrm_signlatitude;
    }

    public void setHsicrm_signlongitude(float hsicrm_signlongitude) {
        this.hsicrm_signlongitude = hsicrm_signlongitude;
    }

    public void setHsicrm_signdistance(float hsicrm_signdistance) {
        this.hsicrm_signdistance = hsicrm_signdistance;
    }

    public void setHsicrm_signemployeenumber(String hsicrm_signemployeenumber) {
        this.hsicrm_signemployeenumber = hsicrm_signemployeenumber;
    }

    public void setHsicrm_signaddress(String hsicrm_signaddress) {
        this.hsicrm_signaddress = hsicrm_signaddress;
    }

    public void setHsicrm_faceidentify(boolean hsicrm_faceidentify) {
        this.hsicrm_faceidentify = hsicrm_faceidentify;
    }

    public void setHsicrm_faceresult(boolean hsicrm_faceresult) {
        this.hsicrm_faceresult = hsicrm_faceresult;
    }

    public void setHsicrm_facedescription(String hsicrm_facedescription) {
        this.hsicrm_facedescription = hsicrm_facedescription;
    }

    public void setHsicrm_workorderid(String hsicrm_workorderid) {
        this.hsicrm_workorderid = hsicrm_workorderid;
    }

    /**
     * Getters start here after all the setters; this one is declared first, ahead of the others,
     * and returns the field set by setHsicrm_workorderid, not the hsicrm_wo_ one.
     */
    public String getHsicrm_workorderid() {
        return hsicrm_workorderid;
    }

    public String getHsicrm_regioncode() {
        return hsicrm_regioncode;
    }

    public String getHsicrm_signintime() {
        return hsicrm_signintime;
    }

    public String getHsicrm_wo_workorderid() {
        return hsicrm_wo_workorderid;
    }

    public float getHsicrm_signlatitude() {
        return hsicrm_signlatitude;
    }

    public float getHsicrm_signlongitude() {
        return hsicrm_signlongitude;
    }

    public float getHsicrm_signdistance() {
        return hsicrm_signdistance;
    }

    public String getHsicrm_signemployeenumber() {
        return hsicrm_signemployeenumber;
    }

    public String getHsicrm_signaddress() {
        return hsicrm_signaddress;
    }

    /**
     * Primitive boolean getters use the is prefix, so bean-style tools see the property as
     * hsicrm_faceidentify.
     */
    public boolean isHsicrm_faceidentify() {
        return hsicrm_faceidentify;
    }

    public boolean isHsicrm_faceresult() {
        return hsicrm_faceresult;
    }

    public String getHsicrm_facedescription() {
        return hsicrm_facedescription;
    }
}
