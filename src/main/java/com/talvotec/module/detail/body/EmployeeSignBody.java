/*
 * Bundles region id, industry code, marking level, site id, manager flag and product category code
 * as Strings with plain accessors and no validation.
 */
package com.talvotec.module.detail.body;

public class EmployeeSignBody {
    private String hsicrmCfgRegionid;

    public String getHsicrmCfgRegionid() {
        return hsicrmCfgRegionid;
    }

    public void setHsicrmCfgRegionid(String hsicrmCfgRegionid) {
        this.hsicrmCfgRegionid = hsicrmCfgRegionid;
    }

    public String getHsicrmCfgIndustryCode() {
        return hsicrmCfgIndustryCode;
    }

    public void setHsicrmCfgIndustryCode(String hsicrmCfgIndustryCode) {
        this.hsicrmCfgIndustryCode = hsicrmCfgIndustryCode;
    }

    /**
     * These fields are declared after accessors that already use one of them. Java allows this
     * because a field's scope covers the whole class body, so moving the declarations changes
     * nothing.
     */
    private String hsicrmCfgIndustryCode;
    private String hsicrmMarkinglevel;
    private String hsicrmSiteid;
    /**
     * The manager flag is a String, so an unset value reads as null rather than false.
     */
    private String hsicrmIsmanager;
    private String hsicrmProductcategorycode;

    public String getHsicrmMarkinglevel() {
        return hsicrmMarkinglevel;
    }

    public void setHsicrmMarkinglevel(String hsicrmMarkinglevel) {
        this.hsicrmMarkinglevel = hsicrmMarkinglevel;
    }

    public String getHsicrmSiteid() {
        return hsicrmSiteid;
    }

    public void setHsicrmSiteid(String hsicrmSiteid) {
        this.hsicrmSiteid = hsicrmSiteid;
    }

    public String getHsicrmIsmanager() {
        return hsicrmIsmanager;
    }

    public void setHsicrmIsmanager(String hsicrmIsmanager) {
        this.hsicrmIsmanager = hsicrmIsmanager;
    }

    public String getHsicrmProductcategorycode() {
        return hsicrmProductcategorycode;
    }

    public void setHsicrmProductcategorycode(String hsicrmProductcategorycode) {
        this.hsicrmProductcategorycode = hsicrmProductcategorycode;
    }
}
