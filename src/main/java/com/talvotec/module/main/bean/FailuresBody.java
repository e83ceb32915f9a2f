package com.talvotec.module.main.bean;

/**
 * Query body of getFailuresInfo: the time of the last fault-tree update.
 */
public class FailuresBody {
    private String timestamp;

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
