/*
 * Holds the page's record list by reference, null until set; it serializes only if the list and
 * every record can.
 */
package com.talvotec.module.workorder.body;

import java.io.Serializable;
import java.util.List;

/**
 * One page of sub-orders.
 */
public class EngineerOrderSubBeanResult implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<EngineerOrderSubBean> records;

    public List<EngineerOrderSubBean> getRecords() {
        return records;
    }

    public void setRecords(List<EngineerOrderSubBean> records) {
        this.records = records;
    }
}
