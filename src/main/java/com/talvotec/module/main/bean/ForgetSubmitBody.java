/*
 * Body of the forgotten-password submission: login name, new password and a content string. Unlike
 * ChangePassBody it has no current password; the fields are plain strings with no checks.
 */
package com.talvotec.module.main.bean;

/**
 * Body of forgetPass.
 */
public class ForgetSubmitBody {
    private String loginName;
    private String newPassword;
    private String content;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
