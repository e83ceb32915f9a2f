/*
 * Gathers the fields of an exception report for one work order: the order id, an appeal type given
 * as code and name, two fee totals, an employee number, a storage location and a free-text
 * description. Every value is set and read through plain accessors, with no checks or derived
 * values.
 */
package com.talvotec.module.detailhandle.body;

public class PayExceptionBody {

    private String workorderid;

    private String appealtypecode;

    private String appealtypename;

    /**
     * totalfee and actualtotalfee are separate doubles that default to 0.0. The class never
     * compares them or computes one from the other, so any difference between them is entirely up
     * to the caller.
     */
    private double totalfee;

    private double actualtotalfee;

    /**
     * The employee number is a String, so leading zeros or letters survive exactly as given.
     */
    private String employeenumber;

    private String storagelocation;

    private String exceptiondesc;


    public String getWorkorderid() {
        return workorderid;
    }

    public void setWorkorderid(String workorderid) {
        this.workorderid = workorderid;
    }

    public String getAppealtypecode() {
        return appealtypecode;
    }

    public void setAppealtypecode(String appealtypecode) {
        this.appealtypecode = appealtypecode;
    }

    public String getAppealtypename() {
        return appealtypename;
    }

    public void setAppealtypename(String appealtypename) {
        this.appealtypename = appealtypename;
    }

    public double getTotalfee() {
        return totalfee;
    }

    public void setTotalfee(double totalfee) {
        this.totalfee = totalfee;
    }

    public double getActualtotalfee() {
        return actualtotalfee;
    }

    public void setActualtotalfee(double actualtotalfee) {
        this.actualtotalfee = actualtotalfee;
    }

    public String getEmployeenumber() {
        return employeenumber;
    }

    public void setEmployeenumber(String employeenumber) {
        this.employeenumber = employeenumber;
    }

    public String getStoragelocation() {
        return storagelocation;
    }

    public void setStoragelocation(String storagelocation) {
        this.storagelocation = storagelocation;
    }

    public String getExceptiondesc() {
        return exceptiondesc;
    }

    public void setExceptiondesc(String exceptiondesc) {
        this.exceptiondesc = exceptiondesc;
    }
}
