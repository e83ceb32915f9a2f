/*
 * Wraps a list of history order entries. Each entry is a static nested HistoryOrderListBean with
 * eight String fields about one past work order: consumer description and name, a bequeath reason,
 * registration time, actual service type name, work order id, product category name and product
 * model name. The class holds no logic beyond getters and setters, so reading the history means
 * calling getHistoryOrderList and then the per-entry getters.
 */
package com.talvotec.module.detailhandle.body;

import java.util.List;

public class UserAssociatedBean {


    /**
     * historyOrderList has no initializer, so it is null until set. Code that reads it must check
     * for null before iterating.
     */
    private List<HistoryOrderListBean> historyOrderList;

    public List<HistoryOrderListBean> getHistoryOrderList() {
        return historyOrderList;
    }

    /**
     * The given list reference is stored directly, so changes the caller later makes to that list
     * are visible through getHistoryOrderList().
     */
    public void setHistoryOrderList(List<HistoryOrderListBean> historyOrderList) {
        this.historyOrderList = historyOrderList;
    }

    /**
     * HistoryOrderListBean is static, so entries can be created without an outer
     * UserAssociatedBean and hold no reference to one.
     */
    public static class HistoryOrderListBean {
        private String hsicrmConsumerdesc;
        private String hsicrmBequeathreason;
        private String hsicrmConsumername;
        /**
         * The registration time is kept as a String rather than a date type, so its format is
         * whatever the supplier gave. No parsing, validation or ordering by time happens here.
         */
        private String hsicrmRegistrationtime;
        private String hsicrmActualservicetypename;
        /**
         * The work order id is a String, like the ids in the other classes of this package that
         * refer to a work order.
         */
        private String hsicrmWorkorderid;
        private String hsicrmProductcategoryname;
        private String hsicrmProductmodelname;

        public String getHsicrmConsumerdesc() {
            return hsicrmConsumerdesc;
        }

        public void setHsicrmConsumerdesc(String hsicrmConsumerdesc) {
            this.hsicrmConsumerdesc = hsicrmConsumerdesc;
        }

        public String getHsicrmBequeathreason() {
            return hsicrmBequeathreason;
        }

        public void setHsicrmBequeathreason(String hsicrmBequeathreason) {
            this.hsicrmBequeathreason = hsicrmBequeathreason;
        }

        public String getHsicrmConsumername() {
            return hsicrmConsumername;
        }

        public void setHsicrmConsumername(String hsicrmConsumername) {
            this.hsicrmConsumername = hsicrmConsumername;
        }

        public String getHsicrmRegistrationtime() {
            return hsicrmRegistrationtime;
        }

        public void setHsicrmRegistrationtime(String hsicrmRegistrationtime) {
            this.hsicrmRegistrationtime = hsicrmRegistrationtime;
        }

        public String getHsicrmActualservicetypename() {
            return hsicrmActualservicetypename;
        }

        public void setHsicrmActualservicetypename(String hsicrmActualservicetypename) {
            this.hsicrmActualservicetypename = hsicrmActualservicetypename;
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

        public String getHsicrmProductmodelname() {
            return hsicrmProductmodelname;
        }

        public void setHsicrmProductmodelname(String hsicrmProductmodelname) {
            this.hsicrmProductmodelname = hsicrmProductmodelname;
        }

    }
}
