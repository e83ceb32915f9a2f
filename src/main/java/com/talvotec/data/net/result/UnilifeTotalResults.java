package com.talvotec.data.net.result;

/**
 * Wraps the answer of the work-code service (CreateWorkCode): flag "true" on success, the new
 * work order number in values.
 */
public class UnilifeTotalResults<T> {
    private String flag;
    private String msg;
    private T values;

    public String getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public T getValues() {
        return values;
    }
}
