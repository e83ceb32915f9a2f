/*
 * Holds one page of work-order rows in the same shape as the engineer page: five int paging
 * counters and a list of RecordsBean entries. Row fields use underscore-style names beginning
 * hsicrm_, and their accessors follow those names, so the bean properties carry the underscores
 * too. Several row values come as a code and a display name in separate fields that are set
 * independently. The row class is Serializable while the page wrapper is not, so only individual
 * rows can go through Java object serialization.
 */
package com.talvotec.module.officer.body;

import java.io.Serializable;
import java.util.List;

public class OfficeWorkOrderBean {

    /**
     * Plain ints with no checks. They default to 0 and none is recomputed when records changes, so
     * a pageIndex beyond pageCount is stored as given.
     */
    private int pageCount;
    private int pageSize;
    private int pageIndex;
    private int rowCount;
    private int firstResult;
    /**
     * Null until setRecords runs; getRecords returns this same reference, not a copy.
     */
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

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * Stores the caller's list as is. The bean and the caller then share one list, and edits by
     * either side are seen by both.
     */
    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * Implements Serializable without declaring serialVersionUID, so the JVM derives one from the
     * class structure. Adding, removing or retyping a field changes that value, and rows
     * serialized before the change then fail to deserialize with InvalidClassException. Every
     * field type, String and Integer, is itself Serializable.
     */
    public static class RecordsBean implements Serializable {

        /**
         * Paired with hsicrm_workorderstatusname; the two are set separately, so nothing keeps a
         * code matching its name. The same holds for the importance, source, product category and
         * required service type pairs.
         */
        private String hsicrm_workorderstatuscode;
        private String hsicrm_documentarydesc;
        /**
         * The only boxed number in the row: it can be null, and unboxing a null into an int throws
         * NullPointerException.
         */
        private Integer hsicrm_complaintsnumber;
        /**
         * Same value the save body names hsicrmStoragelocation. Because the underscore and
         * camelCase spellings differ, copying between the two classes needs explicit
         * field-by-field assignment rather than matching by name.
         */
        private String hsicrm_storagelocation;
        private String hsicrm_dispatchresultsdesc;
        private String hsicrm_importancename;
        /**
         * Times here and in hsicrm_requireservicetime are held as text with no parsing or format
         * check, so comparing them needs a conversion first.
         */
        private String hsicrm_servicetime;
        private String hsicrm_serviceprocess;
        private String hsicrm_vipgradename;
        private String hsicrm_workorderstatusname;
        private String hsicrm_consumeraddr;
        private String hsicrm_mobilenumber;
        private String hsicrm_sourcename;
        private String hsicrm_productcategorycode;
        private String hsicrm_productcategoryname;
        /**
         * There are two separate ids, this one and hsicrm_wo_workorderid. OfficerSaveEngineerBody
         * has hsicrmWorkorderid and hsicrmWoWorkorderid, giving each a counterpart there.
         */
        private String hsicrm_workorderid;
        private String hsicrm_consumername;
        private String hsicrm_requireservicetypecode;
        private String hsicrm_requireservicetypename;
        private String hsicrm_importancecode;
        private String hsicrm_requireservicetime;
        private String hsicrm_requireserviceremark;
        private String hsicrm_wo_workorderid;
        /**
         * Counterpart of the save body's hsicrmSourcecode. The hsicrm_sourcename field beside it
         * holds the display text and has no field in that body.
         */
        private String hsicrm_sourcecode;

        public String getHsicrm_documentarydesc() {
            return hsicrm_documentarydesc;
        }

        public void setHsicrm_documentarydesc(String hsicrm_documentarydesc) {
            this.hsicrm_documentarydesc = hsicrm_documentarydesc;
        }

        /**
         * Returns null when the value was never set or was stored as null, so callers that need an
         * int must check before unboxing.
         */
        public Integer getHsicrm_complaintsnumber() {
            return hsicrm_complaintsnumber;
        }

        /**
         * Accepts null, which a primitive int field could not hold, so a missing count stays
         * distinct from 0.
         */
        public void setHsicrm_complaintsnumber(Integer hsicrm_complaintsnumber) {
            this.hsicrm_complaintsnumber = hsicrm_complaintsnumber;
        }

        public String getHsicrm_importancecode() {
            return hsicrm_importancecode;
        }

        public void setHsicrm_importancecode(String hsicrm_importancecode) {
            this.hsicrm_importancecode = hsicrm_importancecode;
        }

        public String getHsicrm_importancename() {
            return hsicrm_importancename;
        }

        public void setHsicrm_importancename(String hsicrm_importancename) {
            this.hsicrm_importancename = hsicrm_importancename;
        }

        /**
         * Getter and setter names keep the underscores, e.g. getHsicrm_wo_workorderid.
         * Introspection therefore yields the property hsicrm_wo_workorderid, identical to the
         * field name.
         */
        public String getHsicrm_wo_workorderid() {
            return hsicrm_wo_workorderid;
        }

        public void setHsicrm_wo_workorderid(String hsicrm_wo_workorderid) {
            this.hsicrm_wo_workorderid = hsicrm_wo_workorderid;
        }

        public String getHsicrm_consumername() {
            return hsicrm_consumername;
        }

        public void setHsicrm_consumername(String hsicrm_consumername) {
            this.hsicrm_consumername = hsicrm_consumername;
        }

        public String getHsicrm_requireservicetypename() {
            return hsicrm_requireservicetypename;
        }

        public void setHsicrm_requireservicetypename(String hsicrm_requireservicetypename) {
            this.hsicrm_requireservicetypename = hsicrm_requireservicetypename;
        }

        public String getHsicrm_storagelocation() {
            return hsicrm_storagelocation;
        }

        public void setHsicrm_storagelocation(String hsicrm_storagelocation) {
            this.hsicrm_storagelocation = hsicrm_storagelocation;
        }

        public String getHsicrm_requireserviceremark() {
            return hsicrm_requireserviceremark;
        }

        public void setHsicrm_requireserviceremark(String hsicrm_requireserviceremark) {
            this.hsicrm_requireserviceremark = hsicrm_requireserviceremark;
        }

        public String getHsicrm_workorderstatusname() {
            return hsicrm_workorderstatusname;
        }

        public void setHsicrm_workorderstatusname(String hsicrm_workorderstatusname) {
            this.hsicrm_workorderstatusname = hsicrm_workorderstatusname;
        }


        public String getHsicrm_sourcecode() {
            return hsicrm_sourcecode;
        }

        public void setHsicrm_sourcecode(String hsicrm_sourcecode) {
            this.hsicrm_sourcecode = hsicrm_sourcecode;
        }

        public String getHsicrm_mobilenumber() {
            return hsicrm_mobilenumber;
        }

        public void setHsicrm_mobilenumber(String hsicrm_mobilenumber) {
            this.hsicrm_mobilenumber = hsicrm_mobilenumber;
        }


        public String getHsicrm_workorderstatuscode() {
            return hsicrm_workorderstatuscode;
        }

        public void setHsicrm_workorderstatuscode(String hsicrm_workorderstatuscode) {
            this.hsicrm_workorderstatuscode = hsicrm_workorderstatuscode;
        }


        public String getHsicrm_productcategorycode() {
            return hsicrm_productcategorycode;
        }

        public void setHsicrm_productcategorycode(String hsicrm_productcategorycode) {
            this.hsicrm_productcategorycode = hsicrm_productcategorycode;
        }

        public String getHsicrm_productcategoryname() {
            return hsicrm_productcategoryname;
        }

        public void setHsicrm_productcategoryname(String hsicrm_productcategoryname) {
            this.hsicrm_productcategoryname = hsicrm_productcategoryname;
        }

        public String getHsicrm_sourcename() {
            return hsicrm_sourcename;
        }

        public void setHsicrm_sourcename(String hsicrm_sourcename) {
            this.hsicrm_sourcename = hsicrm_sourcename;
        }


        public String getHsicrm_requireservicetime() {
            return hsicrm_requireservicetime;
        }

        public void setHsicrm_requireservicetime(String hsicrm_requireservicetime) {
            this.hsicrm_requireservicetime = hsicrm_requireservicetime;
        }


        public String getHsicrm_dispatchresultsdesc() {
            return hsicrm_dispatchresultsdesc;
        }

        public void setHsicrm_dispatchresultsdesc(String hsicrm_dispatchresultsdesc) {
            this.hsicrm_dispatchresultsdesc = hsicrm_dispatchresultsdesc;
        }


        public String getHsicrm_consumeraddr() {
            return hsicrm_consumeraddr;
        }

        public void setHsicrm_consumeraddr(String hsicrm_consumeraddr) {
            this.hsicrm_consumeraddr = hsicrm_consumeraddr;
        }


        public String getHsicrm_requireservicetypecode() {
            return hsicrm_requireservicetypecode;
        }

        public void setHsicrm_requireservicetypecode(String hsicrm_requireservicetypecode) {
            this.hsicrm_requireservicetypecode = hsicrm_requireservicetypecode;
        }


        public String getHsicrm_serviceprocess() {
            return hsicrm_serviceprocess;
        }

        public void setHsicrm_serviceprocess(String hsicrm_serviceprocess) {
            this.hsicrm_serviceprocess = hsicrm_serviceprocess;
        }

        public String getHsicrm_servicetime() {
            return hsicrm_servicetime;
        }

        public void setHsicrm_servicetime(String hsicrm_servicetime) {
            this.hsicrm_servicetime = hsicrm_servicetime;
        }


        public String getHsicrm_workorderid() {
            return hsicrm_workorderid;
        }

        public void setHsicrm_workorderid(String hsicrm_workorderid) {
            this.hsicrm_workorderid = hsicrm_workorderid;
        }


        public String getHsicrm_vipgradename() {
            return hsicrm_vipgradename;
        }

        public void setHsicrm_vipgradename(String hsicrm_vipgradename) {
            this.hsicrm_vipgradename = hsicrm_vipgradename;
        }
    }
}
