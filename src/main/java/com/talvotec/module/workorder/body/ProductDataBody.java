/*
 * Four plain strings with getters and setters and no checks; nothing converts barcodeType or
 * productionDate, so callers read the text as it was set.
 */
package com.talvotec.module.workorder.body;

/**
 * Product data of a serial number (checkProductNo). barcodeType "0" marks a non-standard code;
 * productionDate is null when unknown.
 */
public class ProductDataBody {
    private String barcodeType;
    /**
     * productionDate is a String, so its date format is whatever the setter was given.
     */
    private String productionDate;
    /**
     * deliveryParty and deliveryAddress are independent fields and stay null until set.
     */
    private String deliveryParty;
    private String deliveryAddress;

    public String getBarcodeType() {
        return barcodeType;
    }

    public void setBarcodeType(String barcodeType) {
        this.barcodeType = barcodeType;
    }

    public String getProductionDate() {
        return productionDate;
    }

    public void setProductionDate(String productionDate) {
        this.productionDate = productionDate;
    }

    public String getDeliveryParty() {
        return deliveryParty;
    }

    public void setDeliveryParty(String deliveryParty) {
        this.deliveryParty = deliveryParty;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }
}
