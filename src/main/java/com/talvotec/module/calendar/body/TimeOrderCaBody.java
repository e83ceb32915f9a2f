/*
 * Plain data holder of nine String fields with matching getters and setters and no other logic.
 * Each field stays null until its setter is called, and no value is parsed or checked, so time and
 * duration are kept exactly as text.
 */
package com.talvotec.module.calendar.body;

public class TimeOrderCaBody {

    private String hsicrm_workorderid;// 作单号
    private String hsicrm_storagelocation;// 入库库位
    private String hsicrm_servicetime;// 服务时间
    private String hsicrm_timeduration;// 时长
    private String hsicrm_employeenumber;// 安维工号
    private String hsicrm_servicestationcode;// 网点编号
    private String hsicrm_employeename;// 师傅名称
    private String hsicrm_servicestationname;// 网点名称
    private String hsicrm_wo_workorderid;// 工单号

    /**
     * Getters return the stored reference unchanged, including null when the matching setter was
     * never called.
     */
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

    /**
     * Stores the service time as given; any date format is up to the caller, as this class never
     * reads it.
     */
    public void setHsicrm_servicetime(String hsicrm_servicetime) {
        this.hsicrm_servicetime = hsicrm_servicetime;
    }

    public String getHsicrm_timeduration() {
        return hsicrm_timeduration;
    }

    /**
     * Duration is text too, so whoever reads it back must convert it to a number.
     */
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

    /**
     * This getter and its setter handle a different field from hsicrm_workorderid above; the two
     * are kept separately and never linked.
     */
    public String getHsicrm_wo_workorderid() {
        return hsicrm_wo_workorderid;
    }

    public void setHsicrm_wo_workorderid(String hsicrm_wo_workorderid) {
        this.hsicrm_wo_workorderid = hsicrm_wo_workorderid;
    }
}
