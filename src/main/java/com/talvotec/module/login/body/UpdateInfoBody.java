/*
 * Holds six strings, each with a plain getter and setter. Nothing is checked or defaulted, so a
 * field that is never set stays null and is handed on as null to whatever serializes the body.
 */
package com.talvotec.module.login.body;

/**
 * Body that reports the installed version and the user it runs for.
 */
public class UpdateInfoBody {
    private String userName;
    /**
     * sysSymbol and versionNo are the same pair UpdateVersionBody carries on its own; the other
     * four fields describe the user.
     */
    private String sysSymbol;
    private String versionNo;
    private String userCode;
    private String branchCode;
    private String orgCode;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSysSymbol() {
        return sysSymbol;
    }

    public void setSysSymbol(String sysSymbol) {
        this.sysSymbol = sysSymbol;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }
}
