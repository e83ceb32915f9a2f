/*
 * Declares the single call that turns a request body string into an Observable of grab history
 * records wrapped in UnilifeTotalResult.
 */
package com.talvotec.module.grab.model;

import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.module.grab.body.GrabHistoryBean;

import java.util.List;

import rx.Observable;

public interface GrabHistoryModel {

    /**
     * 获取抢单记录
     */
    Observable<UnilifeTotalResult<List<GrabHistoryBean>>> getGrabHistoryList(String body);

}
