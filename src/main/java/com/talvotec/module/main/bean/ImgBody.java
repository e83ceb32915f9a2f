package com.talvotec.module.main.bean;

/**
 * Body of the ID card OCR request: the picture as Base64.
 */
public class ImgBody {
    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
