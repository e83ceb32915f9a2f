package com.talvotec.module.workorder.body;

import com.talvotec.module.detail.adapter.AttachmentAdapter;

/**
 * One group of attachments of an engineering log: its title (info), second-level code (level2)
 * and the adapter that holds its pictures.
 */
public class LogAttachmentBean {
    private String info;
    private AttachmentAdapter attachmentAdapter;
    private String level2;
    private boolean required;

    public LogAttachmentBean(String info, AttachmentAdapter attachmentAdapter, String level2) {
        this.info = info;
        this.attachmentAdapter = attachmentAdapter;
        this.level2 = level2;
    }

    public String getInfo() {
        return info;
    }

    public AttachmentAdapter getAttachmentAdapter() {
        return attachmentAdapter;
    }

    public String getLevel2() {
        return level2;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }
}
