/*
 * Holds a QR code result: its URL, Base64 text, type, ticket and expiry in seconds, each with a
 * plain setter and getter.
 */
package com.talvotec.module.detail.body;

/**
 * 用于获取二维码信息
 */
public class QRCodeZjBean {
    private  String  url ;
    private  String  base64;
    private  String  type ;
    private  String  ticket ;
    /**
     * expire_seconds is a boxed Integer, so it is null until set, and unboxing getExpire_seconds()
     * into an int at that point throws NullPointerException.
     */
    private  Integer expire_seconds ;

    public void setBase64(String base64) {
        this.base64 = base64;
    }

    public void setExpire_seconds(Integer expire_seconds) {
        this.expire_seconds = expire_seconds;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public String getTicket() {
        return ticket;
    }

    public String getType() {
        return type;
    }

    public Integer getExpire_seconds() {
        return expire_seconds;
    }

    public String getUrl() {
        return url;
    }

    public String getBase64() {
        return base64;
    }
}
