/*
 * Holds the appeal status of one work order as three Strings: the work order id plus an appeal
 * status name and code. Each has a plain getter and setter, and unset fields read as null.
 */
package com.talvotec.module.detailhandle.body;

public class PayExceptionBean {
    private String workorderid;
    private String appealstausname;

    private String appealstauscode;


    public String getWorkorderid() {
        return workorderid;
    }

    public void setWorkorderid(String workorderid) {
        this.workorderid = workorderid;
    }

    public String getAppealstausname() {
        return appealstausname;
    }

    public void setAppealstausname(String appealstausname) {
        this.appealstausname = appealstausname;
    }

    public String getAppealstauscode() {
        return appealstauscode;
    }

    public void setAppealstauscode(String appealstauscode) {
        this.appealstauscode = appealstauscode;
    }
}
