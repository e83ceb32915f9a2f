/*
 * Holds one employee's account figures for a month: money amounts as float and codes, names and
 * the month as String, each read and written through a plain getter and setter. Nothing here
 * checks, derives or combines values, so every amount is exactly what was last set.
 */
package com.talvotec.module.my.body;

public class AccountBean {
    /**
     * Like every float field here it reads 0 until set, while the String fields start as null.
     */
    private float commissionamount;
    private String hsicrm_employeenumber;//员工号
    /**
     * Held as free text, with no format check on the year and month.
     */
    private String yearmonth;//年月
    /**
     * The amounts are float, which keeps about seven significant digits: 123456.78f is stored as
     * 123456.78125, so large amounts come back slightly rounded.
     */
    private float operationamount;//运营单费用金额
    private float surchargesamount;//补驳单费用金额
    private float trafficamount;//车马费费用金额
    /**
     * Stored as given; nothing here adds the other amounts into it, so it can disagree with them
     * if they are set separately.
     */
    private float totalamount;//总计金额
    private String hsicrm_industrycode; //行业编码
    private String hsicrm_industryname;//行业名称
    private float hsicrm_jcfee;//技能提成
    private float hsicrm_servicemodefee;//服务方式提成
    private float othersamount;//非订单费用金额

    public float getOthersamount() {
        return othersamount;
    }

    public void setOthersamount(float othersamount) {
        this.othersamount = othersamount;
    }

    public float getCommissionamount() {
        return commissionamount;
    }

    public void setCommissionamount(float commissionamount) {
        this.commissionamount = commissionamount;
    }

    public String getHsicrm_employeenumber() {
        return hsicrm_employeenumber;
    }

    public void setHsicrm_employeenumber(String hsicrm_employeenumber) {
        this.hsicrm_employeenumber = hsicrm_employeenumber;
    }

    public String getYearmonth() {
        return yearmonth;
    }

    public void setYearmonth(String yearmonth) {
        this.yearmonth = yearmonth;
    }

    public float getOperationamount() {
        return operationamount;
    }

    public void setOperationamount(float operationamount) {
        this.operationamount = operationamount;
    }

    public float getSurchargesamount() {
        return surchargesamount;
    }

    public void setSurchargesamount(float surchargesamount) {
        this.surchargesamount = surchargesamount;
    }

    public float getTrafficamount() {
        return trafficamount;
    }

    public void setTrafficamount(float trafficamount) {
        this.trafficamount = trafficamount;
    }

    public float getTotalamount() {
        return totalamount;
    }

    public void setTotalamount(float totalamount) {
        this.totalamount = totalamount;
    }

    public String getHsicrm_industrycode() {
        return hsicrm_industrycode;
    }

    public void setHsicrm_industrycode(String hsicrm_industrycode) {
        this.hsicrm_industrycode = hsicrm_industrycode;
    }

    public String getHsicrm_industryname() {
        return hsicrm_industryname;
    }

    public void setHsicrm_industryname(String hsicrm_industryname) {
        this.hsicrm_industryname = hsicrm_industryname;
    }

    public float getHsicrm_jcfee() {
        return hsicrm_jcfee;
    }

    public void setHsicrm_jcfee(float hsicrm_jcfee) {
        this.hsicrm_jcfee = hsicrm_jcfee;
    }

    public float getHsicrm_servicemodefee() {
        return hsicrm_servicemodefee;
    }

    public void setHsicrm_servicemodefee(float hsicrm_servicemodefee) {
        this.hsicrm_servicemodefee = hsicrm_servicemodefee;
    }
}
