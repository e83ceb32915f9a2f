/*
 * Holds one contract record's details: industry, contract, product category, manager contact,
 * storage location, description, entry time and a millioncontracts value. It implements
 * Serializable with a fixed serialVersionUID. Every field is a String except the entry time, which
 * is a primitive long. The getters and setters only pass values in and out, with no checks.
 */
package com.talvotec.module.workorder.body;

import java.io.Serializable;

public class EngineerObjectBean  implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized forms readable while fields stay compatible;
     * changing the number makes earlier serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 3365866743089005206L;

    /**
     * 行业编号
     */
    private String hsicrm_industrycode;
    /**
     * 合同名
     */
    private String hsicrm_contractname;

    /**
     * 产品品类编码
     */
    private String hsicrm_productcategorycode;
    /**
     * 产品品类名称
     */
    private String hsicrm_productcategoryname;
    /**
     * 负责人电话
     */
    private String managerTel;

    public String getHsicrm_industrycode() {
        return hsicrm_industrycode;
    }

    public void setHsicrm_industrycode(String hsicrm_industrycode) {
        this.hsicrm_industrycode = hsicrm_industrycode;
    }

    public String getHsicrm_contractname() {
        return hsicrm_contractname;
    }

    public void setHsicrm_contractname(String hsicrm_contractname) {
        this.hsicrm_contractname = hsicrm_contractname;
    }

    public String getHsicrm_productcategorycode() {
        return hsicrm_productcategorycode;
    }

    public void setHsicrm_productcategorycode(String hsicrm_productcategorycode) {
        this.hsicrm_productcategorycode = hsicrm_productcategorycode;
    }

    public String getHsicrm_productcategoryname() {
        return hsicrm_productcategoryname;
    }

    public void setHsicrm_productcategoryname(String hsicrm_productcategoryname) {
        this.hsicrm_productcategoryname = hsicrm_productcategoryname;
    }

    /**
     * The manager phone and manager name are separate fields; the accessors for managerName sit
     * further down.
     */
    public String getManagerTel() {
        return managerTel;
    }

    public void setManagerTel(String managerTel) {
        this.managerTel = managerTel;
    }

    public String getHsicrm_industryname() {
        return hsicrm_industryname;
    }

    public void setHsicrm_industryname(String hsicrm_industryname) {
        this.hsicrm_industryname = hsicrm_industryname;
    }

    public String getHsicrm_storagelocation() {
        return hsicrm_storagelocation;
    }

    public void setHsicrm_storagelocation(String hsicrm_storagelocation) {
        this.hsicrm_storagelocation = hsicrm_storagelocation;
    }

    public String getHsicrm_desc() {
        return hsicrm_desc;
    }

    public void setHsicrm_desc(String hsicrm_desc) {
        this.hsicrm_desc = hsicrm_desc;
    }

    /**
     * 负责人名称
     */
    private String managerName;

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    /**
     * 合同代码
     */
    private String hsicrm_contractno;

    /**
     * The contract code and contract name are held separately, and nothing links or checks them
     * against each other.
     */
    public String getHsicrm_contractno() {
        return hsicrm_contractno;
    }

    public void setHsicrm_contractno(String hsicrm_contractno) {
        this.hsicrm_contractno = hsicrm_contractno;
    }

    /**
     * The entry time is a primitive long, so it reads 0 when never set rather than null; this
     * class does not fix its unit.
     */
    public long getHsicrm_entrytime() {
        return hsicrm_entrytime;
    }

    public void setHsicrm_entrytime(long hsicrm_entrytime) {
        this.hsicrm_entrytime = hsicrm_entrytime;
    }

    /**
     * Held as a String like the other descriptive fields, so any value the caller sets is kept as
     * is.
     */
    public String getHsicrm_millioncontracts() {
        return hsicrm_millioncontracts;
    }

    public void setHsicrm_millioncontracts(String hsicrm_millioncontracts) {
        this.hsicrm_millioncontracts = hsicrm_millioncontracts;
    }

    /**
     * 行业名字
     */
    private String hsicrm_industryname;
    /**
     * 存储位置
     */
    private String hsicrm_storagelocation;
    /**
     * 描述
     */
    private String hsicrm_desc;
    /**
     * 入场时间
     */
    private long hsicrm_entrytime;

    /**
     * 百万合同
     */
    private String hsicrm_millioncontracts;
}
