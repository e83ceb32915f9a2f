/*
 * Mutable holder of text fields for a sign-in exception; Lombok's class-level @Getter and @Setter
 * generate an accessor pair for every field, and each value stays null until set.
 */
package com.talvotec.module.detail.body;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SignExceptionBody {
    private String hsicrmWorkorderid;
    private String hsicrmSignintypecode;//":"签入类型",
    private String hsicrmSignindesc;//":"签入描述",
    private String hsicrmUseraddress;//":"签入地址",
    private String hsicrmXcoordinate;//":"x坐标"，
    private String hsicrmYcoordinate;//":"y坐标"，
    /**
     * Spelled with hiscrm, unlike the other fields, so the generated accessors are
     * getHiscrmAddress and setHiscrmAddress.
     */
    private String hiscrmAddress;//":"address",
    private String hsicrmRange;//":"签入范围",
    private String hsicrmEmployeenumber;//":"签入人工号",
    private String hsicrmApplyby;//":"申请人工号",
    private String hsicrmStoragelocation;//":"存放位置",
}
