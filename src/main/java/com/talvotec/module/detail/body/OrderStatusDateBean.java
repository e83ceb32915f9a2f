/*
 * Mutable holder for an order's numbers, status, type and three timestamps; every accessor just
 * reads or writes its field, with no validation or derived values.
 */
package com.talvotec.module.detail.body;

public class OrderStatusDateBean {

    private String orderNo;
    /**
     * woNo is kept apart from orderNo; no accessor here copies or links one to the other.
     */
    private String woNo;
    private String orderStatus;
    /**
     * The three dates are primitive longs, so an unset date reads as 0 rather than null, unlike
     * the String fields.
     */
    private long commitDate;
    private long matchDate;
    private long shipDate;
    private String orderType;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getWoNo() {
        return woNo;
    }

    public void setWoNo(String woNo) {
        this.woNo = woNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public long getCommitDate() {
        return commitDate;
    }

    public void setCommitDate(long commitDate) {
        this.commitDate = commitDate;
    }

    public long getMatchDate() {
        return matchDate;
    }

    public void setMatchDate(long matchDate) {
        this.matchDate = matchDate;
    }

    public long getShipDate() {
        return shipDate;
    }

    public void setShipDate(long shipDate) {
        this.shipDate = shipDate;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
}
