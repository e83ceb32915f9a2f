/*
 * Pairs a location code with a service id as two plain Strings, both null until set through their
 * setters.
 */
package com.talvotec.module.service.body;

public class StockCheckBody {
    private String locationCode;
    private String serviceId;

    public String getLocationCode() {
        return locationCode;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
}
