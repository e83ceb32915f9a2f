/*
 * Body of a problem report: problem type, text, engineer number and the uploaded pictures, held
 * with plain getters and setters and no checks.
 */
package com.talvotec.module.main.bean;

import java.util.List;
import java.util.Map;

/**
 * Body of problemFeedback. fileId lists the uploaded pictures.
 */
public class FeedbackBody {
    private String problemType;
    private String content;
    private String soliderNumber;
    /**
     * Each map describes one uploaded picture; its keys are whatever the caller puts in, and the
     * list is stored as given, not copied.
     */
    private List<Map<String, Object>> fileId;

    public String getProblemType() {
        return problemType;
    }

    public void setProblemType(String problemType) {
        this.problemType = problemType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSoliderNumber() {
        return soliderNumber;
    }

    public void setSoliderNumber(String soliderNumber) {
        this.soliderNumber = soliderNumber;
    }

    public List<Map<String, Object>> getFileId() {
        return fileId;
    }

    public void setFileId(List<Map<String, Object>> fileId) {
        this.fileId = fileId;
    }
}
