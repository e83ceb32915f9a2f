package com.talvotec.data.net.result;

/** Wraps the answers of the service back end (success "true" on success, payload in data). */
public class DataTotalResult<T> {
    private String success;
    private String error;
    private T data;
    private Integer statecode;

    public String getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public T getData() {
        return data;
    }

    public Integer getStatecode() {
        return statecode;
    }
}
