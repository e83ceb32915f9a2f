package com.talvotec.data.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class EngineerAttachmentEntity {
    @Id
    private Long id;       //主键
    private String attachmentLv1;       //附件分类
    private String attachmentLv2;     //附件分类
    private String attachmentLv3;     //附件分类
    private String workNo;      //工单号
    private String fileStr;      //文件路径
    private String status;      //状态
    private String photolatitude;      //纬度
    private String photolongitude;      //经度
    private String phototime;      //时间
    private String photoaddr; //地址
    private String phoneId; //设备序列号
    private String storageLocation; //操作人设备存放地址
    @Generated(hash = 511154309)
    public EngineerAttachmentEntity(Long id, String attachmentLv1,
            String attachmentLv2, String attachmentLv3, String workNo,
            String fileStr, String status, String photolatitude,
            String photolongitude, String phototime, String photoaddr,
            String phoneId, String storageLocation) {
        this.id = id;
        this.attachmentLv1 = attachmentLv1;
        this.attachmentLv2 = attachmentLv2;
        this.attachmentLv3 = attachmentLv3;
        this.workNo = workNo;
        this.fileStr = fileStr;
        this.status = status;
        this.photolatitude = photolatitude;
        this.photolongitude = photolongitude;
        this.phototime = phototime;
        this.photoaddr = photoaddr;
        this.phoneId = phoneId;
        this.storageLocation = storageLocation;
    }
    @Generated(hash = 635284085)
    public EngineerAttachmentEntity() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getAttachmentLv1() {
        return this.attachmentLv1;
    }
    public void setAttachmentLv1(String attachmentLv1) {
        this.attachmentLv1 = attachmentLv1;
    }
    public String getAttachmentLv2() {
        return this.attachmentLv2;
    }
    public void setAttachmentLv2(String attachmentLv2) {
        this.attachmentLv2 = attachmentLv2;
    }
    public String getAttachmentLv3() {
        return this.attachmentLv3;
    }
    public void setAttachmentLv3(String attachmentLv3) {
        this.attachmentLv3 = attachmentLv3;
    }
    public String getWorkNo() {
        return this.workNo;
    }
    public void setWorkNo(String workNo) {
        this.workNo = workNo;
    }
    public String getFileStr() {
        return this.fileStr;
    }
    public void setFileStr(String fileStr) {
        this.fileStr = fileStr;
    }
    public String getStatus() {
        return this.status;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public String getPhotolatitude() {
        return this.photolatitude;
    }
    public void setPhotolatitude(String photolatitude) {
        this.photolatitude = photolatitude;
    }
    public String getPhotolongitude() {
        return this.photolongitude;
    }
    public void setPhotolongitude(String photolongitude) {
        this.photolongitude = photolongitude;
    }
    public String getPhototime() {
        return this.phototime;
    }
    public void setPhototime(String phototime) {
        this.phototime = phototime;
    }
    public String getPhotoaddr() {
        return this.photoaddr;
    }
    public void setPhotoaddr(String photoaddr) {
        this.photoaddr = photoaddr;
    }
    public String getPhoneId() {
        return this.phoneId;
    }
    public void setPhoneId(String phoneId) {
        this.phoneId = phoneId;
    }
    public String getStorageLocation() {
        return this.storageLocation;
    }
    public void setStorageLocation(String storageLocation) {
        this.storageLocation = storageLocation;
    }
    
}
