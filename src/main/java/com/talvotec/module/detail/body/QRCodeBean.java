package com.talvotec.module.detail.body;

/**
 * Answer of the QR code request: the url the electronic card encodes.
 */
public class QRCodeBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
