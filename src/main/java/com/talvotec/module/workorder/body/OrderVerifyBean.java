/*
 * Holds three strings with plain accessors and no checks.
 */
package com.talvotec.module.workorder.body;

/**
 * Answer of getOrderVerifyInfo for a serial number.
 */
public class OrderVerifyBean {
    /**
     * is_exist is text, not a boolean, so callers compare its string value; it is null until set.
     */
    private String is_exist;
    /**
     * The category code and name are separate fields, so one can be set without the other.
     */
    private String hsicrm_productcategorycode;
    private String hsicrm_productcategoryname;

    public String getIs_exist() {
        return is_exist;
    }

    public void setIs_exist(String is_exist) {
        this.is_exist = is_exist;
    }

    public String getHsicrm_productcategorycode() {
        return hsicrm_productcategorycode;
    }

    public void setHsicrm_productcategorycode(String hsicrm_productcategorycode) {
        this.hsicrm_productcategorycode = hsicrm_productcategorycode;
    }

    public String getHsicrm_productcategoryname() {
        return hsicrm_productcategoryname;
    }

    public void setHsicrm_productcategoryname(String hsicrm_productcategoryname) {
        this.hsicrm_productcategoryname = hsicrm_productcategoryname;
    }
}
