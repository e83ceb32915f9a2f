/*
 * Six String fields for one spare-part line, each with a hand-written getter and setter named
 * after the underscored field, so hsicrm_statuscode pairs with getHsicrm_statuscode. Setters store
 * whatever they receive, null or empty included, with no checks.
 */
package com.talvotec.module.detail.body;

public class SparePartBean {

    /**
     * Kept apart from hsicrm_sparestatus; writing one field never changes the other.
     */
    private String hsicrm_statuscode;
    private String hsicrm_sparepartname;
    private String hsicrm_wo_sparepartsid;
    /**
     * Carries the same field name as in SigntimeBody, though the two classes share no code.
     */
    private String hsicrm_workorderid;
    private String hsicrm_sparestatus;
    /**
     * Plain text like the rest; nothing here parses it or ties it to the other ids.
     */
    private String hsicrm_consumingid;

    public String getHsicrm_statuscode() {
        return hsicrm_statuscode;
    }

    public void setHsicrm_statuscode(String hsicrm_statuscode) {
        this.hsicrm_statuscode = hsicrm_statuscode;
    }

    public String getHsicrm_sparepartname() {
        return hsicrm_sparepartname;
    }

    public void setHsicrm_sparepartname(String hsicrm_sparepartname) {
        this.hsicrm_sparepartname = hsicrm_sparepartname;
    }

    public String getHsicrm_wo_sparepartsid() {
        return hsicrm_wo_sparepartsid;
    }

    public void setHsicrm_wo_sparepartsid(String hsicrm_wo_sparepartsid) {
        this.hsicrm_wo_sparepartsid = hsicrm_wo_sparepartsid;
    }

    public String getHsicrm_workorderid() {
        return hsicrm_workorderid;
    }

    public void setHsicrm_workorderid(String hsicrm_workorderid) {
        this.hsicrm_workorderid = hsicrm_workorderid;
    }

    public String getHsicrm_sparestatus() {
        return hsicrm_sparestatus;
    }

    public void setHsicrm_sparestatus(String hsicrm_sparestatus) {
        this.hsicrm_sparestatus = hsicrm_sparestatus;
    }

    public String getHsicrm_consumingid() {
        return hsicrm_consumingid;
    }

    public void setHsicrm_consumingid(String hsicrm_consumingid) {
        this.hsicrm_consumingid = hsicrm_consumingid;
    }
}
