package com.talvotec.module.detail.body;

/**
 * One file of an order. type 1 is a picture, 2 a video.
 */
public class OrderFileBean {
    private int type;
    private String url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
