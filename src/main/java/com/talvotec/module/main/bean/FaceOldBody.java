/*
 * Holds eleven camelCase fields: ethnic group id, id number, id-card address, both identity-card
 * strings, phone, station id, workwear size, id-card validity and start, and the
 * synQuickPassRegister flag. Unlike FaceNewBody, it has no name, gender, birth date, issuing
 * authority or photo. All setters come before all getters, and each is a plain assignment or read
 * with no checks.
 */
package com.talvotec.module.main.bean;

public class FaceOldBody {

    private String hsicrmCfgEthnicgroupsid;
    private String hsicrmIdnumber;
    private String hsicrmIdcardaddress;
    private String hsicrmIdentitycardfront;
    private String hsicrmMobilephone;
    private String hsicrmIdentitycardreverse;
    /**
     * Station id is kept as text, like the matching field in FaceNewBody.
     */
    private String hsicrmSsServicestationid;
    private String hsicrmWorkwearsize;
    /**
     * Validity and start date are strings, so their format is whatever the caller sets.
     */
    private String idcardValidity;
    private String idCardBegin;
    /**
     * Defaults to false when never set, since it is a primitive boolean.
     */
    private boolean synQuickPassRegister;

    public void setHsicrmCfgEthnicgroupsid(String hsicrmCfgEthnicgroupsid) {
        this.hsicrmCfgEthnicgroupsid = hsicrmCfgEthnicgroupsid;
    }

    public void setHsicrmIdcardaddress(String hsicrmIdcardaddress) {
        this.hsicrmIdcardaddress = hsicrmIdcardaddress;
    }

    public void setHsicrmIdentitycardfront(String hsicrmIdentitycardfront) {
        this.hsicrmIdentitycardfront = hsicrmIdentitycardfront;
    }

    public void setHsicrmIdentitycardreverse(String hsicrmIdentitycardreverse) {
        this.hsicrmIdentitycardreverse = hsicrmIdentitycardreverse;
    }

    public void setHsicrmIdnumber(String hsicrmIdnumber) {
        this.hsicrmIdnumber = hsicrmIdnumber;
    }

    public void setHsicrmMobilephone(String hsicrmMobilephone) {
        this.hsicrmMobilephone = hsicrmMobilephone;
    }

    public void setHsicrmSsServicestationid(String hsicrmSsServicestationid) {
        this.hsicrmSsServicestationid = hsicrmSsServicestationid;
    }

    public void setHsicrmWorkwearsize(String hsicrmWorkwearsize) {
        this.hsicrmWorkwearsize = hsicrmWorkwearsize;
    }

    public void setIdCardBegin(String idCardBegin) {
        this.idCardBegin = idCardBegin;
    }

    public void setIdcardValidity(String idcardValidity) {
        this.idcardValidity = idcardValidity;
    }

    public void setSynQuickPassRegister(boolean synQuickPassRegister) {
        this.synQuickPassRegister = synQuickPassRegister;
    }

    public String getHsicrmIdnumber() {
        return hsicrmIdnumber;
    }

    public String getHsicrmMobilephone() {
        return hsicrmMobilephone;
    }

    public String getHsicrmSsServicestationid() {
        return hsicrmSsServicestationid;
    }

    public String getHsicrmIdentitycardfront() {
        return hsicrmIdentitycardfront;
    }

    public String getHsicrmIdentitycardreverse() {
        return hsicrmIdentitycardreverse;
    }


    public String getHsicrmCfgEthnicgroupsid() {
        return hsicrmCfgEthnicgroupsid;
    }

    public String getHsicrmIdcardaddress() {
        return hsicrmIdcardaddress;
    }

    public String getIdCardBegin() {
        return idCardBegin;
    }

    public String getIdcardValidity() {
        return idcardValidity;
    }

    public String getHsicrmWorkwearsize() {
        return hsicrmWorkwearsize;
    }

    public boolean isSynQuickPassRegister() {
        return synQuickPassRegister;
    }
}
