/*
 * Request body for looking up materials. It pairs two organisation strings with a list of product
 * codes. Nothing is validated, so any field may be null.
 */
package com.talvotec.module.detail.body;

import java.util.List;

/**
 * Query body of queryMaterial: the organisation and the product codes to look up.
 */
public class QueryMaterialBody {
    private String orgLevel;
    private String orgId;
    /**
     * The setter stores the caller's list itself, so later changes to that list show in this body.
     */
    private List<String> productCodeList;

    public String getOrgLevel() {
        return orgLevel;
    }

    public void setOrgLevel(String orgLevel) {
        this.orgLevel = orgLevel;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public List<String> getProductCodeList() {
        return productCodeList;
    }

    public void setProductCodeList(List<String> productCodeList) {
        this.productCodeList = productCodeList;
    }
}
