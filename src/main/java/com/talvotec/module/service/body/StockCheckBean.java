/*
 * One spare part in the station's stock: material code, description, price and stored quantity.
 * Price and storageQty are strings, so any sum or comparison must parse them first and handle
 * empty or non-numeric text.
 */
package com.talvotec.module.service.body;

/**
 * One spare part in the station's stock.
 */
public class StockCheckBean {
    private String materialCode;
    private String materialDesc;
    private String price;
    private String storageQty;

    public String getMaterialCode() {
        return materialCode;
    }

    public void setMaterialCode(String materialCode) {
        this.materialCode = materialCode;
    }

    public String getMaterialDesc() {
        return materialDesc;
    }

    public void setMaterialDesc(String materialDesc) {
        this.materialDesc = materialDesc;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStorageQty() {
        return storageQty;
    }

    public void setStorageQty(String storageQty) {
        this.storageQty = storageQty;
    }
}
