/*
 * Carries one payment row entirely as text: row number, work order id, order and back times, pay
 * type, amount, order state, account and paymonery. Every field starts null, and each getter
 * returns the last string set, unchanged and unparsed.
 */
package com.talvotec.module.my.body;

public class OnlinePayBean {
    private String RowNumber;
    private String hsicrm_workorderid;
    private String hsicrm_ordertime;
    private String hsicrm_backtime;
    private String hsicrm_paytype;
    private String hsicrm_amount;
    private String hsicrm_orderstate;
    private String hsicrm_account;
    private String paymonery;

    public String getRowNumber() {
        return RowNumber;
    }

    /**
     * The assignment needs no this. because the parameter rowNumber differs in case from the field
     * RowNumber. Renaming the parameter to RowNumber would shadow the field and make the line
     * assign the parameter to itself.
     */
    public void setRowNumber(String rowNumber) {
        RowNumber = rowNumber;
    }

    public String getHsicrm_paytype() {
        return hsicrm_paytype;
    }

    public void setHsicrm_paytype(String hsicrm_paytype) {
        this.hsicrm_paytype = hsicrm_paytype;
    }

    public String getHsicrm_workorderid() {
        return hsicrm_workorderid;
    }

    public void setHsicrm_workorderid(String hsicrm_workorderid) {
        this.hsicrm_workorderid = hsicrm_workorderid;
    }

    public String getHsicrm_ordertime() {
        return hsicrm_ordertime;
    }

    public void setHsicrm_ordertime(String hsicrm_ordertime) {
        this.hsicrm_ordertime = hsicrm_ordertime;
    }

    public String getHsicrm_orderstate() {
        return hsicrm_orderstate;
    }

    public void setHsicrm_orderstate(String hsicrm_orderstate) {
        this.hsicrm_orderstate = hsicrm_orderstate;
    }

    public String getHsicrm_amount() {
        return hsicrm_amount;
    }

    /**
     * The amount is kept as text, so "12.50" and "12.5" stay distinct strings; numeric comparison
     * or arithmetic needs the caller to parse it first.
     */
    public void setHsicrm_amount(String hsicrm_amount) {
        this.hsicrm_amount = hsicrm_amount;
    }

    public String getPaymonery() {
        return paymonery;
    }

    public void setPaymonery(String paymonery) {
        this.paymonery = paymonery;
    }

    public String getHsicrm_backtime() {
        return hsicrm_backtime;
    }

    public void setHsicrm_backtime(String hsicrm_backtime) {
        this.hsicrm_backtime = hsicrm_backtime;
    }

    public String getHsicrm_account() {
        return hsicrm_account;
    }

    public void setHsicrm_account(String hsicrm_account) {
        this.hsicrm_account = hsicrm_account;
    }
}
