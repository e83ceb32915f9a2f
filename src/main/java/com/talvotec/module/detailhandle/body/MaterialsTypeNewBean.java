package com.talvotec.module.detailhandle.body;

/**
 * One category of the materials picker: its name (type), how many of its materials are chosen
 * (number) and the list position of its first material (groupFirstIndex).
 */
public class MaterialsTypeNewBean {
    public String type;
    public int number;
    private int groupFirstIndex;

    public String getType() {
        return type;
    }

    public int getGroupFirstIndex() {
        return groupFirstIndex;
    }

    public void setGroupFirstIndex(int groupFirstIndex) {
        this.groupFirstIndex = groupFirstIndex;
    }
}
