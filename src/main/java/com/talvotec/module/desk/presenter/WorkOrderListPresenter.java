/*
 * Declares the presenter call that loads a work order list.
 */
package com.talvotec.module.desk.presenter;

import com.talvotec.module.desk.body.WorkSheetBody;

public interface WorkOrderListPresenter {
    void getList(String url,WorkSheetBody bodyBean);
}
