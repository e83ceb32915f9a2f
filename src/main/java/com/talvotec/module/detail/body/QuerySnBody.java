/*
 * Request body for a serial-number lookup. It has the same orgLevel and orgId as QueryMaterialBody
 * plus a single materialPid. All three are strings that nothing here checks.
 */
package com.talvotec.module.detail.body;

/**
 * Query body of appQuerySnNoInfo.
 */
public class QuerySnBody {
    private String orgLevel;
    private String orgId;
    private String materialPid;

    public String getOrgLevel() {
        return orgLevel;
    }

    public void setOrgLevel(String orgLevel) {
        this.orgLevel = orgLevel;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getMaterialPid() {
        return materialPid;
    }

    public void setMaterialPid(String materialPid) {
        this.materialPid = materialPid;
    }
}
