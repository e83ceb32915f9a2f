/*
 * Describes one uploaded file: who created it, when, the id and name of the object it is attached
 * to, and the attachment path. It shares the object id, object name, creation time and attachment
 * path field names with HistoryFileBean. It adds a creator field that HistoryFileBean lacks and
 * has no field for that class's attachment library id.
 */
package com.talvotec.module.service.body;

public class UpFileIdBody {
    private String hsicrm_createdby;
    private String hsicrm_createdon;
    private String hsicrm_objectid;
    private String hsicrm_objectname;
    private String hsicrm_attachmenturl;

    public String getHsicrm_createdby() {
        return hsicrm_createdby;
    }

    public void setHsicrm_createdby(String hsicrm_createdby) {
        this.hsicrm_createdby = hsicrm_createdby;
    }

    public String getHsicrm_createdon() {
        return hsicrm_createdon;
    }

    public void setHsicrm_createdon(String hsicrm_createdon) {
        this.hsicrm_createdon = hsicrm_createdon;
    }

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

    public String getHsicrm_attachmenturl() {
        return hsicrm_attachmenturl;
    }

    public void setHsicrm_attachmenturl(String hsicrm_attachmenturl) {
        this.hsicrm_attachmenturl = hsicrm_attachmenturl;
    }
}
