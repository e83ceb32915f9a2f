/*
 * Response model for the relation records of an order. Each RecordsBean carries its own list of
 * RelationLogListBean entries. That two-level shape is what ItemStatus indexes: groupItemIndex
 * picks a record and subItemIndex an entry of its relationLogList. All fields are plain values
 * with getters and setters.
 */
package com.talvotec.module.detailhandle.body;

import java.util.List;

/**
 * Answer of queryRelationInfo: the relation (follow-up) records of an order.
 */
public class ParallelBean {
    /**
     * Null until set, so readers must handle a missing list as well as an empty one.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * One relation record with its log. status "0" means still open; expand is kept by the app
     * only, to show the record opened.
     */
    public static class RecordsBean {
        private String rowId;
        /**
         * Compared as text, so "0" and 0 are different values.
         */
        private String status;
        private String dutyParentDesc;
        private String dutyChildrenDesc;
        /**
         * May be null or empty for a record with no log entries.
         */
        private List<RelationLogListBean> relationLogList;
        /**
         * A primitive boolean, so every record starts collapsed unless setExpand(true) is called.
         */
        private boolean expand;

        public String getRowId() {
            return rowId;
        }

        public void setRowId(String rowId) {
            this.rowId = rowId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getDutyParentDesc() {
            return dutyParentDesc;
        }

        public void setDutyParentDesc(String dutyParentDesc) {
            this.dutyParentDesc = dutyParentDesc;
        }

        public String getDutyChildrenDesc() {
            return dutyChildrenDesc;
        }

        public void setDutyChildrenDesc(String dutyChildrenDesc) {
            this.dutyChildrenDesc = dutyChildrenDesc;
        }

        public List<RelationLogListBean> getRelationLogList() {
            return relationLogList;
        }

        public void setRelationLogList(List<RelationLogListBean> relationLogList) {
            this.relationLogList = relationLogList;
        }

        public boolean isExpand() {
            return expand;
        }

        public void setExpand(boolean expand) {
            this.expand = expand;
        }
    }

    /**
     * One log entry of a relation record; submitDate is in epoch milliseconds.
     */
    public static class RelationLogListBean {
        /**
         * A primitive long, so an entry without a date reads as 0, the epoch start.
         */
        private long submitDate;
        private String personName;
        private String personPhone;
        private String content;

        public long getSubmitDate() {
            return submitDate;
        }

        public void setSubmitDate(long submitDate) {
            this.submitDate = submitDate;
        }

        public String getPersonName() {
            return personName;
        }

        public void setPersonName(String personName) {
            this.personName = personName;
        }

        public String getPersonPhone() {
            return personPhone;
        }

        public void setPersonPhone(String personPhone) {
            this.personPhone = personPhone;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
