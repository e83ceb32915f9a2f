/*
 * Holds one order's values in private fields, each with a getter and setter that store and return
 * it unchanged. Nothing is checked, so strings start null and the two counts start at 0. Being
 * Serializable, the whole object can be written into an Intent extra, which needs every field to
 * stay a serializable type.
 */
package com.talvotec.module.workorder.body;

import java.io.Serializable;

/**
 * One engineering work order; passed between screens as an Intent extra.
 */
public class EngineerOrderBean implements Serializable {
    /**
     * A fixed serialVersionUID lets a stream written by one build of this class be read by
     * another; a field added or removed then just reads as its default instead of failing.
     */
    private static final long serialVersionUID = 1L;

    private String hsicrmWorkorderid;
    private String hsicrmProjectname;
    private String hsicrmIndustrycode;
    private String hsicrmProductcategorycode;
    private String hsicrmStoragelocation;
    /**
     * hsicrmPlannedacceptancedate and hsicrmIfMain are plain text; nothing here parses or checks
     * their format.
     */
    private String hsicrmPlannedacceptancedate;
    private String hsicrmIfMain;
    private String hsicrmDesc;
    /**
     * Model code and name are set separately, so one may be present without the other.
     */
    private String productModelCode;
    private String productModelName;
    /**
     * productCount and installCount are primitives, so an unset count reads as 0 and cannot be
     * null; neither is checked against the other.
     */
    private int productCount;
    private int installCount;

    public String getHsicrmWorkorderid() {
        return hsicrmWorkorderid;
    }

    public void setHsicrmWorkorderid(String hsicrmWorkorderid) {
        this.hsicrmWorkorderid = hsicrmWorkorderid;
    }

    public String getHsicrmProjectname() {
        return hsicrmProjectname;
    }

    public void setHsicrmProjectname(String hsicrmProjectname) {
        this.hsicrmProjectname = hsicrmProjectname;
    }

    public String getHsicrmIndustrycode() {
        return hsicrmIndustrycode;
    }

    public void setHsicrmIndustrycode(String hsicrmIndustrycode) {
        this.hsicrmIndustrycode = hsicrmIndustrycode;
    }

    public String getHsicrmProductcategorycode() {
        return hsicrmProductcategorycode;
    }

    public void setHsicrmProductcategorycode(String hsicrmProductcategorycode) {
        this.hsicrmProductcategorycode = hsicrmProductcategorycode;
    }

    public String getHsicrmStoragelocation() {
        return hsicrmStoragelocation;
    }

    public void setHsicrmStoragelocation(String hsicrmStoragelocation) {
        this.hsicrmStoragelocation = hsicrmStoragelocation;
    }

    public String getHsicrmPlannedacceptancedate() {
        return hsicrmPlannedacceptancedate;
    }

    public void setHsicrmPlannedacceptancedate(String hsicrmPlannedacceptancedate) {
        this.hsicrmPlannedacceptancedate = hsicrmPlannedacceptancedate;
    }

    public String getHsicrmIfMain() {
        return hsicrmIfMain;
    }

    public void setHsicrmIfMain(String hsicrmIfMain) {
        this.hsicrmIfMain = hsicrmIfMain;
    }

    public String getHsicrmDesc() {
        return hsicrmDesc;
    }

    public void setHsicrmDesc(String hsicrmDesc) {
        this.hsicrmDesc = hsicrmDesc;
    }

    public String getProductModelCode() {
        return productModelCode;
    }

    public void setProductModelCode(String productModelCode) {
        this.productModelCode = productModelCode;
    }

    public String getProductModelName() {
        return productModelName;
    }

    public void setProductModelName(String productModelName) {
        this.productModelName = productModelName;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public int getInstallCount() {
        return installCount;
    }

    public void setInstallCount(int installCount) {
        this.installCount = installCount;
    }
}
