/*
 * Request body for the relation records of one order. It pairs the hsitbStorageLocation string,
 * also sent in ParacellUpdateBody, with the order code woCode.
 */
package com.talvotec.module.detailhandle.body;

/**
 * Query body of queryRelationInfo.
 */
public class ParallelBody {
    private String hsitbStorageLocation;
    private String woCode;

    public String getHsitbStorageLocation() {
        return hsitbStorageLocation;
    }

    public void setHsitbStorageLocation(String hsitbStorageLocation) {
        this.hsitbStorageLocation = hsitbStorageLocation;
    }

    public String getWoCode() {
        return woCode;
    }

    public void setWoCode(String woCode) {
        this.woCode = woCode;
    }
}
