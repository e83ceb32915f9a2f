/*
 * Holds the three values LoginActivity fills before a password login: the trimmed account, the
 * password as typed, and the device value from PushUtil.getMac. No field is checked here.
 */
package com.talvotec.module.login.body;

/**
 * Body of the password login; phoneId identifies the device.
 */
public class LoginBody {
    private String loginName;
    private String password;
    private String phoneId;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhoneId() {
        return phoneId;
    }

    public void setPhoneId(String phoneId) {
        this.phoneId = phoneId;
    }
}
