/*
 * Holds a completed flag and a list of order-number wrappers. The list starts empty, but
 * setWorkorderids can replace it with null.
 */
package com.talvotec.module.detailhandle.body;

import java.util.ArrayList;
import java.util.List;

public class CompletedBean {

    private boolean Completed;

    private List<ID> workorderids = new ArrayList<>();


    public boolean isCompleted() {
        return Completed;
    }

    public void setCompleted(boolean completed) {
        Completed = completed;
    }

    public List<ID> getWorkorderids() {
        return workorderids;
    }

    public void setWorkorderids(List<ID> workorderids) {
        this.workorderids = workorderids;
    }

    /**
     * ID is an inner, non-static class, so every instance needs an enclosing CompletedBean and is
     * created as outer.new ID().
     */
    public class ID {
        private String hsicrm_workorderid;

        public String getHsicrm_workorderid() {
            return hsicrm_workorderid;
        }

        public void setHsicrm_workorderid(String hsicrm_workorderid) {
            this.hsicrm_workorderid = hsicrm_workorderid;
        }
    }


}
