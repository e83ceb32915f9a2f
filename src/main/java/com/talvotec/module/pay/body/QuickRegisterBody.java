/*
 * Name, ID card number and mobile of the engineer for the quick-pay registration. Plain strings
 * with no checks or trimming, so the caller fills and validates all three.
 */
package com.talvotec.module.pay.body;

/**
 * Data of a quick-pay registration, sent as form fields.
 */
public class QuickRegisterBody {
    private String name;
    private String idCard;
    private String mobile;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
