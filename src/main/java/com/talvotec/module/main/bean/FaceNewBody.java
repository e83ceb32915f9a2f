/*
 * Collects identity and station details as camelCase fields: name, gender, ethnic group id, id
 * number, birth date, issuing authority, phone, station id, both identity-card strings, workwear
 * size, id-card address, photo, id-card validity and start, plus a synQuickPassRegister flag.
 * Compared with FaceOldBody, it adds name, gender, birth date, issuing authority and photo. The
 * other eleven fields match FaceOldBody by name and type. Every accessor is a plain read or write
 * with no checks.
 */
package com.talvotec.module.main.bean;

public class FaceNewBody {

    private String hsicrmName;
    private String hsicrmGender;
    /**
     * The ethnic group id is a string here. CertificationBean holds a like-named snake_case field,
     * so moving data between the two classes needs explicit copying.
     */
    private String hsicrmCfgEthnicgroupsid;
    private String hsicrmIdnumber;
    /**
     * Birth date stays a string, and no format is enforced here.
     */
    private String hsicrmDateofbirth;
    private String hsicrmIssuingauthority;
    private String hsicrmMobilephone;
    private String hsicrmSsServicestationid;
    private String hsicrmIdentitycardfront;
    private String hsicrmIdentitycardreverse;
    /**
     * Workwear size is free text, and no set of sizes is checked.
     */
    private String hsicrmWorkwearsize;
    private String hsicrmIdcardaddress;
    private String hsicrmPhoto;
    /**
     * idcardValidity and idCardBegin differ in letter case, so the JSON keys derived from these
     * names differ in the same way.
     */
    private String idcardValidity;
    private String idCardBegin;
    /**
     * A primitive boolean, so it is false when unset. A missing value and an explicit false
     * therefore look the same.
     */
    private boolean synQuickPassRegister;

    public String getHsicrmName() {
        return hsicrmName;
    }

    public void setHsicrmName(String hsicrmName) {
        this.hsicrmName = hsicrmName;
    }

    public String getHsicrmGender() {
        return hsicrmGender;
    }

    public void setHsicrmGender(String hsicrmGender) {
        this.hsicrmGender = hsicrmGender;
    }

    public String getHsicrmCfgEthnicgroupsid() {
        return hsicrmCfgEthnicgroupsid;
    }

    public void setHsicrmCfgEthnicgroupsid(String hsicrmCfgEthnicgroupsid) {
        this.hsicrmCfgEthnicgroupsid = hsicrmCfgEthnicgroupsid;
    }

    public String getHsicrmIdnumber() {
        return hsicrmIdnumber;
    }

    public void setHsicrmIdnumber(String hsicrmIdnumber) {
        this.hsicrmIdnumber = hsicrmIdnumber;
    }

    public String getHsicrmDateofbirth() {
        return hsicrmDateofbirth;
    }

    public void setHsicrmDateofbirth(String hsicrmDateofbirth) {
        this.hsicrmDateofbirth = hsicrmDateofbirth;
    }

    public String getHsicrmIssuingauthority() {
        return hsicrmIssuingauthority;
    }

    public void setHsicrmIssuingauthority(String hsicrmIssuingauthority) {
        this.hsicrmIssuingauthority = hsicrmIssuingauthority;
    }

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

    public String getHsicrmIdentitycardfront() {
        return hsicrmIdentitycardfront;
    }

    public void setHsicrmIdentitycardfront(String hsicrmIdentitycardfront) {
        this.hsicrmIdentitycardfront = hsicrmIdentitycardfront;
    }

    public String getHsicrmIdentitycardreverse() {
        return hsicrmIdentitycardreverse;
    }

    public void setHsicrmIdentitycardreverse(String hsicrmIdentitycardreverse) {
        this.hsicrmIdentitycardreverse = hsicrmIdentitycardreverse;
    }

    public String getHsicrmPhoto() {
        return hsicrmPhoto;
    }

    public void setHsicrmPhoto(String hsicrmPhoto) {
        this.hsicrmPhoto = hsicrmPhoto;
    }

    public String getHsicrmIdcardaddress() {
        return hsicrmIdcardaddress;
    }

    public void setHsicrmIdcardaddress(String hsicrmIdcardaddress) {
        this.hsicrmIdcardaddress = hsicrmIdcardaddress;
    }

    public String getIdcardValidity() {
        return idcardValidity;
    }

    public void setIdcardValidity(String idcardValidity) {
        this.idcardValidity = idcardValidity;
    }


    public String getHsicrmWorkwearsize() {
        return hsicrmWorkwearsize;
    }

    public void setHsicrmWorkwearsize(String hsicrmWorkwearsize) {
        this.hsicrmWorkwearsize = hsicrmWorkwearsize;
    }

    /**
     * With the accessor named isSynQuickPassRegister, bean-property mapping names the property
     * synQuickPassRegister, which matches the field.
     */
    public boolean isSynQuickPassRegister() {
        return synQuickPassRegister;
    }

    public void setSynQuickPassRegister(boolean synQuickPassRegister) {
        this.synQuickPassRegister = synQuickPassRegister;
    }

    public String getIdCardBegin() {
        return idCardBegin;
    }

    public void setIdCardBegin(String idCardBegin) {
        this.idCardBegin = idCardBegin;
    }
}
