/*
 * Carries the fields of one photo attachment as mutable Strings: identifiers, region code,
 * location, times, employee number, name and address. Callers fill it through setters and read it
 * back through getters. Nothing here converts, checks or links the values, so each field stays
 * null until it is set.
 */
package com.talvotec.module.detail.body;

public class AttachFileBody {
    /**
     * Field names keep their underscored spelling and each getter and setter repeats it, so
     * JavaBeans-style property mapping sees these exact names.
     */
    private String hsicrm_consumeraddr;
    private String hsicrm_workorderid;
    /**
     * This field and hsicrm_workorderid are separate, and setting one never updates the other.
     */
    private String hsicrm_wo_workorderid;
    private String hsicrm_regioncode;
    private String id;
    /**
     * Distance, latitude and longitude are kept as text, not numbers, so nothing is parsed or
     * rounded here and any format the caller supplies passes through unchanged; AttachmentInfo, by
     * contrast, stores coordinates as double.
     */
    private String photodistance;
    private String photolatitude;
    private String photolongitude;
    /**
     * Photo time and upload time are plain Strings, with no format and no ordering between them
     * enforced here.
     */
    private String phototime;
    private String uploadtime;
    private String employeenumber;
    private String attachmentname;
    private String photoaddr;
    public String getHsicrm_consumeraddr() {
        return hsicrm_consumeraddr;
    }

    public void setHsicrm_consumeraddr(String hsicrm_consumeraddr) {
        this.hsicrm_consumeraddr = hsicrm_consumeraddr;
    }

    public String getHsicrm_workorderid() {
        return hsicrm_workorderid;
    }

    public void setHsicrm_workorderid(String hsicrm_workorderid) {
        this.hsicrm_workorderid = hsicrm_workorderid;
    }


    public String getHsicrm_wo_workorderid() {
        return hsicrm_wo_workorderid;
    }

    public void setHsicrm_wo_workorderid(String hsicrm_wo_workorderid) {
        this.hsicrm_wo_workorderid = hsicrm_wo_workorderid;
    }

    public String getHsicrm_regioncode() {
        return hsicrm_regioncode;
    }

    public void setHsicrm_regioncode(String hsicrm_regioncode) {
        this.hsicrm_regioncode = hsicrm_regioncode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhotodistance() {
        return photodistance;
    }

    public void setPhotodistance(String photodistance) {
        this.photodistance = photodistance;
    }

    public String getPhotolatitude() {
        return photolatitude;
    }

    public void setPhotolatitude(String photolatitude) {
        this.photolatitude = photolatitude;
    }

    public String getPhotolongitude() {
        return photolongitude;
    }

    public void setPhotolongitude(String photolongitude) {
        this.photolongitude = photolongitude;
    }

    public String getPhototime() {
        return phototime;
    }

    public void setPhototime(String phototime) {
        this.phototime = phototime;
    }

    public String getUploadtime() {
        return uploadtime;
    }

    public void setUploadtime(String uploadtime) {
        this.uploadtime = uploadtime;
    }

    public String getEmployeenumber() {
        return employeenumber;
    }

    public void setEmployeenumber(String employeenumber) {
        this.employeenumber = employeenumber;
    }

    public String getAttachmentname() {
        return attachmentname;
    }

    public void setAttachmentname(String attachmentname) {
        this.attachmentname = attachmentname;
    }

    public String getPhotoaddr() {
        return photoaddr;
    }

    public void setPhotoaddr(String photoaddr) {
        this.photoaddr = photoaddr;
    }
}
