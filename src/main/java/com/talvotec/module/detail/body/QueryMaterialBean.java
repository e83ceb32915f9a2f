/*
 * Holds one material entry from a material query: materialPid, code, description, stock and
 * assembly quantities, remark, sort letters and a picture list, each with a setter and getter that
 * only store or return the field.
 */
package com.talvotec.module.detail.body;

import java.util.List;

public class QueryMaterialBean {
    /*
        材料查询
     */

        private String materialPid;
        private String materialCode;
        private String materialDesc;
        /**
         * Both quantities are primitive ints, so they read as 0 until set and cannot hold null.
         */
        private int storageQty;
        private int assemblyQty;
        private String remark;
        private String sortLetters;
        /**
         * The picture list is stored by reference: the setter keeps the caller's list and the
         * getter returns that same list, so changes on either side show up in the bean; it is null
         * until set.
         */
        private List<String> materialPic;

    public void setAssemblyQty(int assemblyQty) {
        this.assemblyQty = assemblyQty;
    }

    public void setMaterialCode(String materialCode) {
        this.materialCode = materialCode;
    }

    public void setMaterialDesc(String materialDesc) {
        this.materialDesc = materialDesc;
    }

    public void setMaterialPic(List<String> materialPic) {
        this.materialPic = materialPic;
    }

    public void setMaterialPid(String materialPid) {
        this.materialPid = materialPid;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public void setStorageQty(int storageQty) {
        this.storageQty = storageQty;
    }

    public String getMaterialPid() {

        return materialPid;
    }

    public String getMaterialCode() {
        return materialCode;
    }

    public String getMaterialDesc() {
        return materialDesc;
    }

    public int getStorageQty() {
        return storageQty;
    }

    public int getAssemblyQty() {
        return assemblyQty;
    }

    public String getRemark() {
        return remark;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public List<String> getMaterialPic() {
        return materialPic;
    }
}
