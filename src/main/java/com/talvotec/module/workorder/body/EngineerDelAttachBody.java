/*
 * Names an attachment to delete by its ID together with a storage location, both plain strings
 * with unchecked getters and setters.
 */
package com.talvotec.module.workorder.body;

public class EngineerDelAttachBody {
    /**
     * This field is camel-case, unlike hsicrm_storagelocation in EngineerObjectBean, so the two
     * classes expose different property names for a storage location.
     */
    private String hsicrmStoragelocation;
    private String attachmentId;

    public String getAttachmentId() {
        return attachmentId;
    }

    public void setAttachmentId(String attachmentId) {
        this.attachmentId = attachmentId;
    }

    public String getHsicrmStoragelocation() {
        return hsicrmStoragelocation;
    }

    public void setHsicrmStoragelocation(String hsicrmStoragelocation) {
        this.hsicrmStoragelocation = hsicrmStoragelocation;
    }

}
