/*
 * Wraps the RecordDetail entries of one page; the list is whatever was set, and stays null if it
 * never was.
 */
package com.talvotec.module.leave.bean;

import java.util.List;

/**
 * One page of leave records.
 */
public class RecordsBean {
    private List<RecordDetail> records;

    public List<RecordDetail> getRecords() {
        return records;
    }

    public void setRecords(List<RecordDetail> records) {
        this.records = records;
    }
}
