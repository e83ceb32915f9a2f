/*
 * Holds one employee's bill breakdown: an employee number and a name as String and twenty-one
 * money figures as float, each reached through a plain getter and setter. Nothing here validates
 * or combines values, so any total, net or split figure is only what was stored into it. Related
 * figures (in and out pairs, plus and minus commission, values with and without the employee
 * suffix) are independent fields that the code never reconciles.
 */
package com.talvotec.module.my.body;

public class BIllDetailsBean {
    /**
     * Each float field reads 0 until set, and the two String fields start as null.
     */
    private float hsicrm_compensatefeeemployee;
    private float hsicrm_extendedfeeemployee;
    /**
     * Stored as given, not computed from the other fees, so it only matches their sum if whoever
     * fills the bean makes it so.
     */
    private float hsicrm_totalfeeemployee;
    /**
     * The plus and minus commission fields further down are separate values; no code here derives
     * this amount from them.
     */
    private float hsicrm_employeecommissionamount;
    /**
     * The only amount without the hsicrm_ prefix; its getter and setter use the bare name.
     */
    private float assessment;
    private float hsicrm_usersparepartsprofitemployee;
    private float hsicrm_otheramount;
    /**
     * hsicrm_jcfee and hsicrm_servicemodefee have no employee suffix and sit beside
     * hsicrm_servicemodefeeemployee as separate values that are never merged.
     */
    private float hsicrm_jcfee;
    private float hsicrm_servicemodefeeemployee;
    /**
     * The in and out operation fees here and below, and the operation fee without either prefix,
     * are three independent fields; none is derived from the others.
     */
    private float hsicrm_inoperationfeeemployee;
    private float hsicrm_servicemodefee;
    private String hsicrm_employeenumber;
    private String hsicrm_employeename;
    private float hsicrm_operationfeeemployee;
    private float hsicrm_outtrafficfeeemployee;
    /**
     * Likewise the traffic fee is held next to the in and out traffic fees, with no code tying the
     * three together.
     */
    private float hsicrm_trafficfeeemployee;
    private float hsicrm_servicerewardpunishmentfeeemployee;
    private float hsicrm_materialfeeemployee;
    private float hsicrm_plusemployeecommissionamount;
    private float hsicrm_intrafficfeeemployee;
    private float hsicrm_outoperationfeeemployee;
    private float hsicrm_minusemployeecommissionamount;
    /**
     * Amounts are float, keeping about seven significant digits, so 123456.78 is stored as
     * 123456.78125.
     */
    private float hsicrm_farsubsidyfeeemployee;

    /**
     * The accessors follow a different order from the fields; the order has no effect on behavior.
     */
    public float getHsicrm_farsubsidyfeeemployee() {
        return hsicrm_farsubsidyfeeemployee;
    }

    public void setHsicrm_farsubsidyfeeemployee(float hsicrm_farsubsidyfeeemployee) {
        this.hsicrm_farsubsidyfeeemployee = hsicrm_farsubsidyfeeemployee;
    }

    public float getHsicrm_outtrafficfeeemployee() {
        return hsicrm_outtrafficfeeemployee;
    }

    public void setHsicrm_outtrafficfeeemployee(float hsicrm_outtrafficfeeemployee) {
        this.hsicrm_outtrafficfeeemployee = hsicrm_outtrafficfeeemployee;
    }

    public float getHsicrm_trafficfeeemployee() {
        return hsicrm_trafficfeeemployee;
    }

    public void setHsicrm_trafficfeeemployee(float hsicrm_trafficfeeemployee) {
        this.hsicrm_trafficfeeemployee = hsicrm_trafficfeeemployee;
    }

    public float getHsicrm_servicerewardpunishmentfeeemployee() {
        return hsicrm_servicerewardpunishmentfeeemployee;
    }

    public void setHsicrm_servicerewardpunishmentfeeemployee(float hsicrm_servicerewardpunishmentfeeemployee) {
        this.hsicrm_servicerewardpunishmentfeeemployee = hsicrm_servicerewardpunishmentfeeemployee;
    }

    public float getHsicrm_materialfeeemployee() {
        return hsicrm_materialfeeemployee;
    }

    public void setHsicrm_materialfeeemployee(float hsicrm_materialfeeemployee) {
        this.hsicrm_materialfeeemployee = hsicrm_materialfeeemployee;
    }

    public float getHsicrm_minusemployeecommissionamount() {
        return hsicrm_minusemployeecommissionamount;
    }

    public void setHsicrm_minusemployeecommissionamount(float hsicrm_minusemployeecommissionamount) {
        this.hsicrm_minusemployeecommissionamount = hsicrm_minusemployeecommissionamount;
    }

    public float getHsicrm_intrafficfeeemployee() {
        return hsicrm_intrafficfeeemployee;
    }

    public void setHsicrm_intrafficfeeemployee(float hsicrm_intrafficfeeemployee) {
        this.hsicrm_intrafficfeeemployee = hsicrm_intrafficfeeemployee;
    }

    public float getHsicrm_plusemployeecommissionamount() {
        return hsicrm_plusemployeecommissionamount;
    }

    public void setHsicrm_plusemployeecommissionamount(float hsicrm_plusemployeecommissionamount) {
        this.hsicrm_plusemployeecommissionamount = hsicrm_plusemployeecommissionamount;
    }

    public float getHsicrm_outoperationfeeemployee() {
        return hsicrm_outoperationfeeemployee;
    }

    public void setHsicrm_outoperationfeeemployee(float hsicrm_outoperationfeeemployee) {
        this.hsicrm_outoperationfeeemployee = hsicrm_outoperationfeeemployee;
    }

    public float getHsicrm_servicemodefeeemployee() {
        return hsicrm_servicemodefeeemployee;
    }

    public void setHsicrm_servicemodefeeemployee(float hsicrm_servicemodefeeemployee) {
        this.hsicrm_servicemodefeeemployee = hsicrm_servicemodefeeemployee;
    }

    public float getHsicrm_inoperationfeeemployee() {
        return hsicrm_inoperationfeeemployee;
    }

    public void setHsicrm_inoperationfeeemployee(float hsicrm_inoperationfeeemployee) {
        this.hsicrm_inoperationfeeemployee = hsicrm_inoperationfeeemployee;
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

    public float getHsicrm_operationfeeemployee() {
        return hsicrm_operationfeeemployee;
    }

    /**
     * The parameter name differs from the field name, so the assignment reaches the field without
     * this and behaves like the other setters.
     */
    public void setHsicrm_operationfeeemployee(float operationfeeemployee) {
        hsicrm_operationfeeemployee = operationfeeemployee;
    }

    public float getHsicrm_compensatefeeemployee() {
        return hsicrm_compensatefeeemployee;
    }

    public void setHsicrm_compensatefeeemployee(float hsicrm_compensatefeeemployee) {
        this.hsicrm_compensatefeeemployee = hsicrm_compensatefeeemployee;
    }

    public float getHsicrm_extendedfeeemployee() {
        return hsicrm_extendedfeeemployee;
    }

    public void setHsicrm_extendedfeeemployee(float hsicrm_extendedfeeemployee) {
        this.hsicrm_extendedfeeemployee = hsicrm_extendedfeeemployee;
    }

    public float getHsicrm_totalfeeemployee() {
        return hsicrm_totalfeeemployee;
    }

    public void setHsicrm_totalfeeemployee(float hsicrm_totalfeeemployee) {
        this.hsicrm_totalfeeemployee = hsicrm_totalfeeemployee;
    }

    public float getHsicrm_employeecommissionamount() {
        return hsicrm_employeecommissionamount;
    }

    public void setHsicrm_employeecommissionamount(float hsicrm_employeecommissionamount) {
        this.hsicrm_employeecommissionamount = hsicrm_employeecommissionamount;
    }

    public float getAssessment() {
        return assessment;
    }

    public void setAssessment(float assessment) {
        this.assessment = assessment;
    }

    public float getHsicrm_usersparepartsprofitemployee() {
        return hsicrm_usersparepartsprofitemployee;
    }

    public void setHsicrm_usersparepartsprofitemployee(float hsicrm_usersparepartsprofitemployee) {
        this.hsicrm_usersparepartsprofitemployee = hsicrm_usersparepartsprofitemployee;
    }

    public float getHsicrm_otheramount() {
        return hsicrm_otheramount;
    }

    public void setHsicrm_otheramount(float hsicrm_otheramount) {
        this.hsicrm_otheramount = hsicrm_otheramount;
    }

    public float getHsicrm_servicemodefee() {
        return hsicrm_servicemodefee;
    }

    public void setHsicrm_servicemodefee(float hsicrm_servicemodefee) {
        this.hsicrm_servicemodefee = hsicrm_servicemodefee;
    }

    public float getHsicrm_jcfee() {
        return hsicrm_jcfee;
    }

    public void setHsicrm_jcfee(float hsicrm_jcfee) {
        this.hsicrm_jcfee = hsicrm_jcfee;
    }
}
