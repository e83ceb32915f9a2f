/*
 * Holds one page of engineer rows: five int page counters plus a list of RecordsBean entries, each
 * a flat set of text fields and two boolean flags. Nothing is computed or validated, and every
 * getter returns exactly what its setter last stored. Unset values stay at the Java defaults of 0,
 * false or null. The paging counters and the row list are set independently, so whoever fills the
 * object keeps them consistent. Numeric-looking row values such as rowsCount,
 * woEngineerChangeCount and hsicrmProportion are strings and need parsing before any arithmetic.
 */
package com.talvotec.module.officer.body;

import java.util.List;

public class OfficeEngineerBean {

    /**
     * None of these counters is derived from another or from records. For example, storing
     * pageSize 10 and rowCount 25 does not set pageCount to 3; it stays whatever was stored.
     */
    private int pageCount;//总页数
    private int pageSize;//每页条数
    private int pageIndex;//当前页数
    private int rowCount;//符合要求的总数
    private int firstResult;//起始条数
    /**
     * Null until setRecords runs, so a reader that checks for null can tell an unset page from an
     * empty one.
     */
    private List<RecordsBean> records;//数据内容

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
     * Hands back the stored list itself rather than a copy, so adding or removing through the
     * result changes this bean.
     */
    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * Keeps the caller's reference, so later edits to that list show through getRecords.
     */
    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * Static nested class, so rows are built without an outer instance. It declares no
     * constructor, leaving only the implicit no-argument one.
     */
    public static class RecordsBean {

        private String modifiedon;//修改时间
        /**
         * Held as text, unlike the outer int rowCount, and stored per row, so nothing keeps it
         * equal to the page-level total.
         */
        private String rowsCount;//数据总条数
        private String CreatedOn;//创建时间
        private String today;
        private String woEngineerChangeCount;//换单次数
        private String hsicrmGender;//性别
        private String hsicrmServicestationcode;//编码
        private String hsicrmIdcardaddress;//地址
        private String hsicrmEmployeenumber;//工号
        private String hsicrmIdnumber;//身份证号
        private String hsicrmName;//姓名
        /**
         * Text here, while OfficerSaveEngineerBody.OrdinaryEngineersBean stores hsicrmProportion
         * as an int. Moving a value between them needs a conversion such as Integer.parseInt,
         * which throws on null or non-numeric text.
         */
        private String hsicrmProportion;//权重
        private String hsicrmTechnicaltitle;//技术职称
        private String hsicrmFirstinservicestationtime;
        private String hsicrmSsServicestationid;
        private String hsicrmMobilephone;//手机号码
        private boolean isChecked;//是否选中
        private String hsicrmServicestationname;//公司名称
        private String hsicrmServicestationtype;//类型
        private boolean isMajor;//是否主责技工
        private String hsicrmSeServiceengineerid;//技工id
        private String hsicrmDateofbirth;//出生年月
        private String history;

        public String getHsicrmMobilephone() {
            return hsicrmMobilephone;
        }

        public void setHsicrmMobilephone(String hsicrmMobilephone) {
            this.hsicrmMobilephone = hsicrmMobilephone;
        }

        public String getHsicrmSsServicestationid() {
            return hsicrmSsServicestationid;
        }

        public void setHsicrmSsServicestationid(String hsicrmSsServicestationid) {
            this.hsicrmSsServicestationid = hsicrmSsServicestationid;
        }


        public String getHsicrmSeServiceengineerid() {
            return hsicrmSeServiceengineerid;
        }

        public void setHsicrmSeServiceengineerid(String hsicrmSeServiceengineerid) {
            this.hsicrmSeServiceengineerid = hsicrmSeServiceengineerid;
        }


        public String getHistory() {
            return history;
        }

        public void setHistory(String history) {
            this.history = history;
        }

        /**
         * JavaBeans introspection reads the isIsChecked and setIsChecked pair as a property named
         * isChecked, the same as the field name. The flag starts false.
         */
        public boolean isIsChecked() {
            return isChecked;
        }

        public void setIsChecked(boolean isChecked) {
            this.isChecked = isChecked;
        }


        public String getHsicrmName() {
            return hsicrmName;
        }

        public void setHsicrmName(String hsicrmName) {
            this.hsicrmName = hsicrmName;
        }


        public String getHsicrmIdcardaddress() {
            return hsicrmIdcardaddress;
        }

        public void setHsicrmIdcardaddress(String hsicrmIdcardaddress) {
            this.hsicrmIdcardaddress = hsicrmIdcardaddress;
        }


        public String getHsicrmTechnicaltitle() {
            return hsicrmTechnicaltitle;
        }

        public void setHsicrmTechnicaltitle(String hsicrmTechnicaltitle) {
            this.hsicrmTechnicaltitle = hsicrmTechnicaltitle;
        }


        public String getModifiedon() {
            return modifiedon;
        }

        public void setModifiedon(String modifiedon) {
            this.modifiedon = modifiedon;
        }


        public String getHsicrmServicestationcode() {
            return hsicrmServicestationcode;
        }

        public void setHsicrmServicestationcode(String hsicrmServicestationcode) {
            this.hsicrmServicestationcode = hsicrmServicestationcode;
        }


        public String getHsicrmGender() {
            return hsicrmGender;
        }

        public void setHsicrmGender(String hsicrmGender) {
            this.hsicrmGender = hsicrmGender;
        }


        public String getRowsCount() {
            return rowsCount;
        }

        public void setRowsCount(String rowsCount) {
            this.rowsCount = rowsCount;
        }

        public String getHsicrmDateofbirth() {
            return hsicrmDateofbirth;
        }

        public void setHsicrmDateofbirth(String hsicrmDateofbirth) {
            this.hsicrmDateofbirth = hsicrmDateofbirth;
        }

        public String getHsicrmServicestationname() {
            return hsicrmServicestationname;
        }

        public void setHsicrmServicestationname(String hsicrmServicestationname) {
            this.hsicrmServicestationname = hsicrmServicestationname;
        }


        public String getToday() {
            return today;
        }

        public void setToday(String today) {
            this.today = today;
        }

        public String getHsicrmServicestationtype() {
            return hsicrmServicestationtype;
        }

        public void setHsicrmServicestationtype(String hsicrmServicestationtype) {
            this.hsicrmServicestationtype = hsicrmServicestationtype;
        }


        /**
         * Follows the same pattern as isIsChecked: the accessors expose a property named isMajor,
         * and a new row starts with it false.
         */
        public boolean isIsMajor() {
            return isMajor;
        }

        public void setIsMajor(boolean isMajor) {
            this.isMajor = isMajor;
        }

        public String getHsicrmFirstinservicestationtime() {
            return hsicrmFirstinservicestationtime;
        }

        public void setHsicrmFirstinservicestationtime(String hsicrmFirstinservicestationtime) {
            this.hsicrmFirstinservicestationtime = hsicrmFirstinservicestationtime;
        }


        public String getCreatedOn() {
            return CreatedOn;
        }

        /**
         * Introspection reads this pair as the property createdOn, while the field itself is
         * spelled CreatedOn. Mapping by field name and mapping by accessor therefore see different
         * names.
         */
        public void setCreatedOn(String createdOn) {
            // No this qualifier is needed because the parameter differs from the field only in the
            // case of its first letter.
            CreatedOn = createdOn;
        }


        public String getWoEngineerChangeCount() {
            return woEngineerChangeCount;
        }

        public void setWoEngineerChangeCount(String woEngineerChangeCount) {
            this.woEngineerChangeCount = woEngineerChangeCount;
        }

        public String getHsicrmProportion() {
            return hsicrmProportion;
        }

        public void setHsicrmProportion(String hsicrmProportion) {
            this.hsicrmProportion = hsicrmProportion;
        }

        public String getHsicrmEmployeenumber() {
            return hsicrmEmployeenumber;
        }

        public void setHsicrmEmployeenumber(String hsicrmEmployeenumber) {
            this.hsicrmEmployeenumber = hsicrmEmployeenumber;
        }


        public String getHsicrmIdnumber() {
            return hsicrmIdnumber;
        }

        public void setHsicrmIdnumber(String hsicrmIdnumber) {
            this.hsicrmIdnumber = hsicrmIdnumber;
        }
    }
}
