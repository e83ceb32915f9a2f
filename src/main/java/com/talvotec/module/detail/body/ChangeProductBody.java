/*
 * Bundles two work order ids, the solider id and name, service id, storage location, error type,
 * industry, region, and previous and current product category codes and names into one mutable
 * object. Every field has a plain getter and setter with no checks. The caller must fill each
 * value it needs, because nothing here derives one field from another.
 */
package com.talvotec.module.detail.body;

public class ChangeProductBody {
    /**
     * This field and hsicrmWorkorderid are independent, so each must be set on its own.
     */
    private String hsicrmWoWorkorderid;
    /**
     * The spelling solider is used as written, and getSoliderId and getSoliderName repeat it, so
     * mapping by property name depends on that exact spelling.
     */
    private String soliderId;
    private String soliderName;
    private String hsicrmWorkorderid;
    private String serviceId;
    private String hsicrmStoragelocation;
    /**
     * Codes and their display names are stored separately for error type, industry and both
     * product categories. Changing a code leaves its name as it was unless the matching name
     * setter is also called.
     */
    private String hsicrmErrortypecode;
    /**
     * The previous category pair sits next to the current pair with no link between them. Nothing
     * here checks that they differ or that both are filled.
     */
    private String hsicrmPreviousproductcategorycode;
    private String hsicrmPreviousproductcategoryname;
    private String hsicrmProductcategorycode;
    private String hsicrmProductcategoryname;
    private String hsicrmIndustrycode;
    private String hsicrmIndustryname;
    private String hsicrmErrortypename;
    private String hsicrmRegioncode;
    /**
     * This is the only non-String field. As a primitive boolean it starts as false and can never
     * be null, so an unset flag reads the same as an explicit false. Its getter takes the boolean
     * form isHsicrmChangeproductcategory.
     */
    private boolean hsicrmChangeproductcategory;

    public String getHsicrmWoWorkorderid() {
        return hsicrmWoWorkorderid;
    }

    public void setHsicrmWoWorkorderid(String hsicrmWoWorkorderid) {
        this.hsicrmWoWorkorderid = hsicrmWoWorkorderid;
    }

    public String getHsicrmWorkorderid() {
        return hsicrmWorkorderid;
    }

    public void setHsicrmWorkorderid(String hsicrmWorkorderid) {
        this.hsicrmWorkorderid = hsicrmWorkorderid;
    }

    public String getHsicrmStoragelocation() {
        return hsicrmStoragelocation;
    }

    public void setHsicrmStoragelocation(String hsicrmStoragelocation) {
        this.hsicrmStoragelocation = hsicrmStoragelocation;
    }

    public String getHsicrmErrortypecode() {
        return hsicrmErrortypecode;
    }

    public void setHsicrmErrortypecode(String hsicrmErrortypecode) {
        this.hsicrmErrortypecode = hsicrmErrortypecode;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getHsicrmPreviousproductcategorycode() {
        return hsicrmPreviousproductcategorycode;
    }

    public void setHsicrmPreviousproductcategorycode(String hsicrmPreviousproductcategorycode) {
        this.hsicrmPreviousproductcategorycode = hsicrmPreviousproductcategorycode;
    }

    public String getHsicrmPreviousproductcategoryname() {
        return hsicrmPreviousproductcategoryname;
    }

    public void setHsicrmPreviousproductcategoryname(String hsicrmPreviousproductcategoryname) {
        this.hsicrmPreviousproductcategoryname = hsicrmPreviousproductcategoryname;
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

    public String getHsicrmRegioncode() {
        return hsicrmRegioncode;
    }

    public void setHsicrmRegioncode(String hsicrmRegioncode) {
        this.hsicrmRegioncode = hsicrmRegioncode;
    }

    public String getHsicrmErrortypename() {
        return hsicrmErrortypename;
    }

    public void setHsicrmErrortypename(String hsicrmErrortypename) {
        this.hsicrmErrortypename = hsicrmErrortypename;
    }

    public String getHsicrmIndustrycode() {
        return hsicrmIndustrycode;
    }

    public void setHsicrmIndustrycode(String hsicrmIndustrycode) {
        this.hsicrmIndustrycode = hsicrmIndustrycode;
    }

    public String getHsicrmIndustryname() {
        return hsicrmIndustryname;
    }

    public void setHsicrmIndustryname(String hsicrmIndustryname) {
        this.hsicrmIndustryname = hsicrmIndustryname;
    }

    public boolean isHsicrmChangeproductcategory() {
        return hsicrmChangeproductcategory;
    }

    public void setHsicrmChangeproductcategory(boolean hsicrmChangeproductcategory) {
        this.hsicrmChangeproductcategory = hsicrmChangeproductcategory;
    }

    public String getSoliderId() {
        return soliderId;
    }

    public void setSoliderId(String soliderId) {
        this.soliderId = soliderId;
    }

    public String getSoliderName() {
        return soliderName;
    }

    public void setSoliderName(String soliderName) {
        this.soliderName = soliderName;
    }
}
