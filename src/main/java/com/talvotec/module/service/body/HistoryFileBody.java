/*
 * Carries an object id and an object name under the same field names that HistoryFileBean and
 * UpFileIdBody use for those values.
 */
package com.talvotec.module.service.body;

public class HistoryFileBody {
    private String hsicrm_objectid;
    private String hsicrm_objectname;

    public String getHsicrm_objectid() {
        return hsicrm_objectid;
    }

    public void setHsicrm_objectid(String hsicrm_objectid) {
        this.hsicrm_objectid = hsicrm_objectid;
    }

    public String getHsicrm_objectname() {
        return hsicrm_objectname;
    }

    public void setHsicrm_objectname(String hsicrm_objectname) {
        this.hsicrm_objectname = hsicrm_objectname;
    }
}
