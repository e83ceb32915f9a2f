/*
 * Flat record of twenty String fields with Lombok getters and setters; values such as nums,
 * outTime and rkTime are kept as text, so callers parse them.
 */
package com.talvotec.module.detail.body;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class TipOffInoutInfo {

    private String batchCode;
    private String batchNo;
    private String outAddr;
    private String outAddrDesc;
    private String stras;
    private String centerIsIn;
    private String centerDesc;
    private String nums;
    private String outTime;
    private String centerName;
    private String custNo;
    private String rkTime;
    private String orderNo;
    private String carNo;
    private String custType;
    private String custAddress;
    private String custName;
    private String transportCompany;
    private String directAddr;
    /**
     * Lombok capitalises the first letter anyway, so the accessors are getInfoType and
     * setInfoType.
     */
    private String InfoType;
}
