/*
 * Carries one work-order number, stored in woNo but read and written through getOrderNo and
 * setOrderNo.
 */
package com.talvotec.module.detail.body;

public class OrderStatusDateBody2 {

    private String woNo;

    public String getOrderNo() {
        return woNo;
    }

    public void setOrderNo(String woNo) {
        this.woNo = woNo;
    }
}
