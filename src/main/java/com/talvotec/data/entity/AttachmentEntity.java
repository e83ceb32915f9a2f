package com.talvotec.data.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 工单照片附件 数据实体: one photo of an order waiting for upload (status "0") or uploaded ("1").
 */
@Entity
public class AttachmentEntity {
    @Id
    private Long id;       //主键
    private String workNo;       //工单号
    private String workId;       //工单id
    private String user;       //工号
    private String regioncode;       //中心编码
    private String fileStr;       //文件路径
    private String status;       //状态
    private String source;       //来源
    private String phoneId;       //设备序列号
    private String address;       //用户地址
    private String photoaddr;       //拍照地址
    private String photolatitude;       //纬度
    private String photolongitude;       //经度
    private String phototime;       //拍照时间
    private String photodistance;       //距离
    private long time;       //更新时间(毫秒)

    @Generated(hash = 434969791)
    public AttachmentEntity(Long id, String workNo, String workId, String user, String regioncode, String fileStr, String status, String source, String phoneId, String address, String photoaddr, String photolatitude, String photolongitude, String phototime, String photodistance, long time) {
        this.id = id;
        this.workNo = workNo;
        this.workId = workId;
        this.user = user;
        this.regioncode = regioncode;
        this.fileStr = fileStr;
        this.status = status;
        this.source = source;
        this.phoneId = phoneId;
        this.address = address;
        this.photoaddr = photoaddr;
        this.photolatitude = photolatitude;
        this.photolongitude = photolongitude;
        this.phototime = phototime;
        this.photodistance = photodistance;
        this.time = time;
    }

    @Generated(hash = 441327786)
    public AttachmentEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getWorkNo() {
        return this.workNo;
    }

    public void setWorkNo(String workNo) {
        this.workNo = workNo;
    }

    public String getWorkId() {
        return this.workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public String getUser() {
        return this.user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getRegioncode() {
        return this.regioncode;
    }

    public void setRegioncode(String regioncode) {
        this.regioncode = regioncode;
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

    public String getSource() {
        return this.source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPhoneId() {
        return this.phoneId;
    }

    public void setPhoneId(String phoneId) {
        this.phoneId = phoneId;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhotoaddr() {
        return this.photoaddr;
    }

    public void setPhotoaddr(String photoaddr) {
        this.photoaddr = photoaddr;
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

    public String getPhotodistance() {
        return this.photodistance;
    }

    public void setPhotodistance(String photodistance) {
        this.photodistance = photodistance;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

}
