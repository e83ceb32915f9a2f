/*
 * Carries one page of work order records together with the paging numbers that describe it. The
 * outer class holds int paging counters plus firstResult and a list of RecordsBean rows. Each row
 * is a flat set of order fields, with two long time values among them. No method computes or
 * checks anything: each getter returns the field as last set. Ints and longs read 0 when never
 * set, while Strings and the list read null.
 */
package com.talvotec.module.main.bean;

import java.util.List;

public class ServiceWorkBean {
    /**
     * None of the paging ints is derived from another. For example, pageCount is not recomputed
     * from rowCount and pageSize, so rowCount 45 with pageSize 20 leaves pageCount at whatever
     * value was set, or 0 if none was.
     */
    private int pageCount;
    private int pageSize;
    private int pageIndex;
    private int rowCount;
    /**
     * firstResult is likewise stored as given rather than computed from pageIndex and pageSize.
     */
    private int firstResult;
    private List<RecordsBean> records;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getRowCount() {
        return rowCount;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public int getFirstResult() {
        return firstResult;
    }

    public void setFirstResult(int firstResult) {
        this.firstResult = firstResult;
    }

    /**
     * Returns the same list object held by the field, not a copy, so changes a caller makes to it
     * show up in this bean. It is null until setRecords runs.
     */
    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * Keeps the caller's list reference directly, so the caller and this bean then share one list.
     */
    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * One row of the records list. Because it is a static nested class, it can be created without
     * an outer ServiceWorkBean instance.
     */
    public static class RecordsBean {
        private String hsicrmActualservicetypename;
        private String hsicrmMembershipcategoryname;
        private String hsicrmRequireservicetypename;
        /**
         * hsicrmWorkorderid and hsicrmWoWorkorderid are two separate fields with no link between
         * them.
         */
        private String hsicrmWorkorderid;
        private String hsicrmProductcategoryname;
        private String hsicrmVipgradename;
        private String hsicrmConsumeraddr;
        private String hsicrmConsumername;
        /**
         * A primitive long, so an unset value reads 0 and cannot be told apart from a stored 0.
         */
        private long hsicrmRequireservicetime;
        private String hsicrmWorkorderstatusname;
        private String hsicrmWoWorkorderid;
        /**
         * Like the other long time field, this reads 0 when never set, and it is independent of
         * hsicrmRequireservicetime.
         */
        private long hsicrmServicetime;
        private String hsicrmStoragelocation;

        public String getHsicrmActualservicetypename() {
            return hsicrmActualservicetypename;
        }

        public void setHsicrmActualservicetypename(String hsicrmActualservicetypename) {
            this.hsicrmActualservicetypename = hsicrmActualservicetypename;
        }

        public String getHsicrmMembershipcategoryname() {
            return hsicrmMembershipcategoryname;
        }

        public void setHsicrmMembershipcategoryname(String hsicrmMembershipcategoryname) {
            this.hsicrmMembershipcategoryname = hsicrmMembershipcategoryname;
        }

        public String getHsicrmRequireservicetypename() {
            return hsicrmRequireservicetypename;
        }

        public void setHsicrmRequireservicetypename(String hsicrmRequireservicetypename) {
            this.hsicrmRequireservicetypename = hsicrmRequireservicetypename;
        }

        public String getHsicrmWorkorderid() {
            return hsicrmWorkorderid;
        }

        public void setHsicrmWorkorderid(String hsicrmWorkorderid) {
            this.hsicrmWorkorderid = hsicrmWorkorderid;
        }

        public String getHsicrmProductcategoryname() {
            return hsicrmProductcategoryname;
        }

        public void setHsicrmProductcategoryname(String hsicrmProductcategoryname) {
            this.hsicrmProductcategoryname = hsicrmProductcategoryname;
        }

        public String getHsicrmVipgradename() {
            return hsicrmVipgradename;
        }

        public void setHsicrmVipgradename(String hsicrmVipgradename) {
            this.hsicrmVipgradename = hsicrmVipgradename;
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

        public long getHsicrmRequireservicetime() {
            return hsicrmRequireservicetime;
        }

        public void setHsicrmRequireservicetime(long hsicrmRequireservicetime) {
            this.hsicrmRequireservicetime = hsicrmRequireservicetime;
        }

        public String getHsicrmWorkorderstatusname() {
            return hsicrmWorkorderstatusname;
        }

        public void setHsicrmWorkorderstatusname(String hsicrmWorkorderstatusname) {
            this.hsicrmWorkorderstatusname = hsicrmWorkorderstatusname;
        }

        public String getHsicrmWoWorkorderid() {
            return hsicrmWoWorkorderid;
        }

        public void setHsicrmWoWorkorderid(String hsicrmWoWorkorderid) {
            this.hsicrmWoWorkorderid = hsicrmWoWorkorderid;
        }

        public long getHsicrmServicetime() {
            return hsicrmServicetime;
        }

        public void setHsicrmServicetime(long hsicrmServicetime) {
            this.hsicrmServicetime = hsicrmServicetime;
        }

        public String getHsicrmStoragelocation() {
            return hsicrmStoragelocation;
        }

        public void setHsicrmStoragelocation(String hsicrmStoragelocation) {
            this.hsicrmStoragelocation = hsicrmStoragelocation;
        }
    }
}
