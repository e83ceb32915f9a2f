package com.talvotec.data.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 故障表 数据实体
 *
 */
@Entity
public class TypeofProdEntity {
    @Id
    private Long id;
    /**
     * 故障树大类ID
     */
    private String hsicrm_qm_failurelogicaltreeid;
    /**
     * 产品本地配置ID
     */
    private String hsicrm_cfg_typeofproductid;
    /**
     * 编号
     */
    private String hsicrm_number;
    /**
     * 故障现象ID
     */
    private String hsicrm_qm_failureid;
    /**
     * 故障原因ID
     */
    private String hsicrm_qm_failurecauseid;
    /**
     * 解决问题目标ID
     */
    private String hsicrm_qm_targetoffailurecauseid;
    /**
     * 解决措施ID
     */
    private String hsicrm_qm_maintenancemeasureid;
    /**
     * 解决措施适用产品ID
     */
    private String hsicrm_qm_maintenancemeasureobjectid;

    @Generated(hash = 116107266)
    public TypeofProdEntity(Long id, String hsicrm_qm_failurelogicaltreeid,
            String hsicrm_cfg_typeofproductid, String hsicrm_number,
            String hsicrm_qm_failureid, String hsicrm_qm_failurecauseid,
            String hsicrm_qm_targetoffailurecauseid,
            String hsicrm_qm_maintenancemeasureid,
            String hsicrm_qm_maintenancemeasureobjectid) {
        this.id = id;
        this.hsicrm_qm_failurelogicaltreeid = hsicrm_qm_failurelogicaltreeid;
        this.hsicrm_cfg_typeofproductid = hsicrm_cfg_typeofproductid;
        this.hsicrm_number = hsicrm_number;
        this.hsicrm_qm_failureid = hsicrm_qm_failureid;
        this.hsicrm_qm_failurecauseid = hsicrm_qm_failurecauseid;
        this.hsicrm_qm_targetoffailurecauseid = hsicrm_qm_targetoffailurecauseid;
        this.hsicrm_qm_maintenancemeasureid = hsicrm_qm_maintenancemeasureid;
        this.hsicrm_qm_maintenancemeasureobjectid = hsicrm_qm_maintenancemeasureobjectid;
    }

    @Generated(hash = 1876807277)
    public TypeofProdEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getHsicrm_qm_failurelogicaltreeid() {
        return this.hsicrm_qm_failurelogicaltreeid;
    }

    public void setHsicrm_qm_failurelogicaltreeid(String hsicrm_qm_failurelogicaltreeid) {
        this.hsicrm_qm_failurelogicaltreeid = hsicrm_qm_failurelogicaltreeid;
    }

    public String getHsicrm_cfg_typeofproductid() {
        return this.hsicrm_cfg_typeofproductid;
    }

    public void setHsicrm_cfg_typeofproductid(String hsicrm_cfg_typeofproductid) {
        this.hsicrm_cfg_typeofproductid = hsicrm_cfg_typeofproductid;
    }

    public String getHsicrm_number() {
        return this.hsicrm_number;
    }

    public void setHsicrm_number(String hsicrm_number) {
        this.hsicrm_number = hsicrm_number;
    }

    public String getHsicrm_qm_failureid() {
        return this.hsicrm_qm_failureid;
    }

    public void setHsicrm_qm_failureid(String hsicrm_qm_failureid) {
        this.hsicrm_qm_failureid = hsicrm_qm_failureid;
    }

    public String getHsicrm_qm_failurecauseid() {
        return this.hsicrm_qm_failurecauseid;
    }

    public void setHsicrm_qm_failurecauseid(String hsicrm_qm_failurecauseid) {
        this.hsicrm_qm_failurecauseid = hsicrm_qm_failurecauseid;
    }

    public String getHsicrm_qm_targetoffailurecauseid() {
        return this.hsicrm_qm_targetoffailurecauseid;
    }

    public void setHsicrm_qm_targetoffailurecauseid(String hsicrm_qm_targetoffailurecauseid) {
        this.hsicrm_qm_targetoffailurecauseid = hsicrm_qm_targetoffailurecauseid;
    }

    public String getHsicrm_qm_maintenancemeasureid() {
        return this.hsicrm_qm_maintenancemeasureid;
    }

    public void setHsicrm_qm_maintenancemeasureid(String hsicrm_qm_maintenancemeasureid) {
        this.hsicrm_qm_maintenancemeasureid = hsicrm_qm_maintenancemeasureid;
    }

    public String getHsicrm_qm_maintenancemeasureobjectid() {
        return this.hsicrm_qm_maintenancemeasureobjectid;
    }

    public void setHsicrm_qm_maintenancemeasureobjectid(String hsicrm_qm_maintenancemeasureobjectid) {
        this.hsicrm_qm_maintenancemeasureobjectid = hsicrm_qm_maintenancemeasureobjectid;
    }

}
