package com.talvotec.module.pay.body;

/**
 * Answer of the quick-pay registration; error_code is null on success.
 */
public class QuickCountBean {
    private String error_code;

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }
}
