package com.talvotec.module.main.bean;

/**
 * Body of faceVerify: the face photo (Base64) and the identity it is checked against.
 */
public class FaceVerifyBody {
    private String avatar;
    private String idNumber;
    private String name;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
