/*
 * Carries a list of MaterialsBean, kept by reference in a public, mutable field.
 */
package com.talvotec.module.detail.eventmessage;

import com.talvotec.module.detailhandle.body.MaterialsBean;

import java.util.List;

public class MaterialsMessageEvent {
    public List<MaterialsBean> materialsList;

    public MaterialsMessageEvent(List<MaterialsBean> materialsList) {
        this.materialsList = materialsList;
    }
}
