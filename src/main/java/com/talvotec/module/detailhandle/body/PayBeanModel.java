/*
 * Groups fee lines into three lists (base, material and added fees) alongside a warranty string.
 * Each list starts as an empty ArrayList, so its getter returns a non-null list until a setter
 * replaces it, possibly with null.
 */
package com.talvotec.module.detailhandle.body;

import java.util.ArrayList;
import java.util.List;

public class PayBeanModel {
    private List<PayBean> basefee = new ArrayList<>();

    private List<PayBean> materialfee = new ArrayList<>();

    private List<PayBean> addedfee = new ArrayList<>();

    private String warranty;

    public List<PayBean> getBasefee() {
        return basefee;
    }

    public void setBasefee(List<PayBean> basefee) {
        this.basefee = basefee;
    }

    public List<PayBean> getMaterialfee() {
        return materialfee;
    }

    public void setMaterialfee(List<PayBean> materialfee) {
        this.materialfee = materialfee;
    }

    public List<PayBean> getAddedfee() {
        return addedfee;
    }

    public void setAddedfee(List<PayBean> addedfee) {
        this.addedfee = addedfee;
    }

    public String getWarranty() {
        return warranty;
    }

    public void setWarranty(String warranty) {
        this.warranty = warranty;
    }

    /**
     * PayBean is an inner, non-static class, so each instance must be created through an existing
     * PayBeanModel, as in model.new PayBean(), and keeps a reference to it. Its fields are public
     * with no accessors, and price and quantity are floats that default to 0.
     */
    public class PayBean{
        public String name;

        public float price;

        public float quantity;

    }
}
