/*
 * Pairs hsicrm_typecode with hsicrm_typename as plain strings; the accessors store and return them
 * unchanged, and both read as null until set.
 */
package com.talvotec.module.workorder.body;

/**
 * One extended-warranty type.
 */
public class ExtensionTypeBean {
    private String hsicrm_typecode;
    private String hsicrm_typename;

    public String getHsicrm_typecode() {
        return hsicrm_typecode;
    }

    public void setHsicrm_typecode(String hsicrm_typecode) {
        this.hsicrm_typecode = hsicrm_typecode;
    }

    public String getHsicrm_typename() {
        return hsicrm_typename;
    }

    public void setHsicrm_typename(String hsicrm_typename) {
        this.hsicrm_typename = hsicrm_typename;
    }
}
