/*
 * Carries one bill's order number, received fee, person number and location.
 */
package com.talvotec.module.detailhandle.body;

public class HomeBillBody {
    private String OrderNo;

    /**
     * As a float, a fee such as 0.1 is stored only approximately, and an unset fee reads 0.
     */
    private float ReceivedFee;

    private String PersonNo;

    private String Location;

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        // No this. is needed because the field OrderNo differs in case from the parameter orderNo.
        OrderNo = orderNo;
    }

    public float getReceivedFee() {
        return ReceivedFee;
    }

    public void setReceivedFee(float receivedFee) {
        ReceivedFee = receivedFee;
    }

    public String getPersonNo() {
        return PersonNo;
    }

    public void setPersonNo(String personNo) {
        PersonNo = personNo;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }
}
