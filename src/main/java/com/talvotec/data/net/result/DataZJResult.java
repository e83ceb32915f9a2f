/*
 * Wraps a flag, a message and typed data, and Lombok @Data generates the remaining accessors.
 */
package com.talvotec.data.net.result;

import lombok.Data;

@Data
public class DataZJResult<T> {

    private boolean flag;
    private String msg;
    private T data;



    public void setData(T data) {
        this.data = data;
    }
}
