/*
 * Holds a code and a name as plain strings with a getter and setter each and no checks, so either
 * reads as null until set.
 */
package com.talvotec.module.workorder.body;

/**
 * One extended-warranty project.
 */
public class ExtensionProjectBean {
    private String hsicrm_projectcode;
    private String hsicrm_projectname;

    public String getHsicrm_projectcode() {
        return hsicrm_projectcode;
    }

    public void setHsicrm_projectcode(String hsicrm_projectcode) {
        this.hsicrm_projectcode = hsicrm_projectcode;
    }

    public String getHsicrm_projectname() {
        return hsicrm_projectname;
    }

    public void setHsicrm_projectname(String hsicrm_projectname) {
        this.hsicrm_projectname = hsicrm_projectname;
    }
}
