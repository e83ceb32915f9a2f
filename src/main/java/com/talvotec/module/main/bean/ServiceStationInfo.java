/*
 * Plain holder for service station fields, each a String that is null until set and returned
 * exactly as stored. The six fields are independent, and no setter touches any field but its own.
 */
package com.talvotec.module.main.bean;

public class ServiceStationInfo {
    private String hsicrm_name;
    private String hsicrm_servicestationshortname;
    /**
     * This id and serviceStationId below are separate fields. Setting one leaves the other
     * unchanged, so callers must fill whichever one the reader will use.
     */
    private String hsicrm_ss_servicestationid;
    private String serviceStationId;
    private String eightSixCode;
    /**
     * Likewise, stationName is not derived from hsicrm_name or the short name; each keeps only
     * what its own setter stored.
     */
    private String stationName;

    public String getHsicrm_name() {
        return hsicrm_name;
    }

    public void setHsicrm_name(String hsicrm_name) {
        this.hsicrm_name = hsicrm_name;
    }

    public String getHsicrm_servicestationshortname() {
        return hsicrm_servicestationshortname;
    }

    public void setHsicrm_servicestationshortname(String hsicrm_servicestationshortname) {
        this.hsicrm_servicestationshortname = hsicrm_servicestationshortname;
    }

    public String getHsicrm_ss_servicestationid() {
        return hsicrm_ss_servicestationid;
    }

    public void setHsicrm_ss_servicestationid(String hsicrm_ss_servicestationid) {
        this.hsicrm_ss_servicestationid = hsicrm_ss_servicestationid;
    }

    public String getServiceStationId() {
        return serviceStationId;
    }

    public void setServiceStationId(String serviceStationId) {
        this.serviceStationId = serviceStationId;
    }

    public String getEightSixCode() {
        return eightSixCode;
    }

    public void setEightSixCode(String eightSixCode) {
        this.eightSixCode = eightSixCode;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }
}
