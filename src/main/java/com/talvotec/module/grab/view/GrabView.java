/*
 * View callbacks for a successful grab of one order and for a refreshed list of orders.
 */
package com.talvotec.module.grab.view;

import com.talvotec.base.IBaseView;
import com.talvotec.module.grab.body.GrabOrderBean;

import java.util.List;

public interface GrabView extends IBaseView {
    void viewGrabSingle(GrabOrderBean grabBean);

    void updataListOrderInfo(List<GrabOrderBean> grabOrderInfo);
}
