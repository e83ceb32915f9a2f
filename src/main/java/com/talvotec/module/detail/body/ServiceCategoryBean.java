/*
 * Holds a service type's code and name as two Strings, each with a plain setter and getter.
 */
package com.talvotec.module.detail.body;

/**
 * 获取服务类型的Bean
 */
public class ServiceCategoryBean {

    /**
     * Camel-case field names give accessors like getHsicrmServicetypecode, not the underscore form
     * some other beans use.
     */
    private String hsicrmServicetypecode;
    private String hsicrmServicetypename;

    public void setHsicrmServicetypecode(String hsicrmServicetypecode) {
        this.hsicrmServicetypecode = hsicrmServicetypecode;
    }

    public void setHsicrmServicetypename(String hsicrmServicetypename) {
        this.hsicrmServicetypename = hsicrmServicetypename;
    }

    public String getHsicrmServicetypecode() {
        return hsicrmServicetypecode;
    }

    public String getHsicrmServicetypename() {
        return hsicrmServicetypename;
    }
}
