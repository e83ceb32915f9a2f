/*
 * Carries one settlement request: a person number, a storage location, an order number and a
 * region number, plus an Async flag and an OrderType, both preset. All values are read and written
 * through plain accessors.
 */
package com.talvotec.module.detailhandle.body;

public class SettlementBody {

    // "PersonNo":"{1}", "OrderNo":"{2}", “RegionNo”:”地区编号”, "Async":false, "OrderType":"app"

    private String PersonNo;

    public String getStoragelocation() {
        return storagelocation;
    }

    public void setStoragelocation(String storagelocation) {
        this.storagelocation = storagelocation;
    }

    /**
     * This field is declared after its accessors; declaration order within the class does not
     * change behaviour.
     */
    private String storagelocation;

    private String OrderNo;

    private String RegionNo;

    /**
     * Async starts false and OrderType starts as "app", so a freshly constructed body already
     * holds the values shown in the template comment. The setters can still override them.
     */
    private boolean Async = false;

    private String OrderType = "app";

    public String getPersonNo() {
        return PersonNo;
    }

    public void setPersonNo(String personNo) {
        PersonNo = personNo;
    }

    public boolean isAsync() {
        return Async;
    }

    public void setAsync(boolean async) {
        Async = async;
    }

    public String getOrderType() {
        return OrderType;
    }

    public void setOrderType(String orderType) {
        OrderType = orderType;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public String getRegionNo() {
        return RegionNo;
    }

    public void setRegionNo(String regionNo) {
        RegionNo = regionNo;
    }
}
