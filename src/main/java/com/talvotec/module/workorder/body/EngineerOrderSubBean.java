/*
 * Keeps a sub-order's values as strings, one private field each with a plain getter and setter and
 * no checks, so any unset value reads as null. It carries hsicrmWorkorderid next to
 * hsicrmWorkorderidSub and id, and it can also travel inside EngineerOrderSubBeanResult.
 */
package com.talvotec.module.workorder.body;

import java.io.Serializable;

/**
 * One sub-order (one installed unit) of an engineering order; passed as an Intent extra.
 */
public class EngineerOrderSubBean implements Serializable {
    /**
     * Fixed so that streams from another build of this class still read; added or removed fields
     * then fall back to their defaults.
     */
    private static final long serialVersionUID = 1L;

    /**
     * id, hsicrmWorkorderid and hsicrmWorkorderidSub are three separate strings; nothing here
     * keeps them consistent or non-null.
     */
    private String id;
    private String hsicrmWorkorderid;
    private String hsicrmWorkorderidSub;
    private String hsicrmStoragelocation;
    /**
     * hsicrmSerialnumber is stored as given, without trimming or format checks.
     */
    private String hsicrmSerialnumber;
    private String hsicrmProductcategoryname;
    private String hsicrmProductmodelname;
    /**
     * Employee number and name are set independently, so either may be null while the other is
     * filled.
     */
    private String hsicrmEmployeenumber;
    private String hsicrmEmployeename;
    /**
     * hsicrmCreateddate is kept as text, unparsed, like every other field here.
     */
    private String hsicrmCreateddate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHsicrmWorkorderid() {
        return hsicrmWorkorderid;
    }

    public void setHsicrmWorkorderid(String hsicrmWorkorderid) {
        this.hsicrmWorkorderid = hsicrmWorkorderid;
    }

    public String getHsicrmWorkorderidSub() {
        return hsicrmWorkorderidSub;
    }

    public void setHsicrmWorkorderidSub(String hsicrmWorkorderidSub) {
        this.hsicrmWorkorderidSub = hsicrmWorkorderidSub;
    }

    public String getHsicrmStoragelocation() {
        return hsicrmStoragelocation;
    }

    public void setHsicrmStoragelocation(String hsicrmStoragelocation) {
        this.hsicrmStoragelocation = hsicrmStoragelocation;
    }

    public String getHsicrmSerialnumber() {
        return hsicrmSerialnumber;
    }

    public void setHsicrmSerialnumber(String hsicrmSerialnumber) {
        this.hsicrmSerialnumber = hsicrmSerialnumber;
    }

    public String getHsicrmProductcategoryname() {
        return hsicrmProductcategoryname;
    }

    public void setHsicrmProductcategoryname(String hsicrmProductcategoryname) {
        this.hsicrmProductcategoryname = hsicrmProductcategoryname;
    }

    public String getHsicrmProductmodelname() {
        return hsicrmProductmodelname;
    }

    public void setHsicrmProductmodelname(String hsicrmProductmodelname) {
        this.hsicrmProductmodelname = hsicrmProductmodelname;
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

    public String getHsicrmCreateddate() {
        return hsicrmCreateddate;
    }

    public void setHsicrmCreateddate(String hsicrmCreateddate) {
        this.hsicrmCreateddate = hsicrmCreateddate;
    }
}
