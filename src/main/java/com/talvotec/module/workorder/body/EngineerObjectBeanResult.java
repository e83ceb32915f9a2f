/*
 * Wraps a list of EngineerOrderBean records behind a getter and setter that pass the same list
 * reference in and out, so a null or empty list is kept as given.
 */
package com.talvotec.module.workorder.body;

import java.io.Serializable;
import java.util.List;

public class EngineerObjectBeanResult  implements Serializable {
    public List<EngineerOrderBean> getRecords() {
        return records;
    }

    public void setRecords(List<EngineerOrderBean> records) {
        this.records = records;
    }

    private List<EngineerOrderBean>  records;
}
