package com.talvotec.module.my.body;

/**
 * One option of the profile pickers (car type, work permit, work-wear size).
 */
public class UserInfoNormalBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
