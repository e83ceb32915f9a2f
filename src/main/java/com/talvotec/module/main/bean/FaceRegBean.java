package com.talvotec.module.main.bean;

/**
 * Registration access answer. servicemanFlag: 0 new engineer, 1 former engineer registering
 * again, 2 not allowed (still employed).
 */
public class FaceRegBean {
    private String servicemanFlag;

    public String getServicemanFlag() {
        return servicemanFlag;
    }

    public void setServicemanFlag(String servicemanFlag) {
        this.servicemanFlag = servicemanFlag;
    }
}
