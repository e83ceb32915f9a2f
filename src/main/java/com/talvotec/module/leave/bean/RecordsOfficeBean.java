/*
 * Wraps the QuitOfficeBean entries of one page; the list is whatever was set, and stays null if it
 * never was.
 */
package com.talvotec.module.leave.bean;

import java.util.List;

/**
 * One page of resignation records.
 */
public class RecordsOfficeBean {
    private List<QuitOfficeBean> records;

    public List<QuitOfficeBean> getRecords() {
        return records;
    }

    public void setRecords(List<QuitOfficeBean> records) {
        this.records = records;
    }
}
