/*
 * Describes one attachment: its identifier, the path returned by the file server, an optional
 * download URL, and a three-level document type given by codes at every level and names for the
 * second and third. Each field has a plain getter and setter with no checks, so the required
 * markers in the field notes must be honoured by the caller.
 */
package com.talvotec.module.workorder.body;

public class EngineerAttachBean {
    private String id;   //附件id（一标识符）不可空 （请求参数）

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * 文件服务器返回的地址：（不可空）
     */
    private String  filepath;
    /**
     *下载文件地址 （可空）
     */

    private String  ossUrl;

    /**
     * Level names and codes are set separately, so a caller changing a document type must update
     * both the code and the name for each level.
     */
    public String getThirdLevel_name() {
        return thirdLevel_name;
    }

    public void setThirdLevel_name(String thirdLevel_name) {
        this.thirdLevel_name = thirdLevel_name;
    }

    public String getSecondLevel_name() {
        return secondLevel_name;
    }

    public void setSecondLevel_name(String secondLevel_name) {
        this.secondLevel_name = secondLevel_name;
    }

    /**
         * 技术文档类型三级名称
     *不可空 （请求参数）

         */
    private String thirdLevel_name;
    /**
     * 技术文档类型二级名称
     *不可空 （请求参数）
     */
    private String secondLevel_name;

    public String getSecondLevel_code() {
        return secondLevel_code;
    }

    public void setSecondLevel_code(String secondLevel_code) {
        this.secondLevel_code = secondLevel_code;
    }

    public String getThirdLevel_code() {
        return thirdLevel_code;
    }

    public void setThirdLevel_code(String thirdLevel_code) {
        this.thirdLevel_code = thirdLevel_code;
    }

    /**
     * The first level has a code but no matching name field, unlike the second and third levels.
     */
    public String getOneLevel_code() {
        return oneLevel_code;
    }

    public void setOneLevel_code(String oneLevel_code) {
        this.oneLevel_code = oneLevel_code;
    }
    /**
     * 技术文档类型一级代码
     *不可空 （请求参数）

     */
    private String oneLevel_code;
    /**
     * 技术文档类型二级代码
     *不可空 （请求参数）

     */
    private String secondLevel_code;
    /**
     * 技术文档类型三级代码
     *不可空 （请求参数）

     */
    private String thirdLevel_code;

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    /**
     * The download URL may stay null, while the file path is the required location.
     */
    public String getOssUrl() {
        return ossUrl;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }
}
