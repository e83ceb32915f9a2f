package com.talvotec.module.detailhandle.body;

/**
 * Answer of pay: for online methods the url of the payment page and the trade number.
 */
public class PayValueBean {
    private String url;
    private String tradeno;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTradeno() {
        return tradeno;
    }

    public void setTradeno(String tradeno) {
        this.tradeno = tradeno;
    }
}
