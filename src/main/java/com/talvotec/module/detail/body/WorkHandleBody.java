/*
 * Holds one flat record of string fields, one Boolean flag and three typed lists, as a plain
 * serializable bean. Every method reads or writes exactly one field directly, with no validation,
 * conversion, defaulting or copying, so the object is only as consistent as whatever code fills
 * it. The three static nested classes are the element types of those lists and carry their own
 * string, numeric and boolean fields. No call order is required: any field never set stays null,
 * false or 0.0, depending on its type.
 */
package com.talvotec.module.detail.body;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable lets an instance pass through Java serialization only if each list it
 * holds is a serializable List implementation whose elements are serializable too; the three
 * nested element types below implement Serializable, so lists of them qualify.
 */
public class WorkHandleBody implements Serializable {

    /**
     * Every String field starts as null and nothing in this class assigns one except its setter,
     * so readers must treat any of them as possibly null.
     */
    private String hsicrm_actualservicemodename;
    private String industrycode;
    private String industryname;
    private String productCategoryCode;
    private String productCategoryName;
    private String requireServiceTypeName;

    public void setHsicrm_actualservicemodename(String hsicrm_actualservicemodename) {
        this.hsicrm_actualservicemodename = hsicrm_actualservicemodename;
    }

    public void setIndustrycode(String industrycode) {
        this.industrycode = industrycode;
    }

    public void setIndustryname(String industryname) {
        this.industryname = industryname;
    }

    public void setProductCategoryCode(String productCategoryCode) {
        this.productCategoryCode = productCategoryCode;
    }

    public void setProductCategoryName(String productCategoryName) {
        this.productCategoryName = productCategoryName;
    }

    public void setRequireServiceTypeName(String requireServiceTypeName) {
        this.requireServiceTypeName = requireServiceTypeName;
    }

    public String getIndustrycode() {
        return industrycode;
    }

    public String getIndustryname() {
        return industryname;
    }

    public String getProductCategoryCode() {
        return productCategoryCode;
    }

    public String getProductCategoryName() {
        return productCategoryName;
    }

    public String getRequireServiceTypeName() {
        return requireServiceTypeName;
    }

    public String getHsicrm_actualservicemodename() {
        return hsicrm_actualservicemodename;
    }

    /**
     * Code and name pairs like these two are separate fields with separate setters; nothing links
     * them, so a caller that changes one must set the other itself or the pair will disagree.
     */
    private String hsicrm_unboundreasoncode;
    private String hsicrm_unboundreasonname;
    /**
     * Boxed Boolean initialised to false, so a fresh instance reports false rather than null; that
     * default holds only until a setter passes something else, including null.
     */
    private Boolean hsicrm_isbound = false;
    private String hsicrm_employeenumber;
    private String hsicrm_employeename;
    private String hsicrm_serialnumber;
    /**
     * Stored as plain text with no parsing, so any string is accepted and any date format is
     * whatever the caller supplied; comparing two such values compares characters, not dates.
     */
    private String hsicrm_manufacturedate;
    private String failurelogicaltreenames;
    private String hsicrm_productmodelcode;
    private String hsicrm_productmodelname;
    private String hsicrm_consumeraddr;
    private String hsicrm_salesdate;
    private String hsicrm_actualservicetypecode;
    private String hsicrm_actualservicemodecode;
    private String hsicrm_serviceprocess;
    /**
     * Kept as a String rather than a number, so a caller must parse it before doing arithmetic,
     * and non-numeric text is stored without complaint.
     */
    private String hsicrm_otherfee;
    private String hsicrm_workorderid;
    private String hsicrm_wo_workorderid;
    private String hsicrm_regioncode;
    /**
     * A single string; if it carries several ids, splitting them and matching them to the failure
     * tree names field is left entirely to callers.
     */
    private String failurelogicaltreeids;
    /**
     * Null until setMaterials is called; an empty list and a missing list are therefore different
     * states, and code reading this field must handle both.
     */
    private List<MatrialsBody> materials;
    /**
     * Uses the smaller nested type, so each surcharge entry carries only a material id and a
     * count, not the name, price or unit that a materials entry holds.
     */
    private List<HsicrmMaterialsBean> surcharges;
    private String hsicrm_storagelocation;
    /**
     * Each element repeats a model name, serial number and model code that also exist as single
     * fields on this class; the two are never synchronised, so a caller that updates one must
     * update the other.
     */
    private List<ProductCode> product_code;
    private String hsicrm_auditcode;
    private String hsicrm_attribute10;
    private String hsicrm_attribute12;

    public String getHsicrm_unboundreasoncode() {
        return hsicrm_unboundreasoncode;
    }

    public void setHsicrm_unboundreasoncode(String hsicrm_unboundreasoncode) {
        this.hsicrm_unboundreasoncode = hsicrm_unboundreasoncode;
    }

    public String getHsicrm_unboundreasonname() {
        return hsicrm_unboundreasonname;
    }

    public void setHsicrm_unboundreasonname(String hsicrm_unboundreasonname) {
        this.hsicrm_unboundreasonname = hsicrm_unboundreasonname;
    }

    /**
     * Returns the boxed value as stored; after setHsicrm_isbound(null), a caller that writes if
     * (body.getHsicrm_isbound()) unboxes null and gets a NullPointerException.
     */
    public Boolean getHsicrm_isbound() {
        return hsicrm_isbound;
    }

    /**
     * Accepts null and overwrites the false default, so the flag can hold three states: true,
     * false or null.
     */
    public void setHsicrm_isbound(Boolean hsicrm_isbound) {
        this.hsicrm_isbound = hsicrm_isbound;
    }

    public String getHsicrm_employeenumber() {
        return hsicrm_employeenumber;
    }

    public void setHsicrm_employeenumber(String hsicrm_employeenumber) {
        this.hsicrm_employeenumber = hsicrm_employeenumber;
    }

    public String getHsicrm_employeename() {
        return hsicrm_employeename;
    }

    public void setHsicrm_employeename(String hsicrm_employeename) {
        this.hsicrm_employeename = hsicrm_employeename;
    }

    public String getHsicrm_serialnumber() {
        return hsicrm_serialnumber;
    }

    public void setHsicrm_serialnumber(String hsicrm_serialnumber) {
        this.hsicrm_serialnumber = hsicrm_serialnumber;
    }

    public String getHsicrm_manufacturedate() {
        return hsicrm_manufacturedate;
    }

    public void setHsicrm_manufacturedate(String hsicrm_manufacturedate) {
        this.hsicrm_manufacturedate = hsicrm_manufacturedate;
    }

    public String getFailurelogicaltreenames() {
        return failurelogicaltreenames;
    }

    public void setFailurelogicaltreenames(String failurelogicaltreenames) {
        this.failurelogicaltreenames = failurelogicaltreenames;
    }

    public String getHsicrm_productmodelcode() {
        return hsicrm_productmodelcode;
    }

    public void setHsicrm_productmodelcode(String hsicrm_productmodelcode) {
        this.hsicrm_productmodelcode = hsicrm_productmodelcode;
    }

    public String getHsicrm_productmodelname() {
        return hsicrm_productmodelname;
    }

    public void setHsicrm_productmodelname(String hsicrm_productmodelname) {
        this.hsicrm_productmodelname = hsicrm_productmodelname;
    }

    public String getHsicrm_consumeraddr() {
        return hsicrm_consumeraddr;
    }

    public void setHsicrm_consumeraddr(String hsicrm_consumeraddr) {
        this.hsicrm_consumeraddr = hsicrm_consumeraddr;
    }

    public String getHsicrm_salesdate() {
        return hsicrm_salesdate;
    }

    public void setHsicrm_salesdate(String hsicrm_salesdate) {
        this.hsicrm_salesdate = hsicrm_salesdate;
    }

    public String getHsicrm_actualservicetypecode() {
        return hsicrm_actualservicetypecode;
    }

    public void setHsicrm_actualservicetypecode(String hsicrm_actualservicetypecode) {
        this.hsicrm_actualservicetypecode = hsicrm_actualservicetypecode;
    }

    public String getHsicrm_actualservicemodecode() {
        return hsicrm_actualservicemodecode;
    }

    public void setHsicrm_actualservicemodecode(String hsicrm_actualservicemodecode) {
        this.hsicrm_actualservicemodecode = hsicrm_actualservicemodecode;
    }

    public String getHsicrm_serviceprocess() {
        return hsicrm_serviceprocess;
    }

    public void setHsicrm_serviceprocess(String hsicrm_serviceprocess) {
        this.hsicrm_serviceprocess = hsicrm_serviceprocess;
    }

    public String getHsicrm_otherfee() {
        return hsicrm_otherfee;
    }

    public void setHsicrm_otherfee(String hsicrm_otherfee) {
        this.hsicrm_otherfee = hsicrm_otherfee;
    }

    public String getHsicrm_workorderid() {
        return hsicrm_workorderid;
    }

    public void setHsicrm_workorderid(String hsicrm_workorderid) {
        this.hsicrm_workorderid = hsicrm_workorderid;
    }

    public String getHsicrm_wo_workorderid() {
        return hsicrm_wo_workorderid;
    }

    public void setHsicrm_wo_workorderid(String hsicrm_wo_workorderid) {
        this.hsicrm_wo_workorderid = hsicrm_wo_workorderid;
    }

    public String getHsicrm_regioncode() {
        return hsicrm_regioncode;
    }

    public void setHsicrm_regioncode(String hsicrm_regioncode) {
        this.hsicrm_regioncode = hsicrm_regioncode;
    }

    public String getFailurelogicaltreeids() {
        return failurelogicaltreeids;
    }

    public void setFailurelogicaltreeids(String failurelogicaltreeids) {
        this.failurelogicaltreeids = failurelogicaltreeids;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing elements through
     * the result changes this object; the result is null until a list has been set.
     */
    public List<MatrialsBody> getMaterials() {
        return materials;
    }

    /**
     * Keeps the caller's reference, so later changes the caller makes to that list are visible
     * through this object as well.
     */
    public void setMaterials(List<MatrialsBody> materials) {
        this.materials = materials;
    }

    public List<HsicrmMaterialsBean> getSurcharges() {
        return surcharges;
    }

    public void setSurcharges(List<HsicrmMaterialsBean> surcharges) {
        this.surcharges = surcharges;
    }

    public String getHsicrm_storagelocation() {
        return hsicrm_storagelocation;
    }

    public void setHsicrm_storagelocation(String hsicrm_storagelocation) {
        this.hsicrm_storagelocation = hsicrm_storagelocation;
    }

    public List<ProductCode> getProduct_code() {
        return product_code;
    }

    public void setProduct_code(List<ProductCode> product_code) {
        this.product_code = product_code;
    }

    public String getHsicrm_auditcode() {
        return hsicrm_auditcode;
    }

    public void setHsicrm_auditcode(String hsicrm_auditcode) {
        this.hsicrm_auditcode = hsicrm_auditcode;
    }

    public String getHsicrm_attribute10() {
        return hsicrm_attribute10;
    }

    public void setHsicrm_attribute10(String hsicrm_attribute10) {
        this.hsicrm_attribute10 = hsicrm_attribute10;
    }

    public String getHsicrm_attribute12() {
        return hsicrm_attribute12;
    }

    public void setHsicrm_attribute12(String hsicrm_attribute12) {
        this.hsicrm_attribute12 = hsicrm_attribute12;
    }

    /**
     * Static, so it holds no reference to an enclosing WorkHandleBody and can be created and
     * serialized on its own.
     */
    public static class HsicrmMaterialsBean implements Serializable {
        /**
         * hsicrm_cfg_materialsid : 材料主键
         * hsicrm_count : 数量
         */

        private String hsicrm_cfg_materialsid;
        /**
         * Primitive double, so it defaults to 0.0, cannot be null and accepts fractional
         * quantities such as 0.5.
         */
        private double hsicrm_count;

        public String getHsicrm_cfg_materialsid() {
            return hsicrm_cfg_materialsid;
        }

        public void setHsicrm_cfg_materialsid(String hsicrm_cfg_materialsid) {
            this.hsicrm_cfg_materialsid = hsicrm_cfg_materialsid;
        }

        public double getHsicrm_count() {
            return hsicrm_count;
        }

        public void setHsicrm_count(double hsicrm_count) {
            this.hsicrm_count = hsicrm_count;
        }
    }

    /**
     * Element type of the materials list; unlike the surcharge type it also carries a name,
     * classification, specification, unit, price and flags.
     */
    public static class MatrialsBody implements Serializable {
        private String hsicrm_materialsname;
        private String hsicrm_classify;
        private String hsicrm_specification;
        private String hsicrm_unit;
        /**
         * Primitive boolean with an is-prefixed getter, so it defaults to false and can never be
         * null, unlike the boxed flag on the outer class.
         */
        private boolean hsicrm_isfrequentlyused;
        /**
         * Price and count are binary doubles and nothing here multiplies them; a caller that does
         * must expect rounding, as in 0.1 times 3 giving 0.30000000000000004 rather than 0.3.
         */
        private double hsicrm_price;
        private double hsicrm_count;
        private String hsicrm_materialprivatenumber;
        /**
         * Defaults to false, so an entry built without calling its setter reads as false, and a
         * missing value cannot be told apart from an explicit false.
         */
        private boolean hsicrm_consumerself;

        public String getHsicrm_materialsname() {
            return hsicrm_materialsname;
        }

        public void setHsicrm_materialsname(String hsicrm_materialsname) {
            this.hsicrm_materialsname = hsicrm_materialsname;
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

        public boolean isHsicrm_isfrequentlyused() {
            return hsicrm_isfrequentlyused;
        }

        public void setHsicrm_isfrequentlyused(boolean hsicrm_isfrequentlyused) {
            this.hsicrm_isfrequentlyused = hsicrm_isfrequentlyused;
        }

        public double getHsicrm_price() {
            return hsicrm_price;
        }

        public void setHsicrm_price(double hsicrm_price) {
            this.hsicrm_price = hsicrm_price;
        }

        public double getHsicrm_count() {
            return hsicrm_count;
        }

        public void setHsicrm_count(double hsicrm_count) {
            this.hsicrm_count = hsicrm_count;
        }

        public String getHsicrm_materialprivatenumber() {
            return hsicrm_materialprivatenumber;
        }

        public void setHsicrm_materialprivatenumber(String hsicrm_materialprivatenumber) {
            this.hsicrm_materialprivatenumber = hsicrm_materialprivatenumber;
        }

        public boolean isHsicrm_consumerself() {
            return hsicrm_consumerself;
        }

        public void setHsicrm_consumerself(boolean hsicrm_consumerself) {
            this.hsicrm_consumerself = hsicrm_consumerself;
        }

    }

    /**
     * Element type of the product code list; static and Serializable like the other nested types,
     * and all five of its fields are strings that start as null.
     */
    public static class ProductCode implements Serializable {
        private String hsicrm_productmodelname;
        private String hsicrm_serialnumber;
        private String hsicrm_productmodelcode;
        /**
         * These two fields use camelCase while the rest use underscored names; accessor names
         * follow each field name exactly, so any tool that maps values by field or accessor name
         * sees these spellings unchanged.
         */
        private String category;
        private String serialNumberDescription;

        public String getHsicrm_productmodelname() {
            return hsicrm_productmodelname;
        }

        public void setHsicrm_productmodelname(String hsicrm_productmodelname) {
            this.hsicrm_productmodelname = hsicrm_productmodelname;
        }

        public String getHsicrm_serialnumber() {
            return hsicrm_serialnumber;
        }

        public void setHsicrm_serialnumber(String hsicrm_serialnumber) {
            this.hsicrm_serialnumber = hsicrm_serialnumber;
        }

        public String getHsicrm_productmodelcode() {
            return hsicrm_productmodelcode;
        }

        public void setHsicrm_productmodelcode(String hsicrm_productmodelcode) {
            this.hsicrm_productmodelcode = hsicrm_productmodelcode;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getSerialNumberDescription() {
            return serialNumberDescription;
        }

        public void setSerialNumberDescription(String serialNumberDescription) {
            this.serialNumberDescription = serialNumberDescription;
        }
    }
}
