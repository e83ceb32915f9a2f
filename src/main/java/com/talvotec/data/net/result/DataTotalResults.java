package com.talvotec.data.net.result;

/** Wraps the answers of the face, OCR, QR-code and product-data services (code "200" on success). */
public class DataTotalResults<T> {
    private String code;
    private String msg;
    private T data;
    private String status;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }
}
