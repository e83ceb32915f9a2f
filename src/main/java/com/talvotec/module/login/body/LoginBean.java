/*
 * Carries the login answer read from DataTotalResult: the token LoginActivity keeps and checkToken
 * sends later, and the user whose fields LoginActivity copies one by one into SpUtils.
 */
package com.talvotec.module.login.body;

/**
 * Answer of the login: the session token and the signed-in user.
 */
public class LoginBean {
    private String token;
    private SysUserBean sysUser;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public SysUserBean getSysUser() {
        return sysUser;
    }

    public void setSysUser(SysUserBean sysUser) {
        this.sysUser = sysUser;
    }

    /**
     * The signed-in user. LoginActivity stores userCode as the employee number and position as the
     * employee position, and keeps sourceId for the engineer lookup. The object is also saved
     * whole as Gson JSON, so its field names become the stored keys.
     */
    public static class SysUserBean {
        private String id;
        private String sourceId;
        private String userCode;
        private String loginName;
        private String orgCode;
        private String position;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSourceId() {
            return sourceId;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }

        public String getUserCode() {
            return userCode;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public String getOrgCode() {
            return orgCode;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }
    }
}
