/*
 * Holds one service record as text: the engineer's name and number, the service station's code and
 * name, a service time and duration, a storage location and two work-order ids. Every field is a
 * String with a plain getter and setter, so nothing is parsed, converted or checked on the way in
 * or out.
 */
package com.talvotec.module.detail.body;

/**
 * 用于获取上次维修时间和维修工程师时同时解析json数据
 */
public class OrderTimeBody {

    /**
     * Field names keep the hsicrm_ prefix and underscores, and each accessor repeats them after
     * get or set, so renaming a field means renaming its getter and setter as well.
     */
    private String hsicrm_employeename;
    private String hsicrm_servicestationcode;
    private String hsicrm_servicestationname;
    /**
     * Duration and service time stay Strings, so no unit or date format is enforced here.
     */
    private String hsicrm_timeduration;
    /**
     * hsicrm_wo_workorderid and hsicrm_workorderid are separate fields; neither accessor pair
     * touches the other.
     */
    private String hsicrm_wo_workorderid;
    private String hsicrm_servicetime;
    private String hsicrm_employeenumber;
    private String hsicrm_workorderid;
    private String hsicrm_storagelocation;

    public String getHsicrm_workorderid() {
        return hsicrm_workorderid;
    }

    public void setHsicrm_workorderid(String hsicrm_workorderid) {
        this.hsicrm_workorderid = hsicrm_workorderid;
    }

    public String getHsicrm_storagelocation() {
        return hsicrm_storagelocation;
    }

    public void setHsicrm_storagelocation(String hsicrm_storagelocation) {
        this.hsicrm_storagelocation = hsicrm_storagelocation;
    }

    public String getHsicrm_servicetime() {
        return hsicrm_servicetime;
    }

    public void setHsicrm_servicetime(String hsicrm_servicetime) {
        this.hsicrm_servicetime = hsicrm_servicetime;
    }

    public String getHsicrm_timeduration() {
        return hsicrm_timeduration;
    }

    public void setHsicrm_timeduration(String hsicrm_timeduration) {
        this.hsicrm_timeduration = hsicrm_timeduration;
    }

    public String getHsicrm_employeenumber() {
        return hsicrm_employeenumber;
    }

    public void setHsicrm_employeenumber(String hsicrm_employeenumber) {
        this.hsicrm_employeenumber = hsicrm_employeenumber;
    }

    public String getHsicrm_servicestationcode() {
        return hsicrm_servicestationcode;
    }

    public void setHsicrm_servicestationcode(String hsicrm_servicestationcode) {
        this.hsicrm_servicestationcode = hsicrm_servicestationcode;
    }

    public String getHsicrm_employeename() {
        return hsicrm_employeename;
    }

    public void setHsicrm_employeename(String hsicrm_employeename) {
        this.hsicrm_employeename = hsicrm_employeename;
    }

    public String getHsicrm_servicestationname() {
        return hsicrm_servicestationname;
    }

    public void setHsicrm_servicestationname(String hsicrm_servicestationname) {
        this.hsicrm_servicestationname = hsicrm_servicestationname;
    }

    public String getHsicrm_wo_workorderid() {
        return hsicrm_wo_workorderid;
    }

    public void setHsicrm_wo_workorderid(String hsicrm_wo_workorderid) {
        this.hsicrm_wo_workorderid = hsicrm_wo_workorderid;
    }
}
