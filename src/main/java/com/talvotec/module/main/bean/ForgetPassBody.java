package com.talvotec.module.main.bean;

/**
 * Body of sendMessage: the phone the verification code goes to.
 */
public class ForgetPassBody {
    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
