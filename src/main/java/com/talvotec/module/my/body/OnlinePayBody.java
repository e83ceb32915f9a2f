/*
 * Query of one engineer's payment list by employee number, one page at a time. pageNumber and
 * pageSize are 0 until set, and nothing here checks that they are in range.
 */
package com.talvotec.module.my.body;

/**
 * Query body of getPayList.
 */
public class OnlinePayBody {
    private String employeenumber;
    private int pageNumber;
    private int pageSize;

    public String getEmployeenumber() {
        return employeenumber;
    }

    public void setEmployeenumber(String employeenumber) {
        this.employeenumber = employeenumber;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
