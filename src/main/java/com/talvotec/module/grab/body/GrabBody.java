/*
 * Holds the four string ids sent with a grab request: the CRM record, its business id, the user
 * and the service provider. Each field has a plain getter and setter with no checks, so any field
 * that is never set stays null.
 */
package com.talvotec.module.grab.body;

/**
 * Body of the grab requests.
 */
public class GrabBody {
    private String crmId;
    private String crmBusinessId;
    private String userId;
    private String serviceProviderId;

    public String getCrmId() {
        return crmId;
    }

    public void setCrmId(String crmId) {
        this.crmId = crmId;
    }

    public String getCrmBusinessId() {
        return crmBusinessId;
    }

    public void setCrmBusinessId(String crmBusinessId) {
        this.crmBusinessId = crmBusinessId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getServiceProviderId() {
        return serviceProviderId;
    }

    public void setServiceProviderId(String serviceProviderId) {
        this.serviceProviderId = serviceProviderId;
    }
}
