/*
 * Body of the password change: login name, current password, new password and a content string,
 * held as plain strings with getters and setters. Nothing is checked or trimmed here, so the
 * caller fills and validates every field before sending.
 */
package com.talvotec.module.main.bean;

/**
 * Body of changePass.
 */
public class ChangePassBody {
    private String loginName;
    private String newPassword;
    private String password;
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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
