/*
 * Request body for updating one relation record. It names the record by rowId and
 * hsitbStorageLocation and carries the new content text, three start-prefixed strings and the
 * submitType. All are strings with getters and setters, and nothing here checks or converts them.
 */
package com.talvotec.module.detailhandle.body;

/**
 * Body of updateRelation. submitType: 0 valid, 1 invalid, 2 closed.
 */
public class ParacellUpdateBody {
    private String content;
    private String hsitbStorageLocation;
    /**
     * Identifies the record to update; the same field name appears in ParallelBean.RecordsBean.
     */
    private String rowId;
    private String startCode;
    private String startPhone;
    private String startName;
    /**
     * Kept as a String, so the codes travel as the text "0", "1" or "2", not as numbers.
     */
    private String submitType;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHsitbStorageLocation() {
        return hsitbStorageLocation;
    }

    public void setHsitbStorageLocation(String hsitbStorageLocation) {
        this.hsitbStorageLocation = hsitbStorageLocation;
    }

    public String getRowId() {
        return rowId;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
    }

    public String getStartCode() {
        return startCode;
    }

    public void setStartCode(String startCode) {
        this.startCode = startCode;
    }

    public String getStartPhone() {
        return startPhone;
    }

    public void setStartPhone(String startPhone) {
        this.startPhone = startPhone;
    }

    public String getStartName() {
        return startName;
    }

    public void setStartName(String startName) {
        this.startName = startName;
    }

    public String getSubmitType() {
        return submitType;
    }

    public void setSubmitType(String submitType) {
        this.submitType = submitType;
    }
}
