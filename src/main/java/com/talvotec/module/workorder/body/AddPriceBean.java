/*
 * Holds one insurance price entry: an integer amount, purchase and start dates as strings, and an
 * extended-insurance record ID, with getters, setters and a toString that lists all four fields.
 */
package com.talvotec.module.workorder.body;

public class AddPriceBean {
    @Override
    public String toString() {
        // Builds a one-line summary in field order. The int price is printed bare, while the three
        // strings are wrapped in quotes, so an unset string appears as 'null'.
        return "AddPriceBean{" +
                "hsicrm_price=" + hsicrm_price +
                ", hsicrm_buytime='" + hsicrm_buytime + '\'' +
                ", hsicrm_begindate='" + hsicrm_begindate + '\'' +
                ", hsicrm_wo_extendedinsuranceid='" + hsicrm_wo_extendedinsuranceid + '\'' +
                '}';
    }



    /**
     * The price is a primitive int, so it reads 0 rather than null when never set and cannot hold
     * fractions.
     */
    private int hsicrm_price;
    private String hsicrm_buytime;
    private String hsicrm_begindate;

    public String getHsicrm_wo_extendedinsuranceid() {
        return hsicrm_wo_extendedinsuranceid;
    }

    public void setHsicrm_wo_extendedinsuranceid(String hsicrm_wo_extendedinsuranceid) {
        this.hsicrm_wo_extendedinsuranceid = hsicrm_wo_extendedinsuranceid;
    }

    private String hsicrm_wo_extendedinsuranceid;

    public int getHsicrm_price() {
        return hsicrm_price;
    }

    public void setHsicrm_price(int hsicrm_price) {
        this.hsicrm_price = hsicrm_price;
    }

    public String getHsicrm_buytime() {
        return hsicrm_buytime;
    }

    public void setHsicrm_buytime(String hsicrm_buytime) {
        this.hsicrm_buytime = hsicrm_buytime;
    }

    public String getHsicrm_begindate() {
        return hsicrm_begindate;
    }

    public void setHsicrm_begindate(String hsicrm_begindate) {
        this.hsicrm_begindate = hsicrm_begindate;
    }


}
