/*
 * Holds one material record as plain mutable state: eleven fields with the hsicrm_ prefix, a
 * quantity, and three integer fields for position, id and kind. Each field is read and written
 * only through its own getter and setter, with no validation, conversion or defaulting. Nothing in
 * the class ties fields together, so callers must keep related pairs consistent themselves, such
 * as hsicrm_classify and hsicrm_classifyname.
 */
package com.talvotec.module.detailhandle.body;

import java.io.Serializable;

/**
 * Every field is a String or a primitive, so Java object serialization can write an instance
 * without any custom serialization methods.
 */
public class MaterialsBean implements Serializable {
    private String hsicrm_classify;
    private String hsicrm_classifyname;
    private String hsicrm_cfg_materialsid;
    private String hsicrm_specification;
    private String hsicrm_materialname;
    private String hsicrm_unit;
    /**
     * This flag, like hsicrm_usestatus and hsicrm_consumerself, is stored as a String rather than
     * a boolean, so callers compare it by string value, and it stays null until set.
     */
    private String hsicrm_isfrequentlyused;
    private String hsicrm_usestatus;
    private String hsicrm_consumerself;
    /**
     * The guiding price is a float that defaults to 0.0f when never set, so a stored zero cannot
     * be told apart from a price that was never supplied.
     */
    private float hsicrm_guidingprice;
    private String hsicrm_items;

    /**
     * The quantity is a double, so fractional amounts such as 1.5 are kept exactly as given. An
     * unset quantity reads as 0.0.
     */
    private double num;

    /**
     * headIndex, headId and type are plain ints that default to 0. The class gives them no meaning
     * beyond storage, so an unset value also reads as 0.
     */
    private int headIndex;
    private int headId;
    private int type;

    public String getHsicrm_classifyname() {
        return hsicrm_classifyname;
    }

    public void setHsicrm_classifyname(String hsicrm_classifyname) {
        this.hsicrm_classifyname = hsicrm_classifyname;
    }

    public double getNum() {
        return num;
    }

    public void setNum(double num) {
        this.num = num;
    }

    public String getHsicrm_materialname() {
        return hsicrm_materialname;
    }

    public void setHsicrm_materialname(String hsicrm_materialname) {
        this.hsicrm_materialname = hsicrm_materialname;
    }

    public String getHsicrm_cfg_materialsid() {
        return hsicrm_cfg_materialsid;
    }

    public void setHsicrm_cfg_materialsid(String hsicrm_cfg_materialsid) {
        this.hsicrm_cfg_materialsid = hsicrm_cfg_materialsid;
    }

    public String getHsicrm_classify() {
        return hsicrm_classify;
    }

    public void setHsicrm_classify(String hsicrm_classify) {
        this.hsicrm_classify = hsicrm_classify;
    }

    public String getHsicrm_specification() {
        return hsicrm_specification;
    }

    public void setHsicrm_specification(String hsicrm_specification) {
        this.hsicrm_specification = hsicrm_specification;
    }

    public String getHsicrm_unit() {
        return hsicrm_unit;
    }

    public void setHsicrm_unit(String hsicrm_unit) {
        this.hsicrm_unit = hsicrm_unit;
    }

    public float getHsicrm_guidingprice() {
        return hsicrm_guidingprice;
    }

    public void setHsicrm_guidingprice(float hsicrm_guidingprice) {
        this.hsicrm_guidingprice = hsicrm_guidingprice;
    }

    public String getHsicrm_isfrequentlyused() {
        return hsicrm_isfrequentlyused;
    }

    public String getHsicrm_items() {
        return hsicrm_items;
    }

    public void setHsicrm_items(String hsicrm_items) {
        this.hsicrm_items = hsicrm_items;
    }

    public void setHsicrm_isfrequentlyused(String hsicrm_isfrequentlyused) {
        this.hsicrm_isfrequentlyused = hsicrm_isfrequentlyused;
    }

    public int getHeadIndex() {
        return headIndex;
    }

    public void setHeadIndex(int headIndex) {
        this.headIndex = headIndex;
    }

    public int getHeadId() {
        return headId;
    }

    public void setHeadId(int headId) {
        this.headId = headId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getHsicrm_usestatus() {
        return hsicrm_usestatus;
    }

    public void setHsicrm_usestatus(String hsicrm_usestatus) {
        this.hsicrm_usestatus = hsicrm_usestatus;
    }

    public String getHsicrm_consumerself() {
        return hsicrm_consumerself;
    }

    public void setHsicrm_consumerself(String hsicrm_consumerself) {
        this.hsicrm_consumerself = hsicrm_consumerself;
    }
}
