package com.talvotec.module.detailhandle.body;

/**
 * Position of one row of the expandable relation list: view type 0 is a group header, 1 a log
 * row; groupItemIndex is the record, subItemIndex the log entry within it.
 */
public class ItemStatus {
    private int viewType;
    private int groupItemIndex;
    private int subItemIndex;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getGroupItemIndex() {
        return groupItemIndex;
    }

    public void setGroupItemIndex(int groupItemIndex) {
        this.groupItemIndex = groupItemIndex;
    }

    public int getSubItemIndex() {
        return subItemIndex;
    }

    public void setSubItemIndex(int subItemIndex) {
        this.subItemIndex = subItemIndex;
    }
}
