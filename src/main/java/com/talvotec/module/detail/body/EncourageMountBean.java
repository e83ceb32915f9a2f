/*
 * Holds an amount and its source as two Strings. The amount is never parsed, so any text, even a
 * non-numeric value, is stored and returned unchanged.
 */
package com.talvotec.module.detail.body;

public class EncourageMountBean {
    private String hsicrm_encourageamount;
    private String hsicrm_encourageamountresource;

    public String getHsicrm_encourageamountresource() {
        return hsicrm_encourageamountresource;
    }

    public void setHsicrm_encourageamountresource(String hsicrm_encourageamountresource) {
        this.hsicrm_encourageamountresource = hsicrm_encourageamountresource;
    }

    public String getHsicrm_encourageamount() {
        return hsicrm_encourageamount;
    }

    public void setHsicrm_encourageamount(String hsicrm_encourageamount) {
        this.hsicrm_encourageamount = hsicrm_encourageamount;
    }
}
