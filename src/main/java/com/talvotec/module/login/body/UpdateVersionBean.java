/*
 * Holds the result of an update check: a String flag and a list of DataBean entries, each
 * describing one app version with its number, download link, size and several text markers. Only
 * getters and setters exist, and no version comparison or update decision is made in this file.
 */
package com.talvotec.module.login.body;

import java.util.List;

/**
 * 更新检查实体类
 */
public class UpdateVersionBean {

    /**
     * A String rather than a boolean, so callers compare its text; it is null when absent.
     */
    private String updateFlag;
    /**
     * May be null or empty; the getter returns the stored list itself.
     */
    private List<DataBean> data;

    public String getUpdateFlag() {
        return updateFlag;
    }

    public void setUpdateFlag(String updateFlag) {
        this.updateFlag = updateFlag;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Unlike the EnginnerBean types, this class does not implement Serializable, so it cannot go
     * through Java serialization as it stands.
     */
    public static class DataBean {

        /**
         * The only primitive field. It reads 0 when never set, so a zero size cannot be told apart
         * from a missing one.
         */
        private int appSize;
        /**
         * Typed Object, as are offset, sortField and sortOrder, so any value can be stored and
         * callers must check its type and cast before use.
         */
        private Object archiveBaseDate;
        private String creationDate;
        private String downloadUrl;
        /**
         * Kept as text like isHeadVersion; no method here turns it into a boolean.
         */
        private String isForceUpdate;
        private String isHeadVersion;
        private Object offset;
        private String rowId;
        private Object sortField;
        private Object sortOrder;
        private String sysSymbol;
        private String updateShow;
        /**
         * The version number is a String, so text order can differ from numeric order: by
         * String.compareTo, "10" sorts before "9".
         */
        private String versionNo;

        public Object getArchiveBaseDate() {
            return archiveBaseDate;
        }

        public void setArchiveBaseDate(Object archiveBaseDate) {
            this.archiveBaseDate = archiveBaseDate;
        }

        public String getCreationDate() {
            return creationDate;
        }

        public void setCreationDate(String creationDate) {
            this.creationDate = creationDate;
        }

        public String getSysSymbol() {
            return sysSymbol;
        }

        public void setSysSymbol(String sysSymbol) {
            this.sysSymbol = sysSymbol;
        }

        public String getRowId() {
            return rowId;
        }

        public void setRowId(String rowId) {
            this.rowId = rowId;
        }

        public String getVersionNo() {
            return versionNo;
        }

        public void setVersionNo(String versionNo) {
            this.versionNo = versionNo;
        }

        public String getUpdateShow() {
            return updateShow;
        }

        public void setUpdateShow(String updateShow) {
            this.updateShow = updateShow;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public int getAppSize() {
            return appSize;
        }

        public void setAppSize(int appSize) {
            this.appSize = appSize;
        }

        public String getIsHeadVersion() {
            return isHeadVersion;
        }

        public void setIsHeadVersion(String isHeadVersion) {
            this.isHeadVersion = isHeadVersion;
        }

        public Object getOffset() {
            return offset;
        }

        public void setOffset(Object offset) {
            this.offset = offset;
        }

        public Object getSortField() {
            return sortField;
        }

        public void setSortField(Object sortField) {
            this.sortField = sortField;
        }

        public Object getSortOrder() {
            return sortOrder;
        }

        public void setSortOrder(Object sortOrder) {
            this.sortOrder = sortOrder;
        }

        public String getIsForceUpdate() {
            return this.isForceUpdate;
        }

        public void setIsForceUpdate(String isForceUpdate) {
            this.isForceUpdate = isForceUpdate;
        }
    }

}
