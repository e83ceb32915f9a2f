/*
 * Holds one record as a set of String fields, three LogicalBean references and a list of approve
 * entries, each exposed through a plain getter and setter. No method parses, validates or copies.
 * Times such as hsicrmBegintime and hsicrmEndtime stay Strings in whatever format they were set,
 * and the references and the list are returned as the same objects that were stored. The nested
 * approve class holds four String fields for each entry of that list. Fields never set remain
 * null.
 */
package com.talvotec.module.leave.bean;

import java.util.List;

public class RecordDetail {

    private String hsicrmSeVacationid;
    private String hsicrmName;
    /**
     * These three fields hold LogicalBean objects, unlike the plain String station name and code
     * further down; any of them is null until set.
     */
    private LogicalBean hsicrmSeServiceengineerid;
    private LogicalBean hsicrmSsServicestationid;
    private LogicalBean hsicrmCfgRegionid;
    private String hsicrmIndustry;
    private String hsicrmCategory;
    /**
     * Begin and end times are Strings with no parsing or ordering check, so an end earlier than
     * the begin, or an unparsable value, is stored without complaint.
     */
    private String hsicrmBegintime;
    private String hsicrmEndtime;
    private String hsicrmExplain;
    /**
     * Status is a free String; this class defines no set of allowed values.
     */
    private String hsicrmApprovedstatus;
    /**
     * Unlike the long timestamps in QuitOfficeBean, dates here are Strings, so the two classes
     * need different handling when their times are compared or sorted.
     */
    private String hsicrmCreateddate;
    private String hsicrmCreatedname;
    private String hsicrmLastupdatedate;
    private String hsicrmLastupdatedname;
    private String hsicrmApprovernow;
    private String hsicrmApprovetimelast;
    private String hsicrmFirstsubmittime;
    private String hsicrmApprovalnode;
    private String hsicrmEmployeenumber;
    /**
     * Station name and code are stored independently of hsicrmSsServicestationid; setting one does
     * not update the others.
     */
    private String hsicrmServicestationname;
    private String hsicrmServicestationcode;
    /**
     * Null until setApproves is called; there is no empty-list default, so callers must check for
     * null before iterating.
     */
    private List<approve> approves;

    public String getHsicrmSeVacationid() {
        return hsicrmSeVacationid;
    }

    public void setHsicrmSeVacationid(String hsicrmSeVacationid) {
        this.hsicrmSeVacationid = hsicrmSeVacationid;
    }

    public LogicalBean getHsicrmSeServiceengineerid() {
        return hsicrmSeServiceengineerid;
    }

    public void setHsicrmSeServiceengineerid(LogicalBean hsicrmSeServiceengineerid) {
        this.hsicrmSeServiceengineerid = hsicrmSeServiceengineerid;
    }

    public LogicalBean getHsicrmSsServicestationid() {
        return hsicrmSsServicestationid;
    }

    public void setHsicrmSsServicestationid(LogicalBean hsicrmSsServicestationid) {
        this.hsicrmSsServicestationid = hsicrmSsServicestationid;
    }

    public LogicalBean getHsicrmCfgRegionid() {
        return hsicrmCfgRegionid;
    }

    public void setHsicrmCfgRegionid(LogicalBean hsicrmCfgRegionid) {
        this.hsicrmCfgRegionid = hsicrmCfgRegionid;
    }

    public String getHsicrmIndustry() {
        return hsicrmIndustry;
    }

    public void setHsicrmIndustry(String hsicrmIndustry) {
        this.hsicrmIndustry = hsicrmIndustry;
    }

    public String getHsicrmCategory() {
        return hsicrmCategory;
    }

    public void setHsicrmCategory(String hsicrmCategory) {
        this.hsicrmCategory = hsicrmCategory;
    }

    public String getHsicrmBegintime() {
        return hsicrmBegintime;
    }

    public void setHsicrmBegintime(String hsicrmBegintime) {
        this.hsicrmBegintime = hsicrmBegintime;
    }

    public String getHsicrmEndtime() {
        return hsicrmEndtime;
    }

    public void setHsicrmEndtime(String hsicrmEndtime) {
        this.hsicrmEndtime = hsicrmEndtime;
    }

    public String getHsicrmExplain() {
        return hsicrmExplain;
    }

    public void setHsicrmExplain(String hsicrmExplain) {
        this.hsicrmExplain = hsicrmExplain;
    }

    public String getHsicrmApprovedstatus() {
        return hsicrmApprovedstatus;
    }

    public void setHsicrmApprovedstatus(String hsicrmApprovedstatus) {
        this.hsicrmApprovedstatus = hsicrmApprovedstatus;
    }

    public String getHsicrmCreateddate() {
        return hsicrmCreateddate;
    }

    public void setHsicrmCreateddate(String hsicrmCreateddate) {
        this.hsicrmCreateddate = hsicrmCreateddate;
    }

    public String getHsicrmCreatedname() {
        return hsicrmCreatedname;
    }

    public void setHsicrmCreatedname(String hsicrmCreatedname) {
        this.hsicrmCreatedname = hsicrmCreatedname;
    }

    public String getHsicrmLastupdatedate() {
        return hsicrmLastupdatedate;
    }

    public void setHsicrmLastupdatedate(String hsicrmLastupdatedate) {
        this.hsicrmLastupdatedate = hsicrmLastupdatedate;
    }

    public String getHsicrmLastupdatedname() {
        return hsicrmLastupdatedname;
    }

    public void setHsicrmLastupdatedname(String hsicrmLastupdatedname) {
        this.hsicrmLastupdatedname = hsicrmLastupdatedname;
    }

    public String getHsicrmApprovernow() {
        return hsicrmApprovernow;
    }

    public void setHsicrmApprovernow(String hsicrmApprovernow) {
        this.hsicrmApprovernow = hsicrmApprovernow;
    }

    public String getHsicrmApprovetimelast() {
        return hsicrmApprovetimelast;
    }

    public void setHsicrmApprovetimelast(String hsicrmApprovetimelast) {
        this.hsicrmApprovetimelast = hsicrmApprovetimelast;
    }

    public String getHsicrmFirstsubmittime() {
        return hsicrmFirstsubmittime;
    }

    public void setHsicrmFirstsubmittime(String hsicrmFirstsubmittime) {
        this.hsicrmFirstsubmittime = hsicrmFirstsubmittime;
    }

    public String getHsicrmApprovalnode() {
        return hsicrmApprovalnode;
    }

    public void setHsicrmApprovalnode(String hsicrmApprovalnode) {
        this.hsicrmApprovalnode = hsicrmApprovalnode;
    }

    public String getHsicrmEmployeenumber() {
        return hsicrmEmployeenumber;
    }

    public void setHsicrmEmployeenumber(String hsicrmEmployeenumber) {
        this.hsicrmEmployeenumber = hsicrmEmployeenumber;
    }

    public String getHsicrmName() {
        return hsicrmName;
    }

    public void setHsicrmName(String hsicrmName) {
        this.hsicrmName = hsicrmName;
    }

    public String getHsicrmServicestationcode() {
        return hsicrmServicestationcode;
    }

    public void setHsicrmServicestationcode(String hsicrmServicestationcode) {
        this.hsicrmServicestationcode = hsicrmServicestationcode;
    }

    public String getHsicrmServicestationname() {
        return hsicrmServicestationname;
    }

    public void setHsicrmServicestationname(String hsicrmServicestationname) {
        this.hsicrmServicestationname = hsicrmServicestationname;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this record.
     */
    public List<approve> getApproves() {
        return approves;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to it show up here.
     */
    public void setApproves(List<approve> approves) {
        this.approves = approves;
    }

    /**
     * Non-static and package-private. Each instance carries a reference to an enclosing
     * RecordDetail and is created through one, as in record.new approve(). Code outside this
     * package cannot name the type, so it sees the list's elements only as Object.
     */
    class approve {
        private String hsicrmOperateby;
        private String hsicrmOperatecomment;
        /**
         * Operate time is a String like the other fields, with no format enforced.
         */
        private String hsicrmOperatetime;
        private String hsicrmOperateresult;

        /**
         * Public, yet callable by name only from code that can access the package-private approve
         * type.
         */
        public String getHsicrmOperateby() {
            return hsicrmOperateby;
        }

        public void setHsicrmOperateby(String hsicrmOperateby) {
            this.hsicrmOperateby = hsicrmOperateby;
        }

        public String getHsicrmOperatecomment() {
            return hsicrmOperatecomment;
        }

        public void setHsicrmOperatecomment(String hsicrmOperatecomment) {
            this.hsicrmOperatecomment = hsicrmOperatecomment;
        }

        public String getHsicrmOperatetime() {
            return hsicrmOperatetime;
        }

        public void setHsicrmOperatetime(String hsicrmOperatetime) {
            this.hsicrmOperatetime = hsicrmOperatetime;
        }

        public String getHsicrmOperateresult() {
            return hsicrmOperateresult;
        }

        public void setHsicrmOperateresult(String hsicrmOperateresult) {
            this.hsicrmOperateresult = hsicrmOperateresult;
        }
    }
}
