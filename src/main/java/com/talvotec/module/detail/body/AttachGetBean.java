package com.talvotec.module.detail.body;

import java.util.List;

/**
 * One attachment rule of a service category and mode: the labels of the photos to take and how
 * many of them are required (mincount) or allowed (maxcount).
 */
public class AttachGetBean {
    private String servicecategorycode;
    private String servicemodecode;
    private String mincount;
    private String maxcount;
    private List<String> attachments;

    public String getServicecategorycode() {
        return servicecategorycode;
    }

    public void setServicecategorycode(String servicecategorycode) {
        this.servicecategorycode = servicecategorycode;
    }

    public String getServicemodecode() {
        return servicemodecode;
    }

    public void setServicemodecode(String servicemodecode) {
        this.servicemodecode = servicemodecode;
    }

    public String getMincount() {
        return mincount;
    }

    public void setMincount(String mincount) {
        this.mincount = mincount;
    }

    public String getMaxcount() {
        return maxcount;
    }

    public void setMaxcount(String maxcount) {
        this.maxcount = maxcount;
    }

    public List<String> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<String> attachments) {
        this.attachments = attachments;
    }
}
