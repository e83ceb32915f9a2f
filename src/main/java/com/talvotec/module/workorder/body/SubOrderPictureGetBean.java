package com.talvotec.module.workorder.body;

/**
 * One stored picture of a sub-order.
 */
public class SubOrderPictureGetBean {
    private String ossUrl;

    public String getOssUrl() {
        return ossUrl;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }
}
