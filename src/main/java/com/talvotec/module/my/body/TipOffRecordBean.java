/*
 * Holds a list of records, each a mutable bean of strings, ints, a long, a boolean and untyped
 * Object values, read and written only through plain getters and setters. Nothing here computes,
 * converts or checks a value: callers fill the outer records list and each RecordsBean, and other
 * code reads the same values back unchanged. Reference fields stay null and primitive fields stay
 * 0 or false until their setter runs, so readers must handle both defaults.
 */
package com.talvotec.module.my.body;

import java.util.List;

public class TipOffRecordBean {

    /**
     * Stays null until setRecords is called, because no empty list is created here, so code that
     * reads it must check for null before iterating.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        // Returns the stored list itself rather than a copy, so adding or removing entries through
        // the result changes what this bean holds.
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        // Keeps the caller's reference as given, including null, so later edits to that list show
        // through getRecords.
        this.records = records;
    }

    /**
     * Declared static, so a RecordsBean can be created without any TipOffRecordBean; the outer
     * class only groups instances in its list.
     */
    public static class RecordsBean {

        /**
         * The paging fields pageIndex, pageSize, orderBy, rowStart and rowsCnt are stored on every
         * record next to its data, and nothing here links them: setting pageIndex to 2 and
         * pageSize to 10 leaves rowStart at its last value, 0 by default.
         */
        private int pageIndex;
        private int pageSize;
        /**
         * A free string passed through unchanged; it is not checked against any field name.
         */
        private String orderBy;
        private String hsicrmWorkorderid;
        /**
         * A raw long with no unit or conversion applied; 0 means the setter never ran.
         */
        private long createTime;
        private String hsicrmSerialnumber;
        /**
         * Typed Object, unlike the long createTime, so it may hold any type or null and must be
         * type-checked before a cast.
         */
        private Object updateTime;
        private String hsicrmEmployeenumber;
        /**
         * hsicrmResult is a String while hsicrmHresult is an Object, so the two need different
         * handling when read.
         */
        private String hsicrmResult;
        private Object hsicrmResultchannel;
        private String hsicrmStoragelocation;
        /**
         * The three numbered attribute fields are separate untyped Object slots with no shared
         * logic between them.
         */
        private Object hsicrmAttribute1;
        private Object hsicrmAttribute2;
        private Object hsicrmAttribute3;
        private Object hsicrmHresult;
        /**
         * status and approvalStatus are independent strings; neither setter touches the other, so
         * the two can hold values that disagree.
         */
        private String status;
        private String hsicrmEmployeename;
        private String hsicrmRegioncode;
        private String hsicrmRegionname;
        private String hsicrmProductcategorycode;
        private String hsicrmProductcategoryname;
        private String hsicrmProductmodelcode;
        private String hsicrmProductmodelname;
        private String hsicrmConsumeraddr;
        private String hsicrmConsumername;
        private String hsicrmMobilenumber;
        private String hsicrmServicestationcode;
        private String hsicrmServicestationname;
        private String hsicrmIndustrycode;
        private String hsicrmIndustryname;
        /**
         * A primitive boolean, so a value that was never set reads as false and cannot be told
         * apart from an explicit false.
         */
        private boolean hsicrmIscrtencourage;
        /**
         * The picture fields are typed Object, so the form of their content depends on whoever
         * sets them, not on this class.
         */
        private Object hsicrmProductpicture;
        private Object hsicrmSerialnumberpicture;
        private Object hsicrmInvoicepicture;
        /**
         * This original region pair is typed Object while the region code and name above are
         * String, so values cannot move between the two pairs without a conversion.
         */
        private Object hsicrmOriginalregioncode;
        private Object hsicrmOriginalregionname;
        private Object hsicrmApprover;
        private Object hsicrmHtaskid;
        private String approvalStatus;
        /**
         * Both ints default to 0, and nothing keeps them non-negative or in line with pageSize.
         */
        private int rowStart;
        private int rowsCnt;

        /**
         * Returns null until setApprovalStatus runs, because the field has no initial value.
         */
        public String getApprovalStatus() {
            return approvalStatus;
        }

        public void setApprovalStatus(String approvalStatus) {
            this.approvalStatus = approvalStatus;
        }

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

        public String getHsicrmWorkorderid() {
            return hsicrmWorkorderid;
        }

        public void setHsicrmWorkorderid(String hsicrmWorkorderid) {
            this.hsicrmWorkorderid = hsicrmWorkorderid;
        }

        public long getCreateTime() {
            return createTime;
        }

        /**
         * Accepts any long, including 0 or a negative value, without a check.
         */
        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getHsicrmSerialnumber() {
            return hsicrmSerialnumber;
        }

        public void setHsicrmSerialnumber(String hsicrmSerialnumber) {
            this.hsicrmSerialnumber = hsicrmSerialnumber;
        }

        /**
         * Returns the stored object typed as Object; a cast to a specific type throws
         * ClassCastException at runtime if the stored value has another type.
         */
        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public String getHsicrmEmployeenumber() {
            return hsicrmEmployeenumber;
        }

        public void setHsicrmEmployeenumber(String hsicrmEmployeenumber) {
            this.hsicrmEmployeenumber = hsicrmEmployeenumber;
        }

        public String getHsicrmResult() {
            return hsicrmResult;
        }

        public void setHsicrmResult(String hsicrmResult) {
            this.hsicrmResult = hsicrmResult;
        }

        public Object getHsicrmResultchannel() {
            return hsicrmResultchannel;
        }

        public void setHsicrmResultchannel(Object hsicrmResultchannel) {
            this.hsicrmResultchannel = hsicrmResultchannel;
        }

        public String getHsicrmStoragelocation() {
            return hsicrmStoragelocation;
        }

        public void setHsicrmStoragelocation(String hsicrmStoragelocation) {
            this.hsicrmStoragelocation = hsicrmStoragelocation;
        }

        public Object getHsicrmAttribute1() {
            return hsicrmAttribute1;
        }

        public void setHsicrmAttribute1(Object hsicrmAttribute1) {
            this.hsicrmAttribute1 = hsicrmAttribute1;
        }

        public Object getHsicrmAttribute2() {
            return hsicrmAttribute2;
        }

        public void setHsicrmAttribute2(Object hsicrmAttribute2) {
            this.hsicrmAttribute2 = hsicrmAttribute2;
        }

        public Object getHsicrmAttribute3() {
            return hsicrmAttribute3;
        }

        public void setHsicrmAttribute3(Object hsicrmAttribute3) {
            this.hsicrmAttribute3 = hsicrmAttribute3;
        }

        public Object getHsicrmHresult() {
            return hsicrmHresult;
        }

        public void setHsicrmHresult(Object hsicrmHresult) {
            this.hsicrmHresult = hsicrmHresult;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getHsicrmEmployeename() {
            return hsicrmEmployeename;
        }

        public void setHsicrmEmployeename(String hsicrmEmployeename) {
            this.hsicrmEmployeename = hsicrmEmployeename;
        }

        public String getHsicrmRegioncode() {
            return hsicrmRegioncode;
        }

        public void setHsicrmRegioncode(String hsicrmRegioncode) {
            this.hsicrmRegioncode = hsicrmRegioncode;
        }

        public String getHsicrmRegionname() {
            return hsicrmRegionname;
        }

        public void setHsicrmRegionname(String hsicrmRegionname) {
            this.hsicrmRegionname = hsicrmRegionname;
        }

        public String getHsicrmProductcategorycode() {
            return hsicrmProductcategorycode;
        }

        public void setHsicrmProductcategorycode(String hsicrmProductcategorycode) {
            this.hsicrmProductcategorycode = hsicrmProductcategorycode;
        }

        public String getHsicrmProductcategoryname() {
            return hsicrmProductcategoryname;
        }

        public void setHsicrmProductcategoryname(String hsicrmProductcategoryname) {
            this.hsicrmProductcategoryname = hsicrmProductcategoryname;
        }

        public String getHsicrmProductmodelcode() {
            return hsicrmProductmodelcode;
        }

        public void setHsicrmProductmodelcode(String hsicrmProductmodelcode) {
            this.hsicrmProductmodelcode = hsicrmProductmodelcode;
        }

        public String getHsicrmProductmodelname() {
            return hsicrmProductmodelname;
        }

        public void setHsicrmProductmodelname(String hsicrmProductmodelname) {
            this.hsicrmProductmodelname = hsicrmProductmodelname;
        }

        public String getHsicrmConsumeraddr() {
            return hsicrmConsumeraddr;
        }

        public void setHsicrmConsumeraddr(String hsicrmConsumeraddr) {
            this.hsicrmConsumeraddr = hsicrmConsumeraddr;
        }

        public String getHsicrmConsumername() {
            return hsicrmConsumername;
        }

        public void setHsicrmConsumername(String hsicrmConsumername) {
            this.hsicrmConsumername = hsicrmConsumername;
        }

        public String getHsicrmMobilenumber() {
            return hsicrmMobilenumber;
        }

        public void setHsicrmMobilenumber(String hsicrmMobilenumber) {
            this.hsicrmMobilenumber = hsicrmMobilenumber;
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

        public String getHsicrmIndustrycode() {
            return hsicrmIndustrycode;
        }

        public void setHsicrmIndustrycode(String hsicrmIndustrycode) {
            this.hsicrmIndustrycode = hsicrmIndustrycode;
        }

        public String getHsicrmIndustryname() {
            return hsicrmIndustryname;
        }

        public void setHsicrmIndustryname(String hsicrmIndustryname) {
            this.hsicrmIndustryname = hsicrmIndustryname;
        }

        /**
         * Uses the is prefix instead of get because the field is a primitive boolean, following
         * the JavaBeans accessor pattern.
         */
        public boolean isHsicrmIscrtencourage() {
            return hsicrmIscrtencourage;
        }

        public void setHsicrmIscrtencourage(boolean hsicrmIscrtencourage) {
            this.hsicrmIscrtencourage = hsicrmIscrtencourage;
        }

        public Object getHsicrmProductpicture() {
            return hsicrmProductpicture;
        }

        public void setHsicrmProductpicture(Object hsicrmProductpicture) {
            this.hsicrmProductpicture = hsicrmProductpicture;
        }

        public Object getHsicrmSerialnumberpicture() {
            return hsicrmSerialnumberpicture;
        }

        public void setHsicrmSerialnumberpicture(Object hsicrmSerialnumberpicture) {
            this.hsicrmSerialnumberpicture = hsicrmSerialnumberpicture;
        }

        public Object getHsicrmInvoicepicture() {
            return hsicrmInvoicepicture;
        }

        public void setHsicrmInvoicepicture(Object hsicrmInvoicepicture) {
            this.hsicrmInvoicepicture = hsicrmInvoicepicture;
        }

        public Object getHsicrmOriginalregioncode() {
            return hsicrmOriginalregioncode;
        }

        public void setHsicrmOriginalregioncode(Object hsicrmOriginalregioncode) {
            this.hsicrmOriginalregioncode = hsicrmOriginalregioncode;
        }

        public Object getHsicrmOriginalregionname() {
            return hsicrmOriginalregionname;
        }

        public void setHsicrmOriginalregionname(Object hsicrmOriginalregionname) {
            this.hsicrmOriginalregionname = hsicrmOriginalregionname;
        }

        /**
         * Returns whatever was stored, typed as Object, so the caller decides how to interpret it.
         */
        public Object getHsicrmApprover() {
            return hsicrmApprover;
        }

        public void setHsicrmApprover(Object hsicrmApprover) {
            this.hsicrmApprover = hsicrmApprover;
        }

        public Object getHsicrmHtaskid() {
            return hsicrmHtaskid;
        }

        public void setHsicrmHtaskid(Object hsicrmHtaskid) {
            this.hsicrmHtaskid = hsicrmHtaskid;
        }

        public int getRowStart() {
            return rowStart;
        }

        /**
         * Stores the value as given; nothing recalculates rowStart from pageIndex or pageSize.
         */
        public void setRowStart(int rowStart) {
            this.rowStart = rowStart;
        }

        public int getRowsCnt() {
            return rowsCnt;
        }

        /**
         * Zero or negative counts are stored as given and not rejected.
         */
        public void setRowsCnt(int rowsCnt) {
            this.rowsCnt = rowsCnt;
        }
    }
}
