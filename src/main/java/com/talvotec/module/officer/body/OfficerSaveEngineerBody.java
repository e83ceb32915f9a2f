/*
 * Groups two work-order ids, a storage location, a region code, a source code, a single
 * ordinaryMajorId and a list of OrdinaryEngineersBean entries behind plain getters and setters.
 * Nothing links ordinaryMajorId to the per-entry hsicrmMajor flags, so whoever fills the object
 * keeps them consistent. The work-order fields match values in OfficeWorkOrderBean.RecordsBean but
 * use camelCase names. Each engineer entry shares several field names with
 * OfficeEngineerBean.RecordsBean, while a few names and types differ.
 */
package com.talvotec.module.officer.body;

import java.util.List;

public class OfficerSaveEngineerBody {

    /**
     * Both work-order ids are kept, this one and hsicrmWorkorderid. They correspond to
     * hsicrm_wo_workorderid and hsicrm_workorderid in the work-order rows.
     */
    private String hsicrmWoWorkorderid;
    private String hsicrmWorkorderid;
    private String hsicrmStoragelocation;//入库地点
    /**
     * hsicrmRegioncode has no field of that name in either row class, so it cannot be copied from
     * one by matching names.
     */
    private String hsicrmRegioncode;
    private String hsicrmSourcecode;
    /**
     * A single id next to the list. Nothing here checks that it matches an entry whose hsicrmMajor
     * is true, or that only one entry is marked major.
     */
    private String ordinaryMajorId;
    /**
     * Null until setOrdinaryEngineers runs; the getter and setter pass the same list reference
     * through without copying.
     */
    private List<OrdinaryEngineersBean> ordinaryEngineers;

    public String getHsicrmWoWorkorderid() {
        return hsicrmWoWorkorderid;
    }

    public void setHsicrmWoWorkorderid(String hsicrmWoWorkorderid) {
        this.hsicrmWoWorkorderid = hsicrmWoWorkorderid;
    }

    public String getHsicrmWorkorderid() {
        return hsicrmWorkorderid;
    }

    public void setHsicrmWorkorderid(String hsicrmWorkorderid) {
        this.hsicrmWorkorderid = hsicrmWorkorderid;
    }

    public String getHsicrmStoragelocation() {
        return hsicrmStoragelocation;
    }

    public void setHsicrmStoragelocation(String hsicrmStoragelocation) {
        this.hsicrmStoragelocation = hsicrmStoragelocation;
    }

    public String getOrdinaryMajorId() {
        return ordinaryMajorId;
    }

    public void setOrdinaryMajorId(String ordinaryMajorId) {
        this.ordinaryMajorId = ordinaryMajorId;
    }

    public String getHsicrmRegioncode() {
        return hsicrmRegioncode;
    }

    public void setHsicrmRegioncode(String hsicrmRegioncode) {
        this.hsicrmRegioncode = hsicrmRegioncode;
    }

    public String getHsicrmSourcecode() {
        return hsicrmSourcecode;
    }

    public void setHsicrmSourcecode(String hsicrmSourcecode) {
        this.hsicrmSourcecode = hsicrmSourcecode;
    }

    public List<OrdinaryEngineersBean> getOrdinaryEngineers() {
        return ordinaryEngineers;
    }

    public void setOrdinaryEngineers(List<OrdinaryEngineersBean> ordinaryEngineers) {
        this.ordinaryEngineers = ordinaryEngineers;
    }

    /**
     * Static nested entry with only the implicit no-argument constructor. Its booleans start false
     * and hsicrmProportion starts at 0, so an entry left unset reads as not major, not effective
     * and zero weight.
     */
    public static class OrdinaryEngineersBean {

        private String hsicrmSeServiceengineerid;//技工id
        private String hsicrmEmployeenumber;//工号
        /**
         * Neither this field nor hsicrmEmployeelocation has a same-named field in
         * OfficeEngineerBean.RecordsBean, so matching by name leaves both unset.
         */
        private String hsicrmEmployeename;//用户名
        private boolean hsicrmMajor;//主责
        private boolean hsicrmEffective;//是否有效
        private String hsicrmServicestationcode;//编码
        private String hsicrmEmployeelocation;//地址
        private String hsicrmServicestationname;//公司名称
        private String hsicrmServicestationtype;//工程商类型
        private String hsicrmMobilephone;//手机号
        /**
         * An int here but a String in OfficeEngineerBean.RecordsBean. A conversion such as
         * Integer.parseInt("30") gives 30 but throws NumberFormatException on null or empty text.
         */
        private int hsicrmProportion;//权重

        public String getHsicrmSeServiceengineerid() {
            return hsicrmSeServiceengineerid;
        }

        public void setHsicrmSeServiceengineerid(String hsicrmSeServiceengineerid) {
            this.hsicrmSeServiceengineerid = hsicrmSeServiceengineerid;
        }

        public String getHsicrmEmployeenumber() {
            return hsicrmEmployeenumber;
        }

        public void setHsicrmEmployeenumber(String hsicrmEmployeenumber) {
            this.hsicrmEmployeenumber = hsicrmEmployeenumber;
        }

        public String getHsicrmEmployeename() {
            return hsicrmEmployeename;
        }

        public void setHsicrmEmployeename(String hsicrmEmployeename) {
            this.hsicrmEmployeename = hsicrmEmployeename;
        }

        /**
         * Bean introspection exposes this is/set pair as the property hsicrmMajor, matching the
         * field; the same applies to isHsicrmEffective.
         */
        public boolean isHsicrmMajor() {
            return hsicrmMajor;
        }

        public void setHsicrmMajor(boolean hsicrmMajor) {
            this.hsicrmMajor = hsicrmMajor;
        }

        public boolean isHsicrmEffective() {
            return hsicrmEffective;
        }

        public void setHsicrmEffective(boolean hsicrmEffective) {
            this.hsicrmEffective = hsicrmEffective;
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

        public String getHsicrmEmployeelocation() {
            return hsicrmEmployeelocation;
        }

        public void setHsicrmEmployeelocation(String hsicrmEmployeelocation) {
            this.hsicrmEmployeelocation = hsicrmEmployeelocation;
        }

        public String getHsicrmServicestationtype() {
            return hsicrmServicestationtype;
        }

        public void setHsicrmServicestationtype(String hsicrmServicestationtype) {
            this.hsicrmServicestationtype = hsicrmServicestationtype;
        }

        public String getHsicrmMobilephone() {
            return hsicrmMobilephone;
        }

        public void setHsicrmMobilephone(String hsicrmMobilephone) {
            this.hsicrmMobilephone = hsicrmMobilephone;
        }

        public int getHsicrmProportion() {
            return hsicrmProportion;
        }

        public void setHsicrmProportion(int hsicrmProportion) {
            this.hsicrmProportion = hsicrmProportion;
        }
    }
}
