package com.talvotec.module.leave.bean;

/**
 * One dictionary entry (leave type, quit reason, attachment source) and the id/name pairs that
 * records refer to.
 */
public class LogicalBean {
    private String id;
    private String logicalName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLogicalName() {
        return logicalName;
    }

    public void setLogicalName(String logicalName) {
        this.logicalName = logicalName;
    }
}
