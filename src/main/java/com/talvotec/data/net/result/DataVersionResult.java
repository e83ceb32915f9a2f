package com.talvotec.data.net.result;

/** Wraps the answers of the app-version service (checkNewVersion, userVersionInfo). */
public class DataVersionResult<T> {
    private boolean success;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }
}
