/*
 * Holds a list of engineer records. Each record has contact and identity fields, the service
 * station's id, code, name and type, several dates, counts, a proportion, and two flags for
 * selection and major status. A record can be built empty and filled through setters, or built in
 * one call with the 21-argument constructor. Every value except the two flags is a String,
 * including the counts and the proportion, so any arithmetic needs parsing first. The records list
 * is null until set.
 */
package com.talvotec.module.detailhandle.body;

import java.util.List;

public class MainSoldierBean {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * A non-static inner class, so every record needs an enclosing MainSoldierBean, e.g. bean.new
     * RecordsBean(). Each record also keeps a hidden reference to that outer object.
     */
    public class RecordsBean {
        /**
         * Leaves every field at its default, with null strings and false flags, ready to be filled
         * through setters.
         */
        public RecordsBean(){

        }

        /**
         * Arguments are positional and mostly Strings, so swapping two of them still compiles.
         * Their order differs from the field order below: for example, today is the thirteenth
         * argument but the first field. The two booleans are the fifth and fifteenth arguments.
         * hsicrmIdcardaddress and hsicrmTechnicaltitle are not parameters, so they stay null after
         * this constructor.
         */
        public RecordsBean(String hsicrmMobilephone, String hsicrmSsServicestationid, String hsicrmSeServiceengineerid, String history, boolean isChecked, String hsicrmName, String modifiedon, String hsicrmServicestationcode, String hsicrmGender, String rowsCount, String hsicrmDateofbirth, String hsicrmServicestationname, String today, String hsicrmServicestationtype, boolean isMajor, String hsicrmFirstinservicestationtime, String createdOn, String woEngineerChangeCount, String hsicrmProportion, String hsicrmEmployeenumber, String hsicrmIdnumber) {
            this.hsicrmMobilephone = hsicrmMobilephone;
            this.hsicrmSsServicestationid = hsicrmSsServicestationid;
            this.hsicrmSeServiceengineerid = hsicrmSeServiceengineerid;
            this.history = history;
            this.isChecked = isChecked;
            this.hsicrmName = hsicrmName;
            this.modifiedon = modifiedon;
            this.hsicrmServicestationcode = hsicrmServicestationcode;
            this.hsicrmGender = hsicrmGender;
            this.rowsCount = rowsCount;
            this.hsicrmDateofbirth = hsicrmDateofbirth;
            this.hsicrmServicestationname = hsicrmServicestationname;
            this.today = today;
            this.hsicrmServicestationtype = hsicrmServicestationtype;
            this.isMajor = isMajor;
            this.hsicrmFirstinservicestationtime = hsicrmFirstinservicestationtime;
            // No this. is needed here because the field CreatedOn differs in case from the
            // parameter createdOn.
            CreatedOn = createdOn;
            this.woEngineerChangeCount = woEngineerChangeCount;
            this.hsicrmProportion = hsicrmProportion;
            this.hsicrmEmployeenumber = hsicrmEmployeenumber;
            this.hsicrmIdnumber = hsicrmIdnumber;
        }

        /**
         * Fields are declared after the constructors, which Java allows, and each gets its default
         * before the constructor body runs.
         */
        private String today;
        private String hsicrmMobilephone;
        private String hsicrmSsServicestationid;
        private String hsicrmSeServiceengineerid;
        private String history;
        /**
         * Read through isIsChecked, where the prefix is doubled because the field name already
         * begins with is.
         */
        private boolean isChecked;
        private String hsicrmName;
        private String hsicrmServicestationtype;
        /**
         * Read through isIsMajor, with the same doubled prefix as isChecked.
         */
        private boolean isMajor;
        /**
         * Set only through its setter, since neither constructor takes it.
         */
        private String hsicrmIdcardaddress;
        /**
         * Like hsicrmIdcardaddress, this can only be filled through its setter.
         */
        private String hsicrmTechnicaltitle;
        private String hsicrmServicestationname;
        private String modifiedon;
        private String CreatedOn;
        /**
         * A count held as text. Converting with Integer.parseInt turns "3" into 3 but throws
         * NumberFormatException for null or non-digit text.
         */
        private String woEngineerChangeCount;
        /**
         * A String here, while MainSoldierBody.OrdinaryEngineersBean holds the proportion as int,
         * so copying between them needs a conversion, e.g. "50" to 50.
         */
        private String hsicrmProportion;
        private String hsicrmEmployeenumber;
        private String hsicrmServicestationcode;
        private String hsicrmFirstinservicestationtime;
        private String hsicrmIdnumber;
        private String hsicrmGender;
        /**
         * Also a count held as text, parsed the same way as woEngineerChangeCount before any
         * numeric use.
         */
        private String rowsCount;
        private String hsicrmDateofbirth;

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
         * Accessor pair for isChecked. The is-prefix comes from the field name itself, not from
         * the getter convention.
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

        /**
         * Reads the capitalised CreatedOn field, which is the only field here whose name starts
         * with an upper-case letter.
         */
        public String getCreatedOn() {
            return CreatedOn;
        }

        public void setCreatedOn(String createdOn) {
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
