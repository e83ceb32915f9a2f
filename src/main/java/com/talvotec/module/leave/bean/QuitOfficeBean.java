/*
 * Carries one record's fields alongside paging fields (pageIndex, pageSize, orderBy, rowStart) in
 * a single mutable object with plain getters and setters. No method validates, converts or links
 * values: each setter stores its argument as given and each getter returns the stored value. Unset
 * fields stay at Java defaults, 0 for the int and long fields and null for the rest. Callers must
 * therefore handle null before using any String or Object field.
 */
package com.talvotec.module.leave.bean;

public class QuitOfficeBean {

    /**
     * No range check: 0, negative or very large values are stored unchanged, and 0 is also the
     * value when the field was never set.
     */
    private int pageIndex;
    private int pageSize;
    private String orderBy;
    /**
     * Typed Object, like procInstId, hsicrmSeSeparationids and hsicrmConfirmtime, so this class
     * puts no constraint on the value's shape; callers must check its runtime type before casting.
     */
    private Object rowStart;
    private Object procInstId;
    /**
     * Single id held as a String, kept separate from the Object-typed plural field below; setting
     * one leaves the other untouched.
     */
    private String hsicrmSeSeparationid;
    private Object hsicrmSeSeparationids;
    private String hsicrmSsServicestationid;
    private String hsicrmServicestationName;
    private String hsicrmServicestationCode;
    /**
     * Id and display name are stored independently, as are the station id, name and code; changing
     * one never updates its partner, so a caller replacing an id must set the matching name too.
     */
    private String hsicrmCfgRegionid;
    private String hsicrmCfgRegionName;
    private String hsicrmSeServiceengineerid;
    private String hsicrmSeServiceengineerName;
    private String hsicrmEmployeenumber;
    private String hsicrmIndustry;
    /**
     * Stored as a long with 0 as the default, so a record without this value cannot be told apart
     * from one holding 0; the same holds for hsicrmCreateddate.
     */
    private long hsicrmSeparationtime;
    private Object hsicrmConfirmtime;
    private String hsicrmReason;
    /**
     * Like hsicrmApprovedstatusName, a name kept beside its code field with no link between them;
     * both must be set to keep them consistent.
     */
    private String hsicrmReasonName;
    private String hsicrmExplain;
    private String hsicrmCreatedname;
    private long hsicrmCreateddate;
    private String hsicrmApprovernow;
    /**
     * Held as a String, unlike the long time fields above, so reading it as a time needs parsing
     * that this class does not do.
     */
    private String hsicrmApprovedtime;
    private String hsicrmApprovalnode;
    private String hsicrmApprovedstatus;
    private String hsicrmApprovedstatusName;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public String getHsicrmSeSeparationid() {
        return hsicrmSeSeparationid;
    }

    public void setHsicrmSeSeparationid(String hsicrmSeSeparationid) {
        this.hsicrmSeSeparationid = hsicrmSeSeparationid;
    }

    public String getHsicrmSsServicestationid() {
        return hsicrmSsServicestationid;
    }

    public void setHsicrmSsServicestationid(String hsicrmSsServicestationid) {
        this.hsicrmSsServicestationid = hsicrmSsServicestationid;
    }

    public String getHsicrmServicestationName() {
        return hsicrmServicestationName;
    }

    public void setHsicrmServicestationName(String hsicrmServicestationName) {
        this.hsicrmServicestationName = hsicrmServicestationName;
    }

    public String getHsicrmServicestationCode() {
        return hsicrmServicestationCode;
    }

    public void setHsicrmServicestationCode(String hsicrmServicestationCode) {
        this.hsicrmServicestationCode = hsicrmServicestationCode;
    }

    public String getHsicrmCfgRegionid() {
        return hsicrmCfgRegionid;
    }

    public void setHsicrmCfgRegionid(String hsicrmCfgRegionid) {
        this.hsicrmCfgRegionid = hsicrmCfgRegionid;
    }

    public String getHsicrmCfgRegionName() {
        return hsicrmCfgRegionName;
    }

    public void setHsicrmCfgRegionName(String hsicrmCfgRegionName) {
        this.hsicrmCfgRegionName = hsicrmCfgRegionName;
    }

    public String getHsicrmSeServiceengineerid() {
        return hsicrmSeServiceengineerid;
    }

    public void setHsicrmSeServiceengineerid(String hsicrmSeServiceengineerid) {
        this.hsicrmSeServiceengineerid = hsicrmSeServiceengineerid;
    }

    public String getHsicrmSeServiceengineerName() {
        return hsicrmSeServiceengineerName;
    }

    public void setHsicrmSeServiceengineerName(String hsicrmSeServiceengineerName) {
        this.hsicrmSeServiceengineerName = hsicrmSeServiceengineerName;
    }

    public String getHsicrmEmployeenumber() {
        return hsicrmEmployeenumber;
    }

    public void setHsicrmEmployeenumber(String hsicrmEmployeenumber) {
        this.hsicrmEmployeenumber = hsicrmEmployeenumber;
    }

    public Object getHsicrmIndustry() {
        return hsicrmIndustry;
    }

    public void setHsicrmIndustry(String hsicrmIndustry) {
        this.hsicrmIndustry = hsicrmIndustry;
    }

    public long getHsicrmSeparationtime() {
        return hsicrmSeparationtime;
    }

    /**
     * Takes the value as given with no unit or range enforced, so the caller must supply the same
     * unit that readers of this field expect.
     */
    public void setHsicrmSeparationtime(long hsicrmSeparationtime) {
        this.hsicrmSeparationtime = hsicrmSeparationtime;
    }

    public Object getHsicrmConfirmtime() {
        return hsicrmConfirmtime;
    }

    /**
     * Accepts any object, including null, and replaces whatever was stored before.
     */
    public void setHsicrmConfirmtime(Object hsicrmConfirmtime) {
        this.hsicrmConfirmtime = hsicrmConfirmtime;
    }

    public String getHsicrmReason() {
        return hsicrmReason;
    }

    public void setHsicrmReason(String hsicrmReason) {
        this.hsicrmReason = hsicrmReason;
    }

    public String getHsicrmReasonName() {
        return hsicrmReasonName;
    }

    public void setHsicrmReasonName(String hsicrmReasonName) {
        this.hsicrmReasonName = hsicrmReasonName;
    }

    public String getHsicrmExplain() {
        return hsicrmExplain;
    }

    public void setHsicrmExplain(String hsicrmExplain) {
        this.hsicrmExplain = hsicrmExplain;
    }

    public String getHsicrmCreatedname() {
        return hsicrmCreatedname;
    }

    public void setHsicrmCreatedname(String hsicrmCreatedname) {
        this.hsicrmCreatedname = hsicrmCreatedname;
    }

    public long getHsicrmCreateddate() {
        return hsicrmCreateddate;
    }

    public void setHsicrmCreateddate(long hsicrmCreateddate) {
        this.hsicrmCreateddate = hsicrmCreateddate;
    }

    public String getHsicrmApprovernow() {
        return hsicrmApprovernow;
    }

    public void setHsicrmApprovernow(String hsicrmApprovernow) {
        this.hsicrmApprovernow = hsicrmApprovernow;
    }

    public String getHsicrmApprovedtime() {
        return hsicrmApprovedtime;
    }

    public void setHsicrmApprovedtime(String hsicrmApprovedtime) {
        this.hsicrmApprovedtime = hsicrmApprovedtime;
    }

    public String getHsicrmApprovalnode() {
        return hsicrmApprovalnode;
    }

    public void setHsicrmApprovalnode(String hsicrmApprovalnode) {
        this.hsicrmApprovalnode = hsicrmApprovalnode;
    }

    public String getHsicrmApprovedstatus() {
        return hsicrmApprovedstatus;
    }

    public void setHsicrmApprovedstatus(String hsicrmApprovedstatus) {
        this.hsicrmApprovedstatus = hsicrmApprovedstatus;
    }

    public String getHsicrmApprovedstatusName() {
        return hsicrmApprovedstatusName;
    }

    public void setHsicrmApprovedstatusName(String hsicrmApprovedstatusName) {
        this.hsicrmApprovedstatusName = hsicrmApprovedstatusName;
    }

    /**
     * Returns the stored reference itself, so if a mutable object was set, changes made through it
     * show in this bean.
     */
    public Object getRowStart() {
        return rowStart;
    }

    public void setRowStart(Object rowStart) {
        this.rowStart = rowStart;
    }

    public Object getHsicrmSeSeparationids() {
        return hsicrmSeSeparationids;
    }

    public void setHsicrmSeSeparationids(Object hsicrmSeSeparationids) {
        this.hsicrmSeSeparationids = hsicrmSeSeparationids;
    }

    public Object getProcInstId() {
        return procInstId;
    }

    public void setProcInstId(Object procInstId) {
        this.procInstId = procInstId;
    }
}
