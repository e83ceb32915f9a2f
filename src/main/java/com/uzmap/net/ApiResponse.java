/*
 * Carries a status code and body text; isSuccess accepts codes 100 to 299, so the failure code 0
 * reports false.
 */
package com.uzmap.net;

public class ApiResponse {

    public final int statusCode;

    public String body;

    public ApiResponse(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean isSuccess() {
        return statusCode >= 100 && statusCode < 300;
    }

    @Override
    public String toString() {
        return "[" + statusCode + "]" + body;
    }
}
