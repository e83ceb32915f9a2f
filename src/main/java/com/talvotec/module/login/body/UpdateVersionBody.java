/*
 * Holds only the system symbol and version number, the same pair UpdateInfoBody carries beside its
 * user fields; both stay null until set.
 */
package com.talvotec.module.login.body;

/**
 * Body of the version check.
 */
public class UpdateVersionBody {
    private String sysSymbol;
    private String versionNo;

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
}
