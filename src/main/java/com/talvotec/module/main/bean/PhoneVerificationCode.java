/*
 * Holds two flags and three strings: a registration flag, a send status, a verification code, an
 * info text and a valid code. All are read and written without checks.
 */
package com.talvotec.module.main.bean;

public class PhoneVerificationCode {

    /**
     * Both booleans default to false when unset. isRegister has the same split as in
     * IdentityAuthentication: the property is named register, while the field is named isRegister.
     */
    private boolean isRegister;
    private boolean sendStatus;
    private String verificationCode;
    private String info;
    private String validCode;

    public boolean isRegister() {
        return isRegister;
    }

    public void setRegister(boolean register) {
        isRegister = register;
    }

    public boolean isSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(boolean sendStatus) {
        this.sendStatus = sendStatus;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getValidCode() {
        return validCode;
    }

    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }
}
