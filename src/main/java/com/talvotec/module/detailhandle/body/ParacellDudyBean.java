/*
 * Holds one duty entry as six String fields: a code, a duty type id, a name, a child id with its
 * description, and a search type. Each field has a plain getter and setter with no checks, so any
 * field not set reads as null.
 */
package com.talvotec.module.detailhandle.body;

public class ParacellDudyBean {
    private String hsicrmCode;
    private String hsicrmAppDutytypeId;
    private String hsicrmName;
    private String hsicrmAppDutychildrenid;

    private String hsicrmDutychildrendesc;
    /**
     * searchType is free text; the class does not limit the values it can take.
     */
    private String searchType;


    public String getHsicrmAppDutytypeId() {
        return hsicrmAppDutytypeId;
    }

    public void setHsicrmAppDutytypeId(String hsicrmAppDutytypeId) {
        this.hsicrmAppDutytypeId = hsicrmAppDutytypeId;
    }

    public String getHsicrmName() {
        return hsicrmName;
    }

    public void setHsicrmName(String hsicrmName) {
        this.hsicrmName = hsicrmName;
    }

    public String getHsicrmAppDutychildrenid() {
        return hsicrmAppDutychildrenid;
    }

    public void setHsicrmAppDutychildrenid(String hsicrmAppDutychildrenid) {
        this.hsicrmAppDutychildrenid = hsicrmAppDutychildrenid;
    }

    public String getHsicrmDutychildrendesc() {
        return hsicrmDutychildrendesc;
    }

    public void setHsicrmDutychildrendesc(String hsicrmDutychildrendesc) {
        this.hsicrmDutychildrendesc = hsicrmDutychildrendesc;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public String getHsicrmCode() {
        return hsicrmCode;
    }

    public void setHsicrmCode(String hsicrmCode) {
        this.hsicrmCode = hsicrmCode;
    }
}
