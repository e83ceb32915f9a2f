/*
 * Holds a product's barcode record as Strings: the barcode and its type, a sample flag, delivery
 * address, party, factory number and name, logistics type, production and delivery dates, and a
 * falsity analysis value. Each field has a plain getter and setter with no checks or conversions.
 */
package com.talvotec.module.detail.body;

/**
 * 用于获取产品rfid等信息
 */
public class ProductNoBean {

    private String barcode;
    /**
     * isSample is a String, not a boolean, so any text is stored as given.
     */
    private String isSample;
    private String deliveryAddress;
    private String deliveryParty;
    /**
     * Factory number and factory name are separate fields and this class does not keep them in
     * step.
     */
    private String deliveryFactoryNo;
    private String deliveryFactoryName;
    private String barcodeType;
    private String logisticsType;
    /**
     * Both dates are Strings; no date format is parsed or validated.
     */
    private String productionDate;
    private String deliveryDate;
    /**
     * falsity_analysis keeps an underscore unlike the camel-case fields, and its accessors follow
     * it as getFalsity_analysis and setFalsity_analysis.
     */
    private String falsity_analysis;

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getBarcodeType() {
        return barcodeType;
    }

    public void setBarcodeType(String barcodeType) {
        this.barcodeType = barcodeType;
    }

    public String getLogisticsType() {
        return logisticsType;
    }

    public void setLogisticsType(String logisticsType) {
        this.logisticsType = logisticsType;
    }

    public String getIsSample() {
        return isSample;
    }

    public void setIsSample(String isSample) {
        this.isSample = isSample;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public String getDeliveryParty() {
        return deliveryParty;
    }

    public void setDeliveryParty(String deliveryParty) {
        this.deliveryParty = deliveryParty;
    }

    public String getDeliveryFactoryNo() {
        return deliveryFactoryNo;
    }

    public void setDeliveryFactoryNo(String deliveryFactoryNo) {
        this.deliveryFactoryNo = deliveryFactoryNo;
    }

    public String getDeliveryFactoryName() {
        return deliveryFactoryName;
    }

    public void setDeliveryFactoryName(String deliveryFactoryName) {
        this.deliveryFactoryName = deliveryFactoryName;
    }

    public String getProductionDate() {
        return productionDate;
    }

    public void setProductionDate(String productionDate) {
        this.productionDate = productionDate;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getFalsity_analysis() {
        return falsity_analysis;
    }

    public void setFalsity_analysis(String falsity_analysis) {
        this.falsity_analysis = falsity_analysis;
    }
}
