package com.talvotec.data.net.result;

/** Wraps the answers of the work-order back end (flag "true" on success, payload in values). */
public class UnilifeTotalResult<T> {
    private String flag;
    private String msg;
    private T values;
    private String timestamp;
    private int totalCount;

    public String getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public T getValues() {
        return values;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
