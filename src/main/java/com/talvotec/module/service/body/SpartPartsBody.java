/*
 * One body for both spare-part receipt requests: account, bill of lading code, receive way, user
 * name and receive time, all strings. Fields left unset stay null.
 */
package com.talvotec.module.service.body;

/**
 * Body of the spare-part receipt requests (receive, query by bill of lading).
 */
public class SpartPartsBody {
    private String accountNo;
    private String bolCode;
    private String receiveWay;
    private String userName;
    /**
     * A String, so its format is whatever the caller writes; nothing here parses or checks it.
     */
    private String receiveTime;

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getBolCode() {
        return bolCode;
    }

    public void setBolCode(String bolCode) {
        this.bolCode = bolCode;
    }

    public String getReceiveWay() {
        return receiveWay;
    }

    public void setReceiveWay(String receiveWay) {
        this.receiveWay = receiveWay;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }
}
