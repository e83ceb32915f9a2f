package com.talvotec.module.workorder.view;

import com.talvotec.base.IBaseView;
import com.talvotec.module.workorder.body.AddOrderBean;
import com.talvotec.module.workorder.body.FirstOrderBean;

/**
 * Callbacks of the join-up order screens: each request ends in its success or fail callback, a
 * network error in onFailure.
 */
public interface WorkOrderView extends IBaseView {

    void firstWorkOrderSuccess(FirstOrderBean firstOrderBean);

    void firstWorkOrderFail(String result);

    void secondWorkOrderSuccess(String bean);

    void secondWorkOrderFail(String result);

    void addWorkOrderSuccess(AddOrderBean bean);

    void addWorkOrderFail(String result);
}
