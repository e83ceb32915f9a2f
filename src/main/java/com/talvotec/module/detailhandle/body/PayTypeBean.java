package com.talvotec.module.detailhandle.body;

/**
 * Answer of queryPay: status is true once the order is paid; type is the way the user chose to
 * pay ("4" offline).
 */
public class PayTypeBean {
    private boolean status;
    private String type;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
