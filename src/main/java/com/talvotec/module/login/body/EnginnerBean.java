/*
 * Plain data holder for one engineer's profile: mostly String fields, four small code-and-name
 * types, and a list of industry entries. Each field is private and reached only through a getter
 * and setter pair that stores or returns the value unchanged. No method validates, parses or
 * copies anything. Every field is a reference type and stays null until set, and dates, numbers
 * and flags stay as text. The outer class and every nested type implement Serializable, so a whole
 * profile, nested objects included, can pass through Java serialization as one object graph.
 */
package com.talvotec.module.login.body;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding,
 * removing or retyping a field changes that value, and instances serialized under the old shape
 * then fail to deserialize.
 */
public class EnginnerBean implements Serializable {

    /**
     * Like the other String fields, held as raw text; nothing in this class converts it to a
     * number.
     */
    private String hsicrm_activeintegral;
    private String hsicrm_bankcard;
    /**
     * Holds a code-and-name object rather than a plain String, and stays null until
     * setHsicrm_carcategory runs.
     */
    private HsicrmCarcategoryBean hsicrm_carcategory;
    private String hsicrm_certification;
    private String hsicrm_contractlife;
    private String hsicrm_contractsigningtime;
    /**
     * Date-like values here and below are plain Strings with no format enforced; the getter
     * returns whatever text the setter received.
     */
    private String hsicrm_dateofbirth;
    private String hsicrm_education;
    private String hsicrm_employeenumber;
    private String hsicrm_employeenumberhp;
    /**
     * Engineer type, car category, work permit and work wear size each use their own nested class
     * with identical hsicrm_code and hsicrm_name fields. Because they are distinct types, one
     * cannot be assigned to another's field.
     */
    private HsicrmEngineerType hsicrm_engineer_type;
    private String hsicrm_gender;
    private String hsicrm_graduatedfrom;
    private String hsicrm_idcardaddress;
    private String hsicrm_idnumber;
    /**
     * The only field that holds a collection. The getter hands out the stored list itself, so
     * edits made through it change this bean.
     */
    private List<HsicrmIndustrynameBean> hsicrm_industryname;
    private String hsicrm_inservicestationtime;
    /**
     * Although named like a flag, this is a String, so callers compare text rather than test a
     * boolean.
     */
    private String hsicrm_ismasterserviceengineer;
    private String hsicrm_joblogging;
    private String hsicrm_laurels;
    /**
     * hsicrm_level and hsicrm_marketlevel below are separate Strings; no ordering or comparison of
     * levels exists here.
     */
    private String hsicrm_level;
    private String hsicrm_major;
    private String hsicrm_marketlevel;
    private String hsicrm_mobilephone;
    private String hsicrm_name;
    private String hsicrm_nativeplace;
    /**
     * Kept as a single String; this class loads or decodes nothing from it.
     */
    private String hsicrm_photo;
    private String hsicrm_presentaddress;
    private String hsicrm_quickpayaccount;
    /**
     * Separate from hsicrm_cfg_regionid below; the class stores the two region values
     * independently and never checks one against the other.
     */
    private String hsicrm_regioncode;
    /**
     * Not tied by any code here to hsicrm_employeenumber or hsicrm_employeenumberhp; each value is
     * set on its own.
     */
    private String hsicrm_se_serviceengineerid;
    private String hsicrm_servicestationame;
    private String hsicrm_specialty;
    /**
     * Stored apart from hsicrm_servicestationame and hsicrm_servicestationcode; nothing keeps the
     * three in step.
     */
    private String hsicrm_ss_servicestationid;
    /**
     * Held as text, so any unit or decimal format in the value is left exactly as received.
     */
    private String hsicrm_stature;
    private String hsicrm_technicaltitle;
    private String hsicrm_technicaltitlenumber;
    private HsicrmWorkpermitBean hsicrm_workpermit;
    private HsicrmWorkwearsizeBean hsicrm_workwearsize;
    private String hsicrm_servicestationcode;
    private String hsicrm_cfg_regionid;
    /**
     * Like hsicrm_cfg_regionid, an id held as plain text; no lookup against reference data happens
     * in this class.
     */
    private String hsicrm_cfg_ethnicgroupsid;

    //是否是空调安装师
    private String isACInstallation;

    /**
     * Accessor names repeat the underscored field names, as in getHsicrm_engineer_type. This
     * returns null until the setter has run, so read the nested code or name only after a null
     * check.
     */
    public HsicrmEngineerType getHsicrm_engineer_type() {
        return hsicrm_engineer_type;
    }

    public void setHsicrm_engineer_type(HsicrmEngineerType hsicrm_engineer_type) {
        this.hsicrm_engineer_type = hsicrm_engineer_type;
    }

    /**
     * Returns the raw String. An unset value comes back as null, not as a false-like default.
     */
    public String getIsACInstallation() {
        return isACInstallation;
    }

    public void setIsACInstallation(String isACInstallation) {
        this.isACInstallation = isACInstallation;
    }

    public String getHsicrm_cfg_regionid() {
        return hsicrm_cfg_regionid;
    }

    public void setHsicrm_cfg_regionid(String hsicrm_cfg_regionid) {
        this.hsicrm_cfg_regionid = hsicrm_cfg_regionid;
    }

    public String getHsicrm_name() {
        return hsicrm_name;
    }

    /**
     * Sets the engineer's own name, which is distinct from the hsicrm_name fields inside the
     * nested types.
     */
    public void setHsicrm_name(String hsicrm_name) {
        this.hsicrm_name = hsicrm_name;
    }

    public String getHsicrm_gender() {
        return hsicrm_gender;
    }

    public void setHsicrm_gender(String hsicrm_gender) {
        this.hsicrm_gender = hsicrm_gender;
    }

    /**
     * Returned exactly as stored; as a String it keeps any leading zeros or letters the value
     * contains.
     */
    public String getHsicrm_idnumber() {
        return hsicrm_idnumber;
    }

    public void setHsicrm_idnumber(String hsicrm_idnumber) {
        this.hsicrm_idnumber = hsicrm_idnumber;
    }

    public String getHsicrm_nativeplace() {
        return hsicrm_nativeplace;
    }

    public void setHsicrm_nativeplace(String hsicrm_nativeplace) {
        this.hsicrm_nativeplace = hsicrm_nativeplace;
    }

    /**
     * No date parsing happens here; callers that need a date must parse this text themselves and
     * handle null.
     */
    public String getHsicrm_dateofbirth() {
        return hsicrm_dateofbirth;
    }

    public void setHsicrm_dateofbirth(String hsicrm_dateofbirth) {
        this.hsicrm_dateofbirth = hsicrm_dateofbirth;
    }

    public String getHsicrm_cfg_ethnicgroupsid() {
        return hsicrm_cfg_ethnicgroupsid;
    }

    public void setHsicrm_cfg_ethnicgroupsid(String hsicrm_cfg_ethnicgroupsid) {
        this.hsicrm_cfg_ethnicgroupsid = hsicrm_cfg_ethnicgroupsid;
    }

    public String getHsicrm_education() {
        return hsicrm_education;
    }

    public void setHsicrm_education(String hsicrm_education) {
        this.hsicrm_education = hsicrm_education;
    }

    public String getHsicrm_stature() {
        return hsicrm_stature;
    }

    public void setHsicrm_stature(String hsicrm_stature) {
        this.hsicrm_stature = hsicrm_stature;
    }

    public String getHsicrm_graduatedfrom() {
        return hsicrm_graduatedfrom;
    }

    public void setHsicrm_graduatedfrom(String hsicrm_graduatedfrom) {
        this.hsicrm_graduatedfrom = hsicrm_graduatedfrom;
    }

    public String getHsicrm_major() {
        return hsicrm_major;
    }

    public void setHsicrm_major(String hsicrm_major) {
        this.hsicrm_major = hsicrm_major;
    }

    public String getHsicrm_specialty() {
        return hsicrm_specialty;
    }

    public void setHsicrm_specialty(String hsicrm_specialty) {
        this.hsicrm_specialty = hsicrm_specialty;
    }

    public String getHsicrm_laurels() {
        return hsicrm_laurels;
    }

    public void setHsicrm_laurels(String hsicrm_laurels) {
        this.hsicrm_laurels = hsicrm_laurels;
    }

    public String getHsicrm_idcardaddress() {
        return hsicrm_idcardaddress;
    }

    public void setHsicrm_idcardaddress(String hsicrm_idcardaddress) {
        this.hsicrm_idcardaddress = hsicrm_idcardaddress;
    }

    public String getHsicrm_mobilephone() {
        return hsicrm_mobilephone;
    }

    public void setHsicrm_mobilephone(String hsicrm_mobilephone) {
        this.hsicrm_mobilephone = hsicrm_mobilephone;
    }

    public String getHsicrm_presentaddress() {
        return hsicrm_presentaddress;
    }

    public void setHsicrm_presentaddress(String hsicrm_presentaddress) {
        this.hsicrm_presentaddress = hsicrm_presentaddress;
    }

    /**
     * Stored and returned verbatim; this class applies no masking, trimming or format check.
     */
    public String getHsicrm_bankcard() {
        return hsicrm_bankcard;
    }

    public void setHsicrm_bankcard(String hsicrm_bankcard) {
        this.hsicrm_bankcard = hsicrm_bankcard;
    }

    public String getHsicrm_quickpayaccount() {
        return hsicrm_quickpayaccount;
    }

    public void setHsicrm_quickpayaccount(String hsicrm_quickpayaccount) {
        this.hsicrm_quickpayaccount = hsicrm_quickpayaccount;
    }

    public String getHsicrm_joblogging() {
        return hsicrm_joblogging;
    }

    public void setHsicrm_joblogging(String hsicrm_joblogging) {
        this.hsicrm_joblogging = hsicrm_joblogging;
    }

    public String getHsicrm_inservicestationtime() {
        return hsicrm_inservicestationtime;
    }

    public void setHsicrm_inservicestationtime(String hsicrm_inservicestationtime) {
        this.hsicrm_inservicestationtime = hsicrm_inservicestationtime;
    }

    /**
     * Contract signing time and contract life are independent Strings; nothing here computes one
     * from the other or from the in-service time.
     */
    public String getHsicrm_contractsigningtime() {
        return hsicrm_contractsigningtime;
    }

    public void setHsicrm_contractsigningtime(String hsicrm_contractsigningtime) {
        this.hsicrm_contractsigningtime = hsicrm_contractsigningtime;
    }

    public String getHsicrm_contractlife() {
        return hsicrm_contractlife;
    }

    public void setHsicrm_contractlife(String hsicrm_contractlife) {
        this.hsicrm_contractlife = hsicrm_contractlife;
    }

    public String getHsicrm_level() {
        return hsicrm_level;
    }

    public void setHsicrm_level(String hsicrm_level) {
        this.hsicrm_level = hsicrm_level;
    }

    public String getHsicrm_technicaltitle() {
        return hsicrm_technicaltitle;
    }

    public void setHsicrm_technicaltitle(String hsicrm_technicaltitle) {
        this.hsicrm_technicaltitle = hsicrm_technicaltitle;
    }

    public String getHsicrm_technicaltitlenumber() {
        return hsicrm_technicaltitlenumber;
    }

    public void setHsicrm_technicaltitlenumber(String hsicrm_technicaltitlenumber) {
        this.hsicrm_technicaltitlenumber = hsicrm_technicaltitlenumber;
    }

    public String getHsicrm_activeintegral() {
        return hsicrm_activeintegral;
    }

    public void setHsicrm_activeintegral(String hsicrm_activeintegral) {
        this.hsicrm_activeintegral = hsicrm_activeintegral;
    }

    public String getHsicrm_se_serviceengineerid() {
        return hsicrm_se_serviceengineerid;
    }

    /**
     * Accepts any String, including null or empty, and overwrites the previous id without checks.
     */
    public void setHsicrm_se_serviceengineerid(String hsicrm_se_serviceengineerid) {
        this.hsicrm_se_serviceengineerid = hsicrm_se_serviceengineerid;
    }

    public String getHsicrm_employeenumber() {
        return hsicrm_employeenumber;
    }

    public void setHsicrm_employeenumber(String hsicrm_employeenumber) {
        this.hsicrm_employeenumber = hsicrm_employeenumber;
    }

    public String getHsicrm_employeenumberhp() {
        return hsicrm_employeenumberhp;
    }

    public void setHsicrm_employeenumberhp(String hsicrm_employeenumberhp) {
        this.hsicrm_employeenumberhp = hsicrm_employeenumberhp;
    }



    /**
     * Nested-type getters like this one return the same instance that was set, so changes made to
     * it show up in this bean.
     */
    public HsicrmWorkwearsizeBean getHsicrm_workwearsize() {
        return hsicrm_workwearsize;
    }

    /**
     * Passing null is allowed and simply clears the work wear size.
     */
    public void setHsicrm_workwearsize(HsicrmWorkwearsizeBean hsicrm_workwearsize) {
        this.hsicrm_workwearsize = hsicrm_workwearsize;
    }

    public HsicrmCarcategoryBean getHsicrm_carcategory() {
        return hsicrm_carcategory;
    }

    public void setHsicrm_carcategory(HsicrmCarcategoryBean hsicrm_carcategory) {
        this.hsicrm_carcategory = hsicrm_carcategory;
    }

    public HsicrmWorkpermitBean getHsicrm_workpermit() {
        return hsicrm_workpermit;
    }

    public void setHsicrm_workpermit(HsicrmWorkpermitBean hsicrm_workpermit) {
        this.hsicrm_workpermit = hsicrm_workpermit;
    }

    public String getHsicrm_regioncode() {
        return hsicrm_regioncode;
    }

    public void setHsicrm_regioncode(String hsicrm_regioncode) {
        this.hsicrm_regioncode = hsicrm_regioncode;
    }

    public String getHsicrm_servicestationame() {
        return hsicrm_servicestationame;
    }

    public void setHsicrm_servicestationame(String hsicrm_servicestationame) {
        this.hsicrm_servicestationame = hsicrm_servicestationame;
    }

    public String getHsicrm_ss_servicestationid() {
        return hsicrm_ss_servicestationid;
    }

    public void setHsicrm_ss_servicestationid(String hsicrm_ss_servicestationid) {
        this.hsicrm_ss_servicestationid = hsicrm_ss_servicestationid;
    }

    /**
     * Returns null when no list was set; an empty list is returned only if the setter received
     * one.
     */
    public List<HsicrmIndustrynameBean> getHsicrm_industryname() {
        return hsicrm_industryname;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later additions to that list appear
     * here too.
     */
    public void setHsicrm_industryname(List<HsicrmIndustrynameBean> hsicrm_industryname) {
        this.hsicrm_industryname = hsicrm_industryname;
    }

    public String getHsicrm_photo() {
        return hsicrm_photo;
    }

    public void setHsicrm_photo(String hsicrm_photo) {
        this.hsicrm_photo = hsicrm_photo;
    }

    public String getHsicrm_marketlevel() {
        return hsicrm_marketlevel;
    }

    public void setHsicrm_marketlevel(String hsicrm_marketlevel) {
        this.hsicrm_marketlevel = hsicrm_marketlevel;
    }

    public String getHsicrm_ismasterserviceengineer() {
        return hsicrm_ismasterserviceengineer;
    }

    public void setHsicrm_ismasterserviceengineer(String hsicrm_ismasterserviceengineer) {
        this.hsicrm_ismasterserviceengineer = hsicrm_ismasterserviceengineer;
    }

    public String getHsicrm_certification() {
        return hsicrm_certification;
    }

    public void setHsicrm_certification(String hsicrm_certification) {
        this.hsicrm_certification = hsicrm_certification;
    }

    public String getHsicrm_servicestationcode() {
        return hsicrm_servicestationcode;
    }

    public void setHsicrm_servicestationcode(String hsicrm_servicestationcode) {
        this.hsicrm_servicestationcode = hsicrm_servicestationcode;
    }

    /**
     * Static nested, so it holds no reference to an outer EnginnerBean and can be built or
     * serialized on its own. It must stay Serializable because the outer field of this type is
     * serialized with the profile.
     */
    public static class HsicrmEngineerType implements Serializable{
        private String hsicrm_name;
        private String hsicrm_code;

        public String getHsicrm_name() {
            return hsicrm_name;
        }

        public void setHsicrm_name(String hsicrm_name) {
            this.hsicrm_name = hsicrm_name;
        }

        public String getHsicrm_code() {
            return hsicrm_code;
        }

        public void setHsicrm_code(String hsicrm_code) {
            this.hsicrm_code = hsicrm_code;
        }
    }

    /**
     * Element type of hsicrm_industryname; it must stay Serializable for the list's contents to
     * serialize with the outer bean.
     */
    public static class HsicrmIndustrynameBean implements Serializable{
        /**
         * hsicrm_code : string
         * hsicrm_name : string
         * guid : string
         * workCardName : string
         */



        private String hsicrm_code;
        private String hsicrm_name;
        private String guid;
        private String workCardName;
        /**
         * A fifth String beside the four keys listed in the comment above, with its own getter and
         * setter like the others.
         */
        private String hsicrm_installation;

        public String getHsicrm_name() {
            return hsicrm_name;
        }

        public void setHsicrm_name(String hsicrm_name) {
            this.hsicrm_name = hsicrm_name;
        }

        public String getHsicrm_code() {
            return hsicrm_code;
        }

        public void setHsicrm_code(String hsicrm_code) {
            this.hsicrm_code = hsicrm_code;
        }

        /**
         * Returned as stored; no identifier is generated when it is null.
         */
        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public String getHsicrm_installation() {
            return hsicrm_installation;
        }

        public void setHsicrm_installation(String hsicrm_installation) {
            this.hsicrm_installation = hsicrm_installation;
        }

        public String getWorkCardName() {
            return workCardName;
        }

        public void setWorkCardName(String workCardName) {
            this.workCardName = workCardName;
        }
    }

    /**
     * Same two-field code-and-name shape as HsicrmEngineerType, but a separate class, so values of
     * the two types are not interchangeable.
     */
    public static class HsicrmWorkpermitBean implements Serializable{
        /**
         * hsicrm_code : string
         * hsicrm_name : string
         */

        private String hsicrm_code;
        private String hsicrm_name;

        public String getHsicrm_name() {
            return hsicrm_name;
        }

        public void setHsicrm_name(String hsicrm_name) {
            this.hsicrm_name = hsicrm_name;
        }

        public String getHsicrm_code() {
            return hsicrm_code;
        }

        public void setHsicrm_code(String hsicrm_code) {
            this.hsicrm_code = hsicrm_code;
        }
    }

    /**
     * Type of hsicrm_carcategory. A new instance has both fields null until its setters run.
     */
    public static class HsicrmCarcategoryBean implements Serializable{
        /**
         * hsicrm_code : string
         * hsicrm_name : string
         */

        private String hsicrm_code;
        private String hsicrm_name;

        public String getHsicrm_name() {
            return hsicrm_name;
        }

        public void setHsicrm_name(String hsicrm_name) {
            this.hsicrm_name = hsicrm_name;
        }

        public String getHsicrm_code() {
            return hsicrm_code;
        }

        public void setHsicrm_code(String hsicrm_code) {
            this.hsicrm_code = hsicrm_code;
        }
    }

    /**
     * Type of hsicrm_workwearsize. Like its siblings, it only stores a code and a name, with no
     * lookup between them.
     */
    public static class HsicrmWorkwearsizeBean implements Serializable{
        /**
         * hsicrm_code : string
         * hsicrm_name : string
         */

        private String hsicrm_code;
        private String hsicrm_name;

        public String getHsicrm_name() {
            return hsicrm_name;
        }

        public void setHsicrm_name(String hsicrm_name) {
            this.hsicrm_name = hsicrm_name;
        }

        public String getHsicrm_code() {
            return hsicrm_code;
        }

        public void setHsicrm_code(String hsicrm_code) {
            this.hsicrm_code = hsicrm_code;
        }
    }
}
