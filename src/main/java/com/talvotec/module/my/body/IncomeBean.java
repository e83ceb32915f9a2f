/*
 * Holds one record's fee figures, an amount, a completion time and several text code/name pairs
 * for status, service type, warranty type, product category and industry. It has no logic: callers
 * fill it through setters and read it back through getters, and each getter returns exactly the
 * last value set. No constructor is declared, so the implicit no-argument one leaves every number
 * at zero and every string null until a setter runs.
 */
package com.talvotec.module.my.body;

/**
 * Plain mutable class: nothing is final and no setter checks its argument, so nulls, negative
 * numbers and empty strings are all stored as given.
 */
public class IncomeBean {
    /**
     * The float fee fields start at 0.0f, so a record whose fees were never set reads the same as
     * one with zero fees.
     */
    private float commissionfeeemployee;//提成
    private float totalfeeemployee;//总价
    private float usersurchargesfeeemployee;//用户附加费
    /**
     * Each code field and its matching name field are set separately. Changing one never updates
     * the other, so callers must set both to keep them in step.
     */
    private String hsicrm_haiercompletestatuscode;//完成情况代码
    private String hsicrm_haiercompletestatusname;//完成情况
    private String hsicrm_workorderid;//工单ID
    private String hsicrm_employeename;//责任人
    private String hsicrm_industryname;//行业名称
    private String hsicrm_employeenumber;//小白人编码
    private String hsicrm_actualwarrantytyoename;//保修类型名称
    private String hsicrm_productcategoryname;//产品类型
    private String hsicrm_productcategorycode;//产品类型code
    private String hsicrm_actualservicetypecode;//实际类型code
    private String hsicrm_actualservicetypename;//实际类型
    private String hsicrm_consumername;//客户
    private String hsicrm_actualwarrantytyoecode;//保修类型code
    /**
     * A primitive long, so it can't be null: an unset completion time reads as 0, and the class
     * does no unit or time-zone conversion.
     */
    private long hsicrm_haiercompletetime;//完工时间
    /**
     * amount is stored apart from the three fee fields and is not derived from them; for example,
     * setting totalfeeemployee to 100 leaves amount at 0.
     */
    private float amount;//金额
    private String hsicrm_industrycode;//行业代码

    /**
     * Accessor names repeat the field name with its first letter capitalized, so
     * hsicrm_industrycode pairs with getHsicrm_industrycode and setHsicrm_industrycode; rename all
     * three together.
     */
    public String getHsicrm_industrycode() {
        return hsicrm_industrycode;
    }

    public void setHsicrm_industrycode(String hsicrm_industrycode) {
        this.hsicrm_industrycode = hsicrm_industrycode;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    /**
     * Returns the stored long unchanged; a caller turning it into a date must know which unit the
     * setter's caller used.
     */
    public long getHsicrm_haiercompletetime() {
        return hsicrm_haiercompletetime;
    }

    public void setHsicrm_haiercompletetime(long hsicrm_haiercompletetime) {
        this.hsicrm_haiercompletetime = hsicrm_haiercompletetime;
    }

    public String getHsicrm_actualwarrantytyoecode() {
        return hsicrm_actualwarrantytyoecode;
    }

    public void setHsicrm_actualwarrantytyoecode(String hsicrm_actualwarrantytyoecode) {
        this.hsicrm_actualwarrantytyoecode = hsicrm_actualwarrantytyoecode;
    }

    public String getHsicrm_consumername() {
        return hsicrm_consumername;
    }

    public void setHsicrm_consumername(String hsicrm_consumername) {
        this.hsicrm_consumername = hsicrm_consumername;
    }

    public String getHsicrm_actualservicetypename() {
        return hsicrm_actualservicetypename;
    }

    public void setHsicrm_actualservicetypename(String hsicrm_actualservicetypename) {
        this.hsicrm_actualservicetypename = hsicrm_actualservicetypename;
    }

    public String getHsicrm_actualservicetypecode() {
        return hsicrm_actualservicetypecode;
    }

    public void setHsicrm_actualservicetypecode(String hsicrm_actualservicetypecode) {
        this.hsicrm_actualservicetypecode = hsicrm_actualservicetypecode;
    }

    public String getHsicrm_productcategorycode() {
        return hsicrm_productcategorycode;
    }

    public void setHsicrm_productcategorycode(String hsicrm_productcategorycode) {
        this.hsicrm_productcategorycode = hsicrm_productcategorycode;
    }

    public String getHsicrm_productcategoryname() {
        return hsicrm_productcategoryname;
    }

    public void setHsicrm_productcategoryname(String hsicrm_productcategoryname) {
        this.hsicrm_productcategoryname = hsicrm_productcategoryname;
    }

    public String getHsicrm_employeenumber() {
        return hsicrm_employeenumber;
    }

    public void setHsicrm_employeenumber(String hsicrm_employeenumber) {
        this.hsicrm_employeenumber = hsicrm_employeenumber;
    }

    public String getHsicrm_actualwarrantytyoename() {
        return hsicrm_actualwarrantytyoename;
    }

    public void setHsicrm_actualwarrantytyoename(String hsicrm_actualwarrantytyoename) {
        this.hsicrm_actualwarrantytyoename = hsicrm_actualwarrantytyoename;
    }

    public String getHsicrm_industryname() {
        return hsicrm_industryname;
    }

    public void setHsicrm_industryname(String hsicrm_industryname) {
        this.hsicrm_industryname = hsicrm_industryname;
    }

    public String getHsicrm_employeename() {
        return hsicrm_employeename;
    }

    public void setHsicrm_employeename(String hsicrm_employeename) {
        this.hsicrm_employeename = hsicrm_employeename;
    }

    public String getHsicrm_haiercompletestatusname() {
        return hsicrm_haiercompletestatusname;
    }

    public void setHsicrm_haiercompletestatusname(String hsicrm_haiercompletestatusname) {
        this.hsicrm_haiercompletestatusname = hsicrm_haiercompletestatusname;
    }

    public String getHsicrm_workorderid() {
        return hsicrm_workorderid;
    }

    public void setHsicrm_workorderid(String hsicrm_workorderid) {
        this.hsicrm_workorderid = hsicrm_workorderid;
    }

    public String getHsicrm_haiercompletestatuscode() {
        return hsicrm_haiercompletestatuscode;
    }

    public void setHsicrm_haiercompletestatuscode(String hsicrm_haiercompletestatuscode) {
        this.hsicrm_haiercompletestatuscode = hsicrm_haiercompletestatuscode;
    }

    public float getUsersurchargesfeeemployee() {
        return usersurchargesfeeemployee;
    }

    public void setUsersurchargesfeeemployee(float usersurchargesfeeemployee) {
        this.usersurchargesfeeemployee = usersurchargesfeeemployee;
    }

    /**
     * totalfeeemployee is not computed from commission and surcharge here. Setting commission to
     * 30 and surcharge to 20 leaves the total at whatever setTotalfeeemployee last stored, or 0.
     */
    public float getTotalfeeemployee() {
        return totalfeeemployee;
    }

    public void setTotalfeeemployee(float totalfeeemployee) {
        this.totalfeeemployee = totalfeeemployee;
    }

    public float getCommissionfeeemployee() {
        return commissionfeeemployee;
    }

    /**
     * Overwrites the commission outright: repeated calls replace the value rather than add to it,
     * so any summing across records must happen in the caller.
     */
    public void setCommissionfeeemployee(float commissionfeeemployee) {
        this.commissionfeeemployee = commissionfeeemployee;
    }
}
