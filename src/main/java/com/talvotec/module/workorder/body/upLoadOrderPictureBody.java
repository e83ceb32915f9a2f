/*
 * Holds the text fields sent when a picture is uploaded against a work order: the order id, where
 * the file is stored, a three-level file category and the capture coordinates. It is a plain
 * mutable bean with one setter and one getter per field and no checks, so each getter returns null
 * until its setter has run.
 */
package com.talvotec.module.workorder.body;

public class upLoadOrderPictureBody {

    private String hsicrmWorkorderid; // 工单id
    private String hsicrmStoragelocation;  // 存放位置
    private String oneLevelCode; // 文件一级分类id
    private String secondLevelCode; //文件二级分类id
    private String thirdLevelCode; //文件三级分类id
    /**
     * Both coordinates are kept as strings, so nothing here enforces a number format or a valid
     * latitude or longitude range.
     */
    private String longitude; //经度
    private String latitude; //纬度

    public void setHsicrmStoragelocation(String hsicrmStoragelocation) {
        this.hsicrmStoragelocation = hsicrmStoragelocation;
    }

    public void setHsicrmWorkorderid(String hsicrmWorkorderid) {
        this.hsicrmWorkorderid = hsicrmWorkorderid;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setOneLevelCode(String oneLevelCode) {
        this.oneLevelCode = oneLevelCode;
    }

    public void setSecondLevelCode(String secondLevelCode) {
        this.secondLevelCode = secondLevelCode;
    }

    public void setThirdLevelCode(String thirdLevelCode) {
        this.thirdLevelCode = thirdLevelCode;
    }

    public String getHsicrmWorkorderid() {
        return hsicrmWorkorderid;
    }

    public String getHsicrmStoragelocation() {
        return hsicrmStoragelocation;
    }

    public String getOneLevelCode() {
        return oneLevelCode;
    }

    public String getSecondLevelCode() {
        return secondLevelCode;
    }

    public String getThirdLevelCode() {
        return thirdLevelCode;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }
}
