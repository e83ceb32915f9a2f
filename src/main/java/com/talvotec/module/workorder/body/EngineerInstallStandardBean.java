package com.talvotec.module.workorder.body;

/**
 * Install standard of an engineering order: the document content and the industry it is for.
 */
public class EngineerInstallStandardBean {
    private String content;
    private String industry_name;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIndustry_name() {
        return industry_name;
    }

    public void setIndustry_name(String industry_name) {
        this.industry_name = industry_name;
    }
}
