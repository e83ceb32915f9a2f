/*
 * Request body for a file lookup by order. It holds employee_code, userToken and order_id as plain
 * strings with getters and setters. Nothing here checks them, so any field may be null when sent.
 */
package com.talvotec.module.detail.body;

/**
 * Query body of getFileByOrder.
 */
public class OrderFileBody {
    private String employee_code;
    /**
     * Carried in the body, not in a header.
     */
    private String userToken;
    private String order_id;

    public String getEmployee_code() {
        return employee_code;
    }

    public void setEmployee_code(String employee_code) {
        this.employee_code = employee_code;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
