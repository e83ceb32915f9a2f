/*
 * Groups three codes, for industry, product category and region, as Strings with setters and
 * getters; no field is required, and an unset code reads back as null.
 */
package com.talvotec.module.detail.body;

public class AttachGetBody {
    private String industrycode;
    private String productcategorycode;
    private String regioncode;

    public void setIndustrycode(String industrycode) {
        this.industrycode = industrycode;
    }

    public void setProductcategorycode(String productcategorycode) {
        this.productcategorycode = productcategorycode;
    }

    public void setRegioncode(String regioncode) {
        this.regioncode = regioncode;
    }

    public String getIndustrycode() {
        return industrycode;
    }

    public String getRegioncode() {
        return regioncode;
    }

    public String getProductcategorycode() {
        return productcategorycode;
    }
}
