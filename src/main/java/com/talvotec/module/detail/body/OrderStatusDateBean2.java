/*
 * Holds one material's code, description, status, a second status text and a date, all as Strings
 * read and written through plain accessors.
 */
package com.talvotec.module.detail.body;

public class OrderStatusDateBean2 {

    /**
     * Field names are upper case with underscores and each accessor repeats the name after get or
     * set, so a rename has to change the field, getter and setter together.
     */
    private String MATERIAL_CODE;
    private String MATERIAL_DESC;
    private String MATERIAL_STATUS;
    private String MATERIAL_STATUS_CN;
    /**
     * The date stays a String; no format is parsed or checked.
     */
    private String MATERIAL_DATE;

    public String getMATERIAL_STATUS() {
        return MATERIAL_STATUS;
    }

    public void setMATERIAL_STATUS(String MATERIAL_STATUS) {
        this.MATERIAL_STATUS = MATERIAL_STATUS;
    }

    public String getMATERIAL_DESC() {
        return MATERIAL_DESC;
    }

    public void setMATERIAL_DESC(String MATERIAL_DESC) {
        this.MATERIAL_DESC = MATERIAL_DESC;
    }

    public String getMATERIAL_DATE() {
        return MATERIAL_DATE;
    }

    public void setMATERIAL_DATE(String MATERIAL_DATE) {
        this.MATERIAL_DATE = MATERIAL_DATE;
    }

    public String getMATERIAL_CODE() {
        return MATERIAL_CODE;
    }

    public void setMATERIAL_CODE(String MATERIAL_CODE) {
        this.MATERIAL_CODE = MATERIAL_CODE;
    }

    public String getMATERIAL_STATUS_CN() {
        return MATERIAL_STATUS_CN;
    }

    public void setMATERIAL_STATUS_CN(String MATERIAL_STATUS_CN) {
        this.MATERIAL_STATUS_CN = MATERIAL_STATUS_CN;
    }
}
