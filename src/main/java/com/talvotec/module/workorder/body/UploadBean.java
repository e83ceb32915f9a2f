package com.talvotec.module.workorder.body;

/**
 * Answer of an attachment upload; filePath is the id of the stored file.
 */
public class UploadBean {
    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
