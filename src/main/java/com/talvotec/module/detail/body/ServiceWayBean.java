/*
 * Serializable entity for a service way: a numeric id plus the hsicrm_cfg_requireservicemodeid,
 * code and name Strings. It is built empty and filled by setters, or filled at once by the
 * four-argument constructor.
 */
package com.talvotec.module.detail.body;

import java.io.Serializable;

/**
 * 服务方式entity
 */
public class ServiceWayBean implements Serializable {

    /**
     * The fixed serialVersionUID lets earlier serialized instances deserialize after compatible
     * changes; changing it makes them fail with InvalidClassException.
     */
    private static final long serialVersionUID = -5113377223335084695L;

    /**
     * id is a boxed Long, null until set when the no-argument constructor is used.
     */
    private Long id;
    private String hsicrm_cfg_requireservicemodeid;
    private String hsicrm_requireservicemodecode;
    private String hsicrm_requireservicemodename;

    /**
     * Assigns id, then the three Strings in parameter order; swapping two String arguments still
     * compiles.
     */
    public ServiceWayBean(Long id, String hsicrm_cfg_requireservicemodeid, String hsicrm_requireservicemodecode, String hsicrm_requireservicemodename) {
        this.id = id;
        this.hsicrm_cfg_requireservicemodeid = hsicrm_cfg_requireservicemodeid;
        this.hsicrm_requireservicemodecode = hsicrm_requireservicemodecode;
        this.hsicrm_requireservicemodename = hsicrm_requireservicemodename;
    }

    public ServiceWayBean() {

    }

    public String getHsicrm_requireservicemodecode() {
        return hsicrm_requireservicemodecode;
    }

    public void setHsicrm_requireservicemodecode(String hsicrm_requireservicemodecode) {
        this.hsicrm_requireservicemodecode = hsicrm_requireservicemodecode;
    }

    public String getHsicrm_cfg_requireservicemodeid() {
        return hsicrm_cfg_requireservicemodeid;
    }

    public void setHsicrm_cfg_requireservicemodeid(String hsicrm_cfg_requireservicemodeid) {
        this.hsicrm_cfg_requireservicemodeid = hsicrm_cfg_requireservicemodeid;
    }

    public String getHsicrm_requireservicemodename() {
        return hsicrm_requireservicemodename;
    }

    public void setHsicrm_requireservicemodename(String hsicrm_requireservicemodename) {
        this.hsicrm_requireservicemodename = hsicrm_requireservicemodename;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
