/*
 * Plain mutable holder for four strings: contact address, work-wear size, work permit and car
 * category. Each field has a getter and setter with no checks, and each stays null until it is
 * set.
 */
package com.talvotec.module.my;

/**
 * 修改个人信息与入职信息数据传入实体
 */
public class UserUpdateBody {
     private String hsicrm_presentaddress;  //联系地址
     private String hsicrm_workwearsize;    //工服号
     private String hsicrm_workpermit;      //工卡
     private String hsicrm_carcategory;     //驾照号

    public String getHsicrm_presentaddress() {
        return hsicrm_presentaddress;
    }

    /**
     * The setters store the value exactly as given, with no trimming or validation, and nothing
     * stops a null or empty string.
     */
    public void setHsicrm_presentaddress(String hsicrm_presentaddress) {
        this.hsicrm_presentaddress = hsicrm_presentaddress;
    }

    public String getHsicrm_workwearsize() {
        return hsicrm_workwearsize;
    }

    public void setHsicrm_workwearsize(String hsicrm_workwearsize) {
        this.hsicrm_workwearsize = hsicrm_workwearsize;
    }

    public String getHsicrm_workpermit() {
        return hsicrm_workpermit;
    }

    public void setHsicrm_workpermit(String hsicrm_workpermit) {
        this.hsicrm_workpermit = hsicrm_workpermit;
    }

    public String getHsicrm_carcategory() {
        return hsicrm_carcategory;
    }

    public void setHsicrm_carcategory(String hsicrm_carcategory) {
        this.hsicrm_carcategory = hsicrm_carcategory;
    }
}
