package com.talvotec.module.detailhandle.body;

/**
 * Query body of queryRelationItem: searchType "0" asks for the top-level duty types, "1" for the
 * children of hsicrmAppDutychildrenid.
 */
public class ParacellDutyBody {
    private String searchType;
    private String hsicrmAppDutychildrenid;

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public String getHsicrmAppDutychildrenid() {
        return hsicrmAppDutychildrenid;
    }

    public void setHsicrmAppDutychildrenid(String hsicrmAppDutychildrenid) {
        this.hsicrmAppDutychildrenid = hsicrmAppDutychildrenid;
    }
}
