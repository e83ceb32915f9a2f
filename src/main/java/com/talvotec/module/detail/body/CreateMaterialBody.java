/*
 * Holds two quantities, a material id, operator name, organisation id and level, lists of product
 * codes and models, region code, work order number and id, and warranty status, all behind plain
 * getters and setters with no validation.
 */
package com.talvotec.module.detail.body;

import java.util.List;

public class CreateMaterialBody {
    /**
     * Both quantities are Strings, so nothing here parses them. A non-numeric or overflowing value
     * passes through untouched, and any conversion happens wherever the body is read.
     */
    private String assemblyQty;
    private String materialPid;
    private String operatorName;
    private String orgLevel;
    /**
     * The list setters store the given reference without copying, so later changes the caller
     * makes to that list show through the getters. Either list is null until set.
     */
    private List<String> productCodeList;
    private List<String> productModels;
    private String regioncode;
    private String storageQty;
    /**
     * woNo and workOrderId are separate fields, and neither is derived from the other.
     */
    private String woNo;
    private String workOrderId;
    private String warrantyStatus;
    private String orgId;

    public String getOrgLevel() {
        return orgLevel;
    }

    public void setOrgLevel(String orgLevel) {
        this.orgLevel = orgLevel;
    }

    public List<String> getProductCodeList() {
        return productCodeList;
    }

    public void setProductCodeList(List<String> productCodeList) {
        this.productCodeList = productCodeList;
    }

    public List<String> getProductModels() {
        return productModels;
    }

    public void setProductModels(List<String> productModels) {
        this.productModels = productModels;
    }

    public String getMaterialPid() {
        return materialPid;
    }

    public void setMaterialPid(String materialPid) {
        this.materialPid = materialPid;
    }

    public String getStorageQty() {
        return storageQty;
    }

    public void setStorageQty(String storageQty) {
        this.storageQty = storageQty;
    }

    public String getAssemblyQty() {
        return assemblyQty;
    }

    public void setAssemblyQty(String assemblyQty) {
        this.assemblyQty = assemblyQty;
    }

    public String getWoNo() {
        return woNo;
    }

    public void setWoNo(String woNo) {
        this.woNo = woNo;
    }

    public String getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(String workOrderId) {
        this.workOrderId = workOrderId;
    }

    public String getRegioncode() {
        return regioncode;
    }

    public void setRegioncode(String regioncode) {
        this.regioncode = regioncode;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getWarrantyStatus() {
        return warrantyStatus;
    }

    public void setWarrantyStatus(String warrantyStatus) {
        this.warrantyStatus = warrantyStatus;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}
