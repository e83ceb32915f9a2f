/*
 * Holds one record of product-type, service-category, failure, failure-cause,
 * target-of-failure-cause and maintenance-measure values as plain strings. Each value is read and
 * written through its own getter and setter. There is no constructor, validation or other logic,
 * so every field starts null and every setter accepts any value, including null. Accessor names
 * repeat the field spelling exactly, so renaming a field means renaming both of its accessors.
 */
package com.talvotec.module.detail.trouble;

/**
 * Unlike ItemBean, this class does not implement Serializable, so it cannot be passed where a
 * Serializable is required.
 */
public class FailuresBean {
    /**
     * Product-type values: an id followed by a code and a name.
     */
    private String hsicrm_cfg_typeofproductid;
    private String hsicrm_typeofproductcode;
    private String hsicrm_typeofproductname;
    /**
     * Service-category code and name; the matching id field is hsicrm_cfg_servicecategoryid
     * further down.
     */
    private String hsicrm_servicecategorycode;
    private String hsicrm_servicecategoryname;
    /**
     * Failure, failure-cause, target-of-failure-cause and maintenance-measure values, each stored
     * as a code followed by a name.
     */
    private String hsicrm_failurecode;
    private String hsicrm_failurename;
    private String hsicrm_failurecausecode;
    private String hsicrm_failurecausename;
    /**
     * These two fields lack the hsicrm_ prefix that their neighbours carry, and their accessors
     * follow that spelling.
     */
    private String targetoffailurecausecode;
    private String targetoffailurecausename;
    private String hsicrm_maintenancemeasurecode;
    private String hsicrm_maintenancemeasurename;
    private String hsicrm_maintenancemeasureobjectcode;
    private String hsicrm_maintenancemeasureobjectname;
    private String hsicrm_qm_failurelogicaltreeId;
    /**
     * Stored as a plain string rather than a number; no value is checked here.
     */
    private String statecode;
    /**
     * Id fields for the category, target cause, cause and failure, the counterparts of the code
     * and name pairs above.
     */
    private String hsicrm_cfg_servicecategoryid;
    private String hsicrm_qm_targetoffailurecauseid;
    private String hsicrm_qm_failurecauseid;
    private String hsicrm_qm_failureid;
    /**
     * Every accessor is a plain pass-through with no copying or defaulting, so a getter returns
     * null until its setter has been called.
     */
    public String getHsicrm_cfg_typeofproductid() {
        return hsicrm_cfg_typeofproductid;
    }

    /**
     * These accessors appear before the fields they use, which Java allows because a field may be
     * declared anywhere in the class body.
     */
    public String getHsicrm_qm_maintenancemeasureid() {
        return hsicrm_qm_maintenancemeasureid;
    }

    public void setHsicrm_qm_maintenancemeasureid(String hsicrm_qm_maintenancemeasureid) {
        this.hsicrm_qm_maintenancemeasureid = hsicrm_qm_maintenancemeasureid;
    }

    public String getHsicrm_qm_maintenancemeasureobjectid() {
        return hsicrm_qm_maintenancemeasureobjectid;
    }

    public void setHsicrm_qm_maintenancemeasureobjectid(String hsicrm_qm_maintenancemeasureobjectid) {
        this.hsicrm_qm_maintenancemeasureobjectid = hsicrm_qm_maintenancemeasureobjectid;
    }

    /**
     * Maintenance-measure and measure-object ids, the counterparts of the code and name fields
     * declared near the top.
     */
    private String hsicrm_qm_maintenancemeasureid;
    private String hsicrm_qm_maintenancemeasureobjectid;

    public String getHsicrm_qm_failurecauseid() {
        return hsicrm_qm_failurecauseid;
    }

    public void setHsicrm_qm_failurecauseid(String hsicrm_qm_failurecauseid) {
        this.hsicrm_qm_failurecauseid = hsicrm_qm_failurecauseid;
    }

    public String getHsicrm_qm_failureid() {
        return hsicrm_qm_failureid;
    }

    public void setHsicrm_qm_failureid(String hsicrm_qm_failureid) {
        this.hsicrm_qm_failureid = hsicrm_qm_failureid;
    }

    public String getHsicrm_qm_targetoffailurecauseid() {
        return hsicrm_qm_targetoffailurecauseid;
    }

    public void setHsicrm_qm_targetoffailurecauseid(String hsicrm_qm_targetoffailurecauseid) {
        this.hsicrm_qm_targetoffailurecauseid = hsicrm_qm_targetoffailurecauseid;
    }

    public String getHsicrm_cfg_servicecategoryid() {
        return hsicrm_cfg_servicecategoryid;
    }

    public void setHsicrm_cfg_servicecategoryid(String hsicrm_cfg_servicecategoryid) {
        this.hsicrm_cfg_servicecategoryid = hsicrm_cfg_servicecategoryid;
    }

    public String getStatecode() {
        return statecode;
    }

    public void setStatecode(String statecode) {
        this.statecode = statecode;
    }

    public void setHsicrm_cfg_typeofproductid(String hsicrm_cfg_typeofproductid) {
        this.hsicrm_cfg_typeofproductid = hsicrm_cfg_typeofproductid;
    }

    public String getHsicrm_typeofproductcode() {
        return hsicrm_typeofproductcode;
    }

    public void setHsicrm_typeofproductcode(String hsicrm_typeofproductcode) {
        this.hsicrm_typeofproductcode = hsicrm_typeofproductcode;
    }

    public String getHsicrm_typeofproductname() {
        return hsicrm_typeofproductname;
    }

    public void setHsicrm_typeofproductname(String hsicrm_typeofproductname) {
        this.hsicrm_typeofproductname = hsicrm_typeofproductname;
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

    public String getHsicrm_failurecode() {
        return hsicrm_failurecode;
    }

    public void setHsicrm_failurecode(String hsicrm_failurecode) {
        this.hsicrm_failurecode = hsicrm_failurecode;
    }

    public String getHsicrm_failurename() {
        return hsicrm_failurename;
    }

    public void setHsicrm_failurename(String hsicrm_failurename) {
        this.hsicrm_failurename = hsicrm_failurename;
    }

    public String getHsicrm_failurecausecode() {
        return hsicrm_failurecausecode;
    }

    public void setHsicrm_failurecausecode(String hsicrm_failurecausecode) {
        this.hsicrm_failurecausecode = hsicrm_failurecausecode;
    }

    public String getHsicrm_failurecausename() {
        return hsicrm_failurecausename;
    }

    public void setHsicrm_failurecausename(String hsicrm_failurecausename) {
        this.hsicrm_failurecausename = hsicrm_failurecausename;
    }

    public String getTargetoffailurecausecode() {
        return targetoffailurecausecode;
    }

    public void setTargetoffailurecausecode(String targetoffailurecausecode) {
        this.targetoffailurecausecode = targetoffailurecausecode;
    }

    public String getTargetoffailurecausename() {
        return targetoffailurecausename;
    }

    public void setTargetoffailurecausename(String targetoffailurecausename) {
        this.targetoffailurecausename = targetoffailurecausename;
    }

    public String getHsicrm_maintenancemeasurecode() {
        return hsicrm_maintenancemeasurecode;
    }

    public void setHsicrm_maintenancemeasurecode(String hsicrm_maintenancemeasurecode) {
        this.hsicrm_maintenancemeasurecode = hsicrm_maintenancemeasurecode;
    }

    public String getHsicrm_maintenancemeasurename() {
        return hsicrm_maintenancemeasurename;
    }

    public void setHsicrm_maintenancemeasurename(String hsicrm_maintenancemeasurename) {
        this.hsicrm_maintenancemeasurename = hsicrm_maintenancemeasurename;
    }

    public String getHsicrm_maintenancemeasureobjectcode() {
        return hsicrm_maintenancemeasureobjectcode;
    }

    public void setHsicrm_maintenancemeasureobjectcode(String hsicrm_maintenancemeasureobjectcode) {
        this.hsicrm_maintenancemeasureobjectcode = hsicrm_maintenancemeasureobjectcode;
    }

    public String getHsicrm_maintenancemeasureobjectname() {
        return hsicrm_maintenancemeasureobjectname;
    }

    public void setHsicrm_maintenancemeasureobjectname(String hsicrm_maintenancemeasureobjectname) {
        this.hsicrm_maintenancemeasureobjectname = hsicrm_maintenancemeasureobjectname;
    }

    public String getHsicrm_qm_failurelogicaltreeId() {
        return hsicrm_qm_failurelogicaltreeId;
    }

    public void setHsicrm_qm_failurelogicaltreeId(String hsicrm_qm_failurelogicaltreeId) {
        this.hsicrm_qm_failurelogicaltreeId = hsicrm_qm_failurelogicaltreeId;
    }
}
