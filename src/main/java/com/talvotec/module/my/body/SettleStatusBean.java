/*
 * Pairs an employee name and number with a settlement status, held both as an int and as a name,
 * plus an int count; getters and setters store and return these values unchanged.
 */
package com.talvotec.module.my.body;

public class SettleStatusBean {
    private int count;
    private String hsicrm_employeename;
    private String settlementstatusname;
    private String hsicrm_employeenumber;
    /**
     * Both int fields start at 0, so an unset status or count reads the same as an explicit 0. The
     * status number and settlementstatusname are set independently, and nothing keeps them
     * matching.
     */
    private int  settlementstatus;

    public int getSettlementstatus() {
        return settlementstatus;
    }

    public void setSettlementstatus(int settlementstatus) {
        this.settlementstatus = settlementstatus;
    }

    public String getHsicrm_employeenumber() {
        return hsicrm_employeenumber;
    }

    public void setHsicrm_employeenumber(String hsicrm_employeenumber) {
        this.hsicrm_employeenumber = hsicrm_employeenumber;
    }

    public String getSettlementstatusname() {
        return settlementstatusname;
    }

    public void setSettlementstatusname(String settlementstatusname) {
        this.settlementstatusname = settlementstatusname;
    }

    public String getHsicrm_employeename() {
        return hsicrm_employeename;
    }

    public void setHsicrm_employeename(String hsicrm_employeename) {
        this.hsicrm_employeename = hsicrm_employeename;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
