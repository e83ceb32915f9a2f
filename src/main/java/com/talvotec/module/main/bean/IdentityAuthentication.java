/*
 * Holds a registration flag and a verification code string.
 */
package com.talvotec.module.main.bean;

public class IdentityAuthentication {

    /**
     * The field is isRegister, but the accessors are isRegister and setRegister. Property-based
     * mapping therefore sees register, while field-based mapping sees isRegister.
     */
    private boolean isRegister;
    private String verificationCode;

    public boolean isRegister() {
        return isRegister;
    }

    public void setRegister(boolean register) {
        isRegister = register;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
