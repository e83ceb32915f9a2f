package com.talvotec.data.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 工单视频 数据实体: one video of an order and its cover image, with where and when it was taken.
 */
@Entity
public class VideoEntity {
    @Id
    private Long id;       //主键
    private String workNo;       //工单号
    private String workId;       //工单id
    private String user;       //工号
    private String regionCode;       //中心编码
    private String videoPath;       //视频路径
    private String videoImagePath;       //封面路径
    private String status;       //状态
    private String address;       //用户地址
    private String photoAddress;       //拍摄地址
    private String photoLatitude;       //纬度
    private String photoLongitude;       //经度
    private String photoTime;       //拍摄时间
    private String photoDistance;       //距离

    @Generated(hash = 1592638604)
    public VideoEntity(Long id, String workNo, String workId, String user, String regionCode, String videoPath, String videoImagePath, String status, String address, String photoAddress, String photoLatitude, String photoLongitude, String photoTime, String photoDistance) {
        this.id = id;
        this.workNo = workNo;
        this.workId = workId;
        this.user = user;
        this.regionCode = regionCode;
        this.videoPath = videoPath;
        this.videoImagePath = videoImagePath;
        this.status = status;
        this.address = address;
        this.photoAddress = photoAddress;
        this.photoLatitude = photoLatitude;
        this.photoLongitude = photoLongitude;
        this.photoTime = photoTime;
        this.photoDistance = photoDistance;
    }

    @Generated(hash = 1494118212)
    public VideoEntity() {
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

    public String getRegionCode() {
        return this.regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getVideoPath() {
        return this.videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoImagePath() {
        return this.videoImagePath;
    }

    public void setVideoImagePath(String videoImagePath) {
        this.videoImagePath = videoImagePath;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhotoAddress() {
        return this.photoAddress;
    }

    public void setPhotoAddress(String photoAddress) {
        this.photoAddress = photoAddress;
    }

    public String getPhotoLatitude() {
        return this.photoLatitude;
    }

    public void setPhotoLatitude(String photoLatitude) {
        this.photoLatitude = photoLatitude;
    }

    public String getPhotoLongitude() {
        return this.photoLongitude;
    }

    public void setPhotoLongitude(String photoLongitude) {
        this.photoLongitude = photoLongitude;
    }

    public String getPhotoTime() {
        return this.photoTime;
    }

    public void setPhotoTime(String photoTime) {
        this.photoTime = photoTime;
    }

    public String getPhotoDistance() {
        return this.photoDistance;
    }

    public void setPhotoDistance(String photoDistance) {
        this.photoDistance = photoDistance;
    }

}
