/*
 * Holds one product's details as Strings: model code and name, category code and name, a code and
 * name, serial number, sales date and an existence flag. Each field has a plain getter and setter
 * that store and return the value as given, with no checks or conversions.
 */
package com.talvotec.module.detail.body;

public class ProductInfoBean {

    /**
     * Each code field sits beside its matching name field; the two are set separately and nothing
     * here keeps them consistent.
     */
    private String hsicrm_productmodelcode;
    private String hsicrm_productmodelname;
    private String hsicrm_productcategorycode;
    private String hsicrm_productcategoryname;
    private String hsicrm_code;
    private String hsicrm_name;
    private String hsicrm_serialnumber;
    /**
     * The sales date is a String, so any format or an empty value passes through unchanged.
     */
    private String hsicrm_salesdate;
    /**
     * is_exist is a String rather than a boolean, so callers compare its text; its accessors keep
     * the underscore spelling, getIs_exist and setIs_exist.
     */
    private String is_exist;

    public String getHsicrm_productmodelcode() {
        return hsicrm_productmodelcode;
    }

    public void setHsicrm_productmodelcode(String hsicrm_productmodelcode) {
        this.hsicrm_productmodelcode = hsicrm_productmodelcode;
    }

    public String getHsicrm_productmodelname() {
        return hsicrm_productmodelname;
    }

    public void setHsicrm_productmodelname(String hsicrm_productmodelname) {
        this.hsicrm_productmodelname = hsicrm_productmodelname;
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

    public String getIs_exist() {
        return is_exist;
    }

    public void setIs_exist(String is_exist) {
        this.is_exist = is_exist;
    }

    public String getHsicrm_serialnumber() {
        return hsicrm_serialnumber;
    }

    public void setHsicrm_serialnumber(String hsicrm_serialnumber) {
        this.hsicrm_serialnumber = hsicrm_serialnumber;
    }

    public String getHsicrm_name() {
        return hsicrm_name;
    }

    public void setHsicrm_name(String hsicrm_name) {
        this.hsicrm_name = hsicrm_name;
    }

    public String getHsicrm_code() {
        return hsicrm_code;
    }

    public void setHsicrm_code(String hsicrm_code) {
        this.hsicrm_code = hsicrm_code;
    }

    public String getHsicrm_salesdate() {
        return hsicrm_salesdate;
    }

    public void setHsicrm_salesdate(String hsicrm_salesdate) {
        this.hsicrm_salesdate = hsicrm_salesdate;
    }
}
