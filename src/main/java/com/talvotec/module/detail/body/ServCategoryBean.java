/*
 * Serializable entity for a service category: a numeric id plus the hsicrm_cfg_servicecategoryid,
 * code, name and industry code Strings. It can be built empty and filled by setters, or filled at
 * once by the five-argument constructor.
 */
package com.talvotec.module.detail.body;

import java.io.Serializable;

/**
 * 服务类型entity
 */
public class ServCategoryBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable after compatible
     * changes; changing this number makes them fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -1969356652980075322L;
    /**
     * id is a boxed Long, so it is null when the no-argument constructor is used and it has not
     * been set.
     */
    private Long id;
    private String hsicrm_cfg_servicecategoryid;
    private String hsicrm_servicecategorycode;
    private String hsicrm_servicecategoryname;
    private String hsicrm_industrycode;


    /**
     * Arguments are assigned in the order id, hsicrm_cfg_servicecategoryid, code, name, industry
     * code; all but id are Strings, so swapped string arguments compile without error.
     */
    public ServCategoryBean(Long id, String hsicrm_cfg_servicecategoryid, String hsicrm_servicecategorycode, String hsicrm_servicecategoryname, String hsicrm_industrycode) {
        this.id = id;
        this.hsicrm_cfg_servicecategoryid = hsicrm_cfg_servicecategoryid;
        this.hsicrm_servicecategorycode = hsicrm_servicecategorycode;
        this.hsicrm_servicecategoryname = hsicrm_servicecategoryname;
        this.hsicrm_industrycode = hsicrm_industrycode;
    }

    public ServCategoryBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }


    public String getHsicrm_cfg_servicecategoryid() {
        return hsicrm_cfg_servicecategoryid;
    }

    public void setHsicrm_cfg_servicecategoryid(String hsicrm_cfg_servicecategoryid) {
        this.hsicrm_cfg_servicecategoryid = hsicrm_cfg_servicecategoryid;
    }

    public String getHsicrm_servicecategorycode() {
        return hsicrm_servicecategorycode;
    }

    public void setHsicrm_servicecategorycode(String hsicrm_servicecategorycode) {
        this.hsicrm_servicecategorycode = hsicrm_servicecategorycode;
    }

    public String getHsicrm_servicecategoryname() {
        return hsicrm_servicecategoryname;
    }

    public void setHsicrm_servicecategoryname(String hsicrm_servicecategoryname) {
        this.hsicrm_servicecategoryname = hsicrm_servicecategoryname;
    }

    public String getHsicrm_industrycode() {
        return hsicrm_industrycode;
    }

    public void setHsicrm_industrycode(String hsicrm_industrycode) {
        this.hsicrm_industrycode = hsicrm_industrycode;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
