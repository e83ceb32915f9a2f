/*
 * Carries the filter and paging fields of the order list and income queries as plain strings, each
 * with a getter and a setter. Every field is independent of the others and stays null until it is
 * set. Callers set only the fields their query needs.
 */
package com.talvotec.module.desk.body;

/**
 * Query body of the order list (getList) and of the income total (getPayTotal). Paging values
 * are sent as strings.
 */
public class WorkSheetBody {
    private String employeenumber;
    private String workorderstate;
    /**
     * Page size and page number are strings, so a caller converts them itself: page 2 of 20 rows
     * is setPageNumber("2") and setPageSize("20").
     */
    private String pageSize;
    private String pageNumber;
    private String regioncode;
    private String stime;

    public String getEmployeenumber() {
        return employeenumber;
    }

    public void setEmployeenumber(String employeenumber) {
        this.employeenumber = employeenumber;
    }

    public String getWorkorderstate() {
        return workorderstate;
    }

    public void setWorkorderstate(String workorderstate) {
        this.workorderstate = workorderstate;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public String getRegioncode() {
        return regioncode;
    }

    public void setRegioncode(String regioncode) {
        this.regioncode = regioncode;
    }

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }
}
