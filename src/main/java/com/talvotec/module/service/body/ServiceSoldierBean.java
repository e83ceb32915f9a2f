/*
 * Holds one service engineer's details: employee number, name, vehicle code, station id and code,
 * star level, role, a master-engineer flag and a signed flag. Every field is a String except
 * hsicrm_issign. That field is a primitive boolean, so it reads false until set, and its getter
 * uses the is prefix rather than get.
 */
package com.talvotec.module.service.body;

public class ServiceSoldierBean {

    private String hsicrm_employeenumber;
    /**
     * Kept as a String, not a boolean, so callers must compare its text themselves; an unset value
     * is null.
     */
    private String hsicrm_ismasterserviceengineer;
    private String hsicrm_name;
    private String hsicrm_servicevehiclecode;
    /**
     * The station id and hsicrm_servicestationcode are independent fields; setting one does not
     * fill the other.
     */
    private String hsicrm_ss_servicestationid;
    /**
     * Star level is also text, so any numeric ordering has to be parsed by the caller.
     */
    private String hsicrm_svstarlevel;
    private String hsicrm_servicestationcode;
    private String hsicrm_servicemanrole;

    private boolean hsicrm_issign;

    public String getHsicrm_employeenumber() {
        return hsicrm_employeenumber;
    }

    public void setHsicrm_employeenumber(String hsicrm_employeenumber) {
        this.hsicrm_employeenumber = hsicrm_employeenumber;
    }

    public String getHsicrm_ismasterserviceengineer() {
        return hsicrm_ismasterserviceengineer;
    }

    public void setHsicrm_ismasterserviceengineer(String hsicrm_ismasterserviceengineer) {
        this.hsicrm_ismasterserviceengineer = hsicrm_ismasterserviceengineer;
    }

    public String getHsicrm_name() {
        return hsicrm_name;
    }

    public void setHsicrm_name(String hsicrm_name) {
        this.hsicrm_name = hsicrm_name;
    }

    public String getHsicrm_servicevehiclecode() {
        return hsicrm_servicevehiclecode;
    }

    public void setHsicrm_servicevehiclecode(String hsicrm_servicevehiclecode) {
        this.hsicrm_servicevehiclecode = hsicrm_servicevehiclecode;
    }

    public String getHsicrm_ss_servicestationid() {
        return hsicrm_ss_servicestationid;
    }

    public void setHsicrm_ss_servicestationid(String hsicrm_ss_servicestationid) {
        this.hsicrm_ss_servicestationid = hsicrm_ss_servicestationid;
    }

    public boolean isHsicrm_issign() {
        return hsicrm_issign;
    }

    public void setHsicrm_issign(boolean hsicrm_issign) {
        this.hsicrm_issign = hsicrm_issign;
    }

    public String getHsicrm_servicestationcode() {
        return hsicrm_servicestationcode;
    }

    public void setHsicrm_servicestationcode(String hsicrm_servicestationcode) {
        this.hsicrm_servicestationcode = hsicrm_servicestationcode;
    }

    public String getHsicrm_svstarlevel() {
        return hsicrm_svstarlevel;
    }

    public void setHsicrm_svstarlevel(String hsicrm_svstarlevel) {
        this.hsicrm_svstarlevel = hsicrm_svstarlevel;
    }

    public String getHsicrm_servicemanrole() {
        return hsicrm_servicemanrole;
    }

    public void setHsicrm_servicemanrole(String hsicrm_servicemanrole) {
        this.hsicrm_servicemanrole = hsicrm_servicemanrole;
    }
}
