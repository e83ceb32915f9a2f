/*
 * Groups strings for a work-order id, employee number and name, storage location, product model
 * and category codes and names, and a serial number, together with a list of UploadBean entries
 * and longitude and latitude text. Every accessor only assigns or returns its field, with no
 * checks, so any field left unset stays null.
 */
package com.talvotec.module.workorder.body;

import java.util.List;

public class UploadSerialnumberBody {
    private String hsicrmWorkorderid;
    private String hsicrmEmployeenumber;
    private String hsicrmEmployeename;
    private String hsicrmStoragelocation;
    /**
     * Model and category each come as a code and name pair set separately; nothing keeps a code
     * matched to its name.
     */
    private String hsicrmProductmodelcode;
    private String hsicrmProductmodelname;
    private String hsicrmProductcategorycode;
    private String hsicrmProductcategoryname;
    private String hsicrmSerialnumber;
    /**
     * Null until setFileList is called; no empty list is created by default.
     */
    private List<UploadBean> fileList;
    /**
     * Coordinates are strings, so no numeric parsing or range check, such as latitude within -90
     * to 90, happens here.
     */
    private String longitude;
    private String latitude;

    public String getHsicrmWorkorderid() {
        return hsicrmWorkorderid;
    }

    public void setHsicrmWorkorderid(String hsicrmWorkorderid) {
        this.hsicrmWorkorderid = hsicrmWorkorderid;
    }

    public String getHsicrmEmployeenumber() {
        return hsicrmEmployeenumber;
    }

    public void setHsicrmEmployeenumber(String hsicrmEmployeenumber) {
        this.hsicrmEmployeenumber = hsicrmEmployeenumber;
    }

    public String getHsicrmEmployeename() {
        return hsicrmEmployeename;
    }

    public void setHsicrmEmployeename(String hsicrmEmployeename) {
        this.hsicrmEmployeename = hsicrmEmployeename;
    }

    public String getHsicrmStoragelocation() {
        return hsicrmStoragelocation;
    }

    public void setHsicrmStoragelocation(String hsicrmStoragelocation) {
        this.hsicrmStoragelocation = hsicrmStoragelocation;
    }

    public String getHsicrmProductmodelcode() {
        return hsicrmProductmodelcode;
    }

    public void setHsicrmProductmodelcode(String hsicrmProductmodelcode) {
        this.hsicrmProductmodelcode = hsicrmProductmodelcode;
    }

    public String getHsicrmProductmodelname() {
        return hsicrmProductmodelname;
    }

    public void setHsicrmProductmodelname(String hsicrmProductmodelname) {
        this.hsicrmProductmodelname = hsicrmProductmodelname;
    }

    public String getHsicrmProductcategorycode() {
        return hsicrmProductcategorycode;
    }

    public void setHsicrmProductcategorycode(String hsicrmProductcategorycode) {
        this.hsicrmProductcategorycode = hsicrmProductcategorycode;
    }

    public String getHsicrmProductcategoryname() {
        return hsicrmProductcategoryname;
    }

    public void setHsicrmProductcategoryname(String hsicrmProductcategoryname) {
        this.hsicrmProductcategoryname = hsicrmProductcategoryname;
    }

    public String getHsicrmSerialnumber() {
        return hsicrmSerialnumber;
    }

    public void setHsicrmSerialnumber(String hsicrmSerialnumber) {
        this.hsicrmSerialnumber = hsicrmSerialnumber;
    }

    public List<UploadBean> getFileList() {
        return fileList;
    }

    /**
     * Stores the caller's list reference itself, not a copy, so later changes to that list, or to
     * the list returned by getFileList, show up in this body.
     */
    public void setFileList(List<UploadBean> fileList) {
        this.fileList = fileList;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
}
