/*
 * Week-view calendar event that also carries a work order, an index and a checked flag that the
 * list adapter uses for its selection highlight.
 */
package com.talvotec.module.calendar.body;

import com.alamkanak.weekview.WeekViewEvent;
import com.talvotec.module.desk.body.WorkOrderBean;

public class OrderBean extends WeekViewEvent {

    private int index;
    private WorkOrderBean bean;
    /**
     * Public so the adapter can read it directly; starts unchecked.
     */
    public boolean isChecked = false;

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public WorkOrderBean getBean() {
        return bean;
    }

    public void setBean(WorkOrderBean bean) {
        this.bean = bean;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
