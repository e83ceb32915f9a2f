/*
 * Holds the fields for one entry of the type named in the comment below: a panel number, model,
 * description, display setting, two bak fields, a numeric cornerId and a product id. Each field
 * has its own getter and setter.
 */
package com.talvotec.module.main.bean;

/**
 *  角标类型
 */

public class CornerTypeBean {

    private String panelNumber;
    private String bak1;
    private String bak2;
    private String model;
    private String selDesc;
    private String programShow;
    /**
     * The only int field. When unset it reads 0 rather than null, so a 0 cannot be told apart from
     * a missing value.
     */
    private int cornerId;
    /**
     * productId is a String while cornerId is an int, so the two ids cannot be compared or swapped
     * without conversion.
     */
    private String productId;


    public String getPanelNumber() {
        return panelNumber;
    }

    public void setPanelNumber(String panelNumber) {
        this.panelNumber = panelNumber;
    }

    public String getBak1() {
        return bak1;
    }

    public void setBak1(String bak1) {
        this.bak1 = bak1;
    }

    public String getBak2() {
        return bak2;
    }

    public void setBak2(String bak2) {
        this.bak2 = bak2;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSelDesc() {
        return selDesc;
    }

    public void setSelDesc(String selDesc) {
        this.selDesc = selDesc;
    }

    public String getProgramShow() {
        return programShow;
    }

    public void setProgramShow(String programShow) {
        this.programShow = programShow;
    }

    public int getCornerId() {
        return cornerId;
    }

    public void setCornerId(int cornerId) {
        this.cornerId = cornerId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
