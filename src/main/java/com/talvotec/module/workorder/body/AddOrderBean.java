/*
 * Holds the two identifiers of a created work order, a number and an ID, as plain strings with
 * unchecked getters and setters; both read null until set.
 */
package com.talvotec.module.workorder.body;

public class AddOrderBean {
    /**
     * 工单号
     */
    private String workorderid;

    public String getWorkorderid() {
        return workorderid;
    }

    public void setWorkorderid(String workorderid) {
        this.workorderid = workorderid;
    }

    /**
     * 工单ID
     */
    private String workorderguid;

    public String getWorkorderguid() {
        return workorderguid;
    }

    public void setWorkorderguid(String workorderguid) {
        this.workorderguid = workorderguid;
    }
}
