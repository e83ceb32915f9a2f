package com.talvotec.module.workorder.body;

/**
 * Answer of addAir: flag "true" when the self-received order was created, msg the server's text.
 */
public class AddAirBean {
    private String flag;
    private String msg;

    public String getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }
}
