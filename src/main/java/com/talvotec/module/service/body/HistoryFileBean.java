/*
 * Holds one attachment record: its attachment path, creation time, the id and name of the object
 * it belongs to, and its own library id. ServiceUpLoadHistoryAdapter reads only two of these. It
 * shows the attachment path as text and appends it to HttpConstant.IMG_BASE to load the image. It
 * also reads the creation time, which it reformats by removing T and Z.
 */
package com.talvotec.module.service.body;

public class HistoryFileBean {
    private String hsicrm_attachmenturl;
    /**
     * Kept as raw text; a null value makes the history row show an empty time.
     */
    private String hsicrm_createdon;
    private String hsicrm_objectid;
    private String hsicrm_com_attachmentlibraryid;
    private String hsicrm_objectname;

    public String getHsicrm_attachmenturl() {
        return hsicrm_attachmenturl;
    }

    public void setHsicrm_attachmenturl(String hsicrm_attachmenturl) {
        this.hsicrm_attachmenturl = hsicrm_attachmenturl;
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

    public String getHsicrm_com_attachmentlibraryid() {
        return hsicrm_com_attachmentlibraryid;
    }

    public void setHsicrm_com_attachmentlibraryid(String hsicrm_com_attachmentlibraryid) {
        this.hsicrm_com_attachmentlibraryid = hsicrm_com_attachmentlibraryid;
    }

    public String getHsicrm_objectname() {
        return hsicrm_objectname;
    }

    public void setHsicrm_objectname(String hsicrm_objectname) {
        this.hsicrm_objectname = hsicrm_objectname;
    }
}
