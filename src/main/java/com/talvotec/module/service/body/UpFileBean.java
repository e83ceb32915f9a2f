package com.talvotec.module.service.body;

/**
 * Answer of the file upload: on success data is the id of the stored file.
 */
public class UpFileBean {
    private boolean success;
    private String data;
    private Object error;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public Object getError() {
        return error;
    }

    public void setError(Object error) {
        this.error = error;
    }
}
