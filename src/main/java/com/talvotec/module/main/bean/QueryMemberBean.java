/*
 * Three state strings of the engineer's quick-pay membership: real-name, member and account state.
 * The values are kept as received, as text, so callers compare them as strings; nothing is
 * converted or checked here.
 */
package com.talvotec.module.main.bean;

/**
 * Quick-pay member state of the engineer.
 */
public class QueryMemberBean {
    private String real_state;
    private String member_state;
    private String account_state;

    public String getReal_state() {
        return real_state;
    }

    public void setReal_state(String real_state) {
        this.real_state = real_state;
    }

    public String getMember_state() {
        return member_state;
    }

    public void setMember_state(String member_state) {
        this.member_state = member_state;
    }

    public String getAccount_state() {
        return account_state;
    }

    public void setAccount_state(String account_state) {
        this.account_state = account_state;
    }
}
