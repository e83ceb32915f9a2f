/*
 * Holds account figures for one employee and month, with float amounts and String codes and names.
 * Beside the industry fields it carries the employee's name and the code and name of the repair
 * type and the service type, and it has no surcharge amount. Each field has a plain getter and
 * setter with no checks, and nothing here computes one value from another.
 */
package com.talvotec.module.my.body;

public class AccountTempBean {
    /**
     * Reads 0 until set, as does every float field; the String fields start as null.
     */
    private float commissionamount;
    private String hsicrm_employeenumber;//员工号
    /**
     * Stored next to the employee number with no check that the two belong together.
     */
    private String hsicrm_employeename;//员工姓名
    private String yearmonth;//年月
    private float operationamount;//运营单费用金额
    private float trafficamount;//车马费费用金额
    /**
     * The "tyoe" spelling is repeated exactly in the getter and setter names, so renaming the
     * field means renaming both accessors and every caller.
     */
    private String hsicrm_actualwarrantytyoecode;//维修类型编码
    /**
     * Taken as given, not summed from the operation, traffic or other amounts, so it can differ
     * from their total.
     */
    private float totalamount;//总计金额
    private String hsicrm_actualwarrantytyoename;//维修类型名称
    /**
     * The service type name and code are separate strings; nothing keeps them consistent, and the
     * same holds for the repair type pair.
     */
    private String hsicrm_actualservicetypename;//服务方式名称
    private String hsicrm_actualservicetypecode;//服务方式编码
    private String hsicrm_industrycode; //行业编码
    private String hsicrm_industryname;//行业名称
    /**
     * Like the other amounts this is a float, so a value such as 123456.78 is stored as
     * 123456.78125.
     */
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

    public String getHsicrm_employeename() {
        return hsicrm_employeename;
    }

    public void setHsicrm_employeename(String hsicrm_employeename) {
        this.hsicrm_employeename = hsicrm_employeename;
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

    public float getTrafficamount() {
        return trafficamount;
    }

    public void setTrafficamount(float trafficamount) {
        this.trafficamount = trafficamount;
    }

    public String getHsicrm_actualwarrantytyoecode() {
        return hsicrm_actualwarrantytyoecode;
    }

    public void setHsicrm_actualwarrantytyoecode(String hsicrm_actualwarrantytyoecode) {
        this.hsicrm_actualwarrantytyoecode = hsicrm_actualwarrantytyoecode;
    }

    public float getTotalamount() {
        return totalamount;
    }

    public void setTotalamount(float totalamount) {
        this.totalamount = totalamount;
    }

    public String getHsicrm_actualwarrantytyoename() {
        return hsicrm_actualwarrantytyoename;
    }

    public void setHsicrm_actualwarrantytyoename(String hsicrm_actualwarrantytyoename) {
        this.hsicrm_actualwarrantytyoename = hsicrm_actualwarrantytyoename;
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
