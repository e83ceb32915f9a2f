package com.talvotec.module.main.bean;

/**
 * Query body of the corner-type lookup.
 */
public class CornerTypeBody {
    private String productId;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
