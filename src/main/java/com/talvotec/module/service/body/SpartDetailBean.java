/*
 * Holds one material line: address and warehouse codes, a bill code, material code and
 * description, and integer counts for material, printing, should-receive and storage quantities.
 * It also carries page number, page size, page count and a record version. SpartBoxDetailAdapter
 * displays only the material code, description and should-receive quantity. All int fields are
 * primitives, so they read 0 until set and cannot represent an absent value.
 */
package com.talvotec.module.service.body;

public class SpartDetailBean {
    private String  address;
    private String  bolCode;
    private String  materialCode;
    private String  materialDesc;
    /**
     * materialNum, shouldReceiveQty and storageQty are separate counts; the detail list shows only
     * shouldReceiveQty.
     */
    private int  materialNum;
    private String  orderWhCode;
    /**
     * Paging values are stored per item, beside the item data, with no wrapper type here.
     */
    private int  pageCount;
    private int  pageNum;
    private int  pageSize;
    private int  printNum;
    /**
     * Stored like any other count; nothing in this class compares or increments it.
     */
    private int  recordVersion;
    private int  shouldReceiveQty;
    private int  storageQty;
    /**
     * whCode and orderWhCode are separate warehouse codes, each with its own accessor pair.
     */
    private String  whCode;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBolCode() {
        return bolCode;
    }

    public void setBolCode(String bolCode) {
        this.bolCode = bolCode;
    }

    public String getMaterialCode() {
        return materialCode;
    }

    public void setMaterialCode(String materialCode) {
        this.materialCode = materialCode;
    }

    public String getMaterialDesc() {
        return materialDesc;
    }

    public void setMaterialDesc(String materialDesc) {
        this.materialDesc = materialDesc;
    }

    public int getMaterialNum() {
        return materialNum;
    }

    public void setMaterialNum(int materialNum) {
        this.materialNum = materialNum;
    }

    public String getOrderWhCode() {
        return orderWhCode;
    }

    public void setOrderWhCode(String orderWhCode) {
        this.orderWhCode = orderWhCode;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPrintNum() {
        return printNum;
    }

    public void setPrintNum(int printNum) {
        this.printNum = printNum;
    }

    public int getRecordVersion() {
        return recordVersion;
    }

    public void setRecordVersion(int recordVersion) {
        this.recordVersion = recordVersion;
    }

    public int getShouldReceiveQty() {
        return shouldReceiveQty;
    }

    public void setShouldReceiveQty(int shouldReceiveQty) {
        this.shouldReceiveQty = shouldReceiveQty;
    }

    public int getStorageQty() {
        return storageQty;
    }

    public void setStorageQty(int storageQty) {
        this.storageQty = storageQty;
    }

    public String getWhCode() {
        return whCode;
    }

    public void setWhCode(String whCode) {
        this.whCode = whCode;
    }
}
