/*
 * Declares the requests a work-order detail screen makes of its presenter. Each request is keyed
 * by a work id: fetch the detail, submit handling data, set an order time, or set a sign time.
 */
package com.talvotec.module.detail.presenter;

import com.talvotec.module.detail.body.OrderTimeBody;
import com.talvotec.module.detail.body.SigntimeBody;
import com.talvotec.module.detail.body.WorkHandleBody;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface WorkDetailPresenter {
    void getDetail(String workId, String userId, String roleId);

    void workOrderInfoSubmit(String workId, WorkHandleBody body);

    void getOrderTime(String workId, OrderTimeBody body);

    void getSignTime(String workId,SigntimeBody body);
}
