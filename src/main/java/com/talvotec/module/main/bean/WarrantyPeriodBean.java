/*
 * Holds warranty facts for one product: model, category, serial number, purchase and extended
 * cover dates, plus an int dueDate. Fields are only stored and returned; nothing compares the
 * dates or works out dueDate from them.
 */
package com.talvotec.module.main.bean;

public class WarrantyPeriodBean {

    private String extendedInsuranceDate;
    private String buyDate;
    /**
     * The only int field, so it reads 0 when never set while the String dates read null. It is not
     * calculated from buyDate or extendedInsuranceDate.
     */
    private int dueDate;
    private String productmodelName;
    private String productcategoryName;
    private String serialNumber;

    public String getExtendedInsuranceDate() {
        return extendedInsuranceDate;
    }

    public void setExtendedInsuranceDate(String extendedInsuranceDate) {
        this.extendedInsuranceDate = extendedInsuranceDate;
    }

    public String getBuyDate() {
        return buyDate;
    }

    public void setBuyDate(String buyDate) {
        this.buyDate = buyDate;
    }

    public int getDueDate() {
        return dueDate;
    }

    public void setDueDate(int dueDate) {
        this.dueDate = dueDate;
    }

    public String getProductmodelName() {
        return productmodelName;
    }

    public void setProductmodelName(String productmodelName) {
        this.productmodelName = productmodelName;
    }

    public String getProductcategoryName() {
        return productcategoryName;
    }

    public void setProductcategoryName(String productcategoryName) {
        this.productcategoryName = productcategoryName;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
