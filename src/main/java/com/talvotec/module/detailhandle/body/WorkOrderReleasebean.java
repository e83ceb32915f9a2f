/*
 * Holds the values for releasing a work order as five Strings: the work order id, a storage
 * location, a service engineer id, and a reason given both as a code and as text. Each field has a
 * plain getter and setter, and any field left unset reads as null.
 */
package com.talvotec.module.detailhandle.body;

public class WorkOrderReleasebean {

    private String hsicrmWorkorderid;
    private String hsicrmStoragelocation;
    private String hsicrmSeServiceengineerid;
    /**
     * The reason code and the reason text are set separately, and nothing keeps them consistent,
     * so a caller changing one should update the other.
     */
    private String hsicrmReasonCode;
    private String hsicrmReason;


    public String getHsicrmWorkorderid() {
        return hsicrmWorkorderid;
    }

    public void setHsicrmWorkorderid(String hsicrmWorkorderid) {
        this.hsicrmWorkorderid = hsicrmWorkorderid;
    }

    public String getHsicrmStoragelocation() {
        return hsicrmStoragelocation;
    }

    public void setHsicrmStoragelocation(String hsicrmStoragelocation) {
        this.hsicrmStoragelocation = hsicrmStoragelocation;
    }

    public String getHsicrmSeServiceengineerid() {
        return hsicrmSeServiceengineerid;
    }

    public void setHsicrmSeServiceengineerid(String hsicrmSeServiceengineerid) {
        this.hsicrmSeServiceengineerid = hsicrmSeServiceengineerid;
    }

    public String getHsicrmReasonCode() {
        return hsicrmReasonCode;
    }

    public void setHsicrmReasonCode(String hsicrmReasonCode) {
        this.hsicrmReasonCode = hsicrmReasonCode;
    }

    public String getHsicrmReason() {
        return hsicrmReason;
    }

    public void setHsicrmReason(String hsicrmReason) {
        this.hsicrmReason = hsicrmReason;
    }

}
