package com.talvotec.data.entity;

import java.io.Serializable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 物料表数据实体
 *
 */
@Entity
public class MaterialsEntity implements Serializable{
	private static final long serialVersionUID = -1969356652980075322L;
    /**
     * 物料名称hsicrm_materialname
     */
    
    private String hsicrm_materialname;
    /**
     * 物料主数据hsicrm_cfg_materialsid
     */
    @Id
    private String hsicrm_cfg_materialsid;
    /**
     * 分类 	hsicrm_classify
     */
    private String hsicrm_classify;
    /**
     *规格型号	hsicrm_specification
     */
    private String hsicrm_specification;
    /**
     * 物料单位hsicrm_unit
     */
    private String hsicrm_unit;
    /**
     * 是否通用hsicrm_universal
     */
    private boolean hsicrm_universal;
    /**
     * 指导单价hsicrm_guidingprice
     */
    private float  hsicrm_guidingprice;

	private Long id;
	private String productcategorycode;//所属类目

    
    @Generated(hash = 821756530)
    public MaterialsEntity(Long id, String hsicrm_materialname,
            String hsicrm_cfg_materialsid, String hsicrm_classify,
            String hsicrm_specification, String hsicrm_unit,
            boolean hsicrm_universal, float hsicrm_guidingprice,
            String productcategorycode) {
        this.id = id;
        this.hsicrm_materialname = hsicrm_materialname;
        this.hsicrm_cfg_materialsid = hsicrm_cfg_materialsid;
        this.hsicrm_classify = hsicrm_classify;
        this.hsicrm_specification = hsicrm_specification;
        this.hsicrm_unit = hsicrm_unit;
        this.hsicrm_universal = hsicrm_universal;
        this.hsicrm_guidingprice = hsicrm_guidingprice;
        this.productcategorycode = productcategorycode;
    }

    @Generated(hash = 202115209)
    public MaterialsEntity() {
    }

	public String getProductcategorycode() {
		return productcategorycode;
	}

	public void setProductcategorycode(String productcategorycode) {
		this.productcategorycode = productcategorycode;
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

    public boolean isHsicrm_universal() {
        return hsicrm_universal;
    }

    public void setHsicrm_universal(boolean hsicrm_universal) {
        this.hsicrm_universal = hsicrm_universal;
    }

    public float getHsicrm_guidingprice() {
        return hsicrm_guidingprice;
    }

    public void setHsicrm_guidingprice(float hsicrm_guidingprice) {
        this.hsicrm_guidingprice = hsicrm_guidingprice;
    }

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public boolean getHsicrm_universal() {
		return this.hsicrm_universal;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
}
