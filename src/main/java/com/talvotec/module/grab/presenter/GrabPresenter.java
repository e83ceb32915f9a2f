/*
 * Contract for loading a supplier's grabbable work orders and grabbing a single order.
 */
package com.talvotec.module.grab.presenter;

import com.talvotec.module.grab.body.GrabBody;
import com.talvotec.module.grab.body.GrabGetOneBody;
import com.talvotec.module.grab.body.GrabOrderBean;

public interface GrabPresenter {
    //获取列表数据
    void getWorkOrderInfoQpd(String SupplierId, GrabGetOneBody body);

    //抢单
    void grabSingle(String userId, GrabBody grabBody,GrabOrderBean grabOrderBean);
}
