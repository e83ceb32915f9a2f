/*
 * Carries a set of int counters (total, hp, yjd, wyy, wwg) alongside a list of ListBean work order
 * rows. Each row holds order fields as Strings, four String flags and one int evaluation result.
 * The class only stores values: no method counts the rows, reads the flags or keeps the counters
 * in step with the list. Whoever fills the bean must therefore set each counter and row
 * consistently.
 */
package com.talvotec.module.main.bean;

import java.util.List;

public class WorkCountBean {


    /**
     * total is set on its own and is not kept equal to the list size or to the sum of the other
     * counters. A list of 3 rows with total never set still reads total 0.
     */
    private int total;
    /**
     * Each counter is a primitive int that defaults to 0, so an unset count and a real zero look
     * the same.
     */
    private int hp;
    private int yjd;
    private int wyy;
    private int wwg;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getYjd() {
        return yjd;
    }

    public void setYjd(int yjd) {
        this.yjd = yjd;
    }

    public int getWyy() {
        return wyy;
    }

    public void setWyy(int wyy) {
        this.wyy = wyy;
    }

    public int getWwg() {
        return wwg;
    }

    public void setWwg(int wwg) {
        this.wwg = wwg;
    }

    public int getHp() {
        return hp;
    }

    public void setHp(int hp) {
        this.hp = hp;
    }

    /**
     * Returns the held list itself, which is null until setList runs; edits made through it change
     * this bean's contents.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the caller's reference as is, so the caller and this bean share the same list
     * afterwards.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }


    /**
     * Row type for the list. As a static nested class, it needs no outer WorkCountBean instance to
     * be created.
     */
    public static class ListBean {

        private String hsicrm_dispatchtime;

        private String hsicrm_productcategorycode;
        private String hsicrm_workorderstatuscode;
        private String hsicrm_productcategoryname;
        private String hsicrm_requireservicetypecode;
        private String hsicrm_requireservicetypename;
        /**
         * Two separate order id strings; neither setter fills the other.
         */
        private String hsicrm_wo_workorderid;
        private String hsicrm_workorderid;
        /**
         * Kept as a String here, unlike the long service time in ServiceWorkBean's rows, so no
         * numeric parsing happens.
         */
        private String hsicrm_servicetime;

        /**
         * 是否已经回评
         */
        private String hpFlag;

        /**
         * 是否已经接单
         */
        private String yjdFlag;
        /**
         * 是否已经预约
         */
        private String wyyFlag;
        /**
         * 是否完成
         */
        private String wwgFlag;

        public String getHsicrm_wo_workorderid() {
            return hsicrm_wo_workorderid;
        }

        public void setHsicrm_wo_workorderid(String hsicrm_wo_workorderid) {
            this.hsicrm_wo_workorderid = hsicrm_wo_workorderid;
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

        /**
         * Instance fields may be declared after the methods that use them, so this placement does
         * not change behaviour. The field is null until its setter runs.
         */
        private String hsicrm_storagelocation;

        /**
         * The four flags are Strings, not booleans, so any text, including null, is accepted; no
         * code in this class interprets them.
         */
        public String getWyyFlag() {
            return wyyFlag;
        }

        public void setWyyFlag(String wyyFlag) {
            this.wyyFlag = wyyFlag;
        }

        public String getYjdFlag() {
            return yjdFlag;
        }

        public void setYjdFlag(String yjdFlag) {
            this.yjdFlag = yjdFlag;
        }

        /**
         * 回评结果
         */
        private int hsicrm_evaluationresult;


        /**
         * The status code is stored as a raw String and is not checked against the flags or
         * counters.
         */
        public String getHsicrm_workorderstatuscode() {
            return hsicrm_workorderstatuscode;
        }

        public void setHsicrm_workorderstatuscode(String hsicrm_workorderstatuscode) {
            this.hsicrm_workorderstatuscode = hsicrm_workorderstatuscode;
        }

        public String getWwgFlag() {
            return wwgFlag;
        }

        public void setWwgFlag(String wwgFlag) {
            this.wwgFlag = wwgFlag;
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

        public String getHpFlag() {
            return hpFlag;
        }

        public void setHpFlag(String hpFlag) {
            this.hpFlag = hpFlag;
        }

        /**
         * 客户地址
         */
        private String hsicrm_consumeraddr;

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

        //服务站分派时间
        public String getHsicrm_dispatchtime() {
            return hsicrm_dispatchtime;
        }

        public void setHsicrm_dispatchtime(String hsicrm_dispatchtime) {
            this.hsicrm_dispatchtime = hsicrm_dispatchtime;
        }

        public String getHsicrm_workorderid() {
            return hsicrm_workorderid;
        }

        public void setHsicrm_workorderid(String hsicrm_workorderid) {
            this.hsicrm_workorderid = hsicrm_workorderid;
        }

        public String getHsicrm_servicetime() {
            return hsicrm_servicetime;
        }

        public void setHsicrm_servicetime(String hsicrm_servicetime) {
            this.hsicrm_servicetime = hsicrm_servicetime;
        }

        /**
         * An int, so a row whose result was never set reads 0, unlike the String fields, which
         * read null.
         */
        public int getHsicrm_evaluationresult() {
            return hsicrm_evaluationresult;
        }

        public void setHsicrm_evaluationresult(int hsicrm_evaluationresult) {
            this.hsicrm_evaluationresult = hsicrm_evaluationresult;
        }

    }
}
