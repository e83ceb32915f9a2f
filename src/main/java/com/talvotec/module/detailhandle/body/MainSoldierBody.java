/*
 * Carries a change of engineers for one work order. The top-level fields hold the previous major
 * engineer's id, the source code, the region code, the order number, the warehouse code, the
 * order's unique id, and the id and name of the person recorded as main repairer. The nested list
 * describes each engineer with station details, name, number, location, phone, an int proportion,
 * and flags for effective and major. Every field, including the list, starts at its Java default
 * and is only ever set through setters, so strings and the list read null and the flags and
 * proportion read false and 0 until assigned.
 */
package com.talvotec.module.detailhandle.body;

import java.util.List;

public class MainSoldierBody {

    private String ordinaryMajorId; //原主修id

    private String hsicrmSourcecode; //来源编码
    private String hsicrmRegioncode; // 大区编码
    private String hsicrmWorkorderid; // 单号
    private String hsicrmStoragelocation; // 仓库编码
    private String hsicrmWoWorkorderid; // 单号唯一id
    private String hsicrmCreatedby; //主修人id
    private String hsicrmCreatedname; //主修人姓名

    /**
     * Null until setOrdinaryEngineers is called. The setter stores the given list reference, so
     * later changes by the caller show through the getter.
     */
    private List<OrdinaryEngineersBean> ordinaryEngineers;

    /**
     * These two fields are declared after ordinaryMajorId in the source but their accessors come
     * first; the order has no effect on behaviour.
     */
    public String getHsicrmCreatedby() {
        return hsicrmCreatedby;
    }

    public void setHsicrmCreatedby(String hsicrmCreatedby) {
        this.hsicrmCreatedby = hsicrmCreatedby;
    }

    public String getHsicrmCreatedname() {
        return hsicrmCreatedname;
    }

    public void setHsicrmCreatedname(String hsicrmCreatedname) {
        this.hsicrmCreatedname = hsicrmCreatedname;
    }

    public String getOrdinaryMajorId() {
        return ordinaryMajorId;
    }

    public void setOrdinaryMajorId(String ordinaryMajorId) {
        this.ordinaryMajorId = ordinaryMajorId;
    }

    public String getHsicrmSourcecode() {
        return hsicrmSourcecode;
    }

    public void setHsicrmSourcecode(String hsicrmSourcecode) {
        this.hsicrmSourcecode = hsicrmSourcecode;
    }

    public String getHsicrmRegioncode() {
        return hsicrmRegioncode;
    }

    public void setHsicrmRegioncode(String hsicrmRegioncode) {
        this.hsicrmRegioncode = hsicrmRegioncode;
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

    public String getHsicrmWoWorkorderid() {
        return hsicrmWoWorkorderid;
    }

    public void setHsicrmWoWorkorderid(String hsicrmWoWorkorderid) {
        this.hsicrmWoWorkorderid = hsicrmWoWorkorderid;
    }

    public List<OrdinaryEngineersBean> getOrdinaryEngineers() {
        return ordinaryEngineers;
    }

    public void setOrdinaryEngineers(List<OrdinaryEngineersBean> ordinaryEngineers) {
        this.ordinaryEngineers = ordinaryEngineers;
    }

    /**
     * Static nested, so it can be created as new MainSoldierBody.OrdinaryEngineersBean() with no
     * outer instance, unlike MainSoldierBean.RecordsBean.
     */
    public static class OrdinaryEngineersBean {
        private String hsicrmSeServiceengineerid;
        private String hsicrmServicestationcode;
        private String hsicrmServicestationname;
        private String hsicrmServicestationtype;
        /**
         * An int, so an unset proportion reads 0. Values taken from MainSoldierBean.RecordsBean's
         * String proportion must be parsed, e.g. "50" becomes 50.
         */
        private int hsicrmProportion;
        private String hsicrmEmployeenumber;
        /**
         * Reads false until set, so an engineer counts as not effective unless
         * setHsicrmEffective(true) is called.
         */
        private boolean hsicrmEffective;
        private String hsicrmEmployeelocation;
        private String hsicrmEmployeename;
        private String hsicrmMobilephone;

        public String getHsicrmMobilephone() {
            return hsicrmMobilephone;
        }

        public void setHsicrmMobilephone(String hsicrmMobilephone) {
            this.hsicrmMobilephone = hsicrmMobilephone;
        }

        /**
         * Declared among the methods rather than with the other fields, but it is an ordinary
         * field that reads false until set.
         */
        private boolean hsicrmMajor;

        /**
         * Boolean getters here use the plain is-prefix on the field name, unlike the doubled
         * isIsMajor in MainSoldierBean.RecordsBean.
         */
        public boolean isHsicrmMajor() {
            return hsicrmMajor;
        }

        public void setHsicrmMajor(boolean hsicrmMajor) {
            this.hsicrmMajor = hsicrmMajor;
        }

        public String getHsicrmServicestationcode() {
            return hsicrmServicestationcode;
        }

        public void setHsicrmServicestationcode(String hsicrmServicestationcode) {
            this.hsicrmServicestationcode = hsicrmServicestationcode;
        }

        public String getHsicrmSeServiceengineerid() {
            return hsicrmSeServiceengineerid;
        }

        public void setHsicrmSeServiceengineerid(String hsicrmSeServiceengineerid) {
            this.hsicrmSeServiceengineerid = hsicrmSeServiceengineerid;
        }

        public String getHsicrmServicestationname() {
            return hsicrmServicestationname;
        }

        public void setHsicrmServicestationname(String hsicrmServicestationname) {
            this.hsicrmServicestationname = hsicrmServicestationname;
        }

        public String getHsicrmEmployeename() {
            return hsicrmEmployeename;
        }

        public void setHsicrmEmployeename(String hsicrmEmployeename) {
            this.hsicrmEmployeename = hsicrmEmployeename;
        }

        public String getHsicrmServicestationtype() {
            return hsicrmServicestationtype;
        }

        public void setHsicrmServicestationtype(String hsicrmServicestationtype) {
            this.hsicrmServicestationtype = hsicrmServicestationtype;
        }

        public int getHsicrmProportion() {
            return hsicrmProportion;
        }

        public void setHsicrmProportion(int hsicrmProportion) {
            this.hsicrmProportion = hsicrmProportion;
        }

        public String getHsicrmEmployeenumber() {
            return hsicrmEmployeenumber;
        }

        public void setHsicrmEmployeenumber(String hsicrmEmployeenumber) {
            this.hsicrmEmployeenumber = hsicrmEmployeenumber;
        }

        public boolean isHsicrmEffective() {
            return hsicrmEffective;
        }

        public void setHsicrmEffective(boolean hsicrmEffective) {
            this.hsicrmEffective = hsicrmEffective;
        }

        public String getHsicrmEmployeelocation() {
            return hsicrmEmployeelocation;
        }

        public void setHsicrmEmployeelocation(String hsicrmEmployeelocation) {
            this.hsicrmEmployeelocation = hsicrmEmployeelocation;
        }
    }
}
