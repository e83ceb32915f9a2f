/*
 * Provides the history call by asking RetrofitFactory for the API bound to the fixed
 * GRAB_GET_HISTORY_BASE constant and passing the caller's body string through unchanged. The
 * Observable is returned unsubscribed, so the caller decides when to subscribe and handle the
 * result.
 */
package com.talvotec.module.grab.model;

import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.grab.body.GrabHistoryBean;

import java.util.List;

import rx.Observable;

public class GrabHistoryModelImpl implements GrabHistoryModel {

    public static GrabHistoryModelImpl instance;

    /**
     * Creates the instance on the first call and returns that stored instance on later calls.
     */
    public static GrabHistoryModelImpl getInstance() {
        if (instance == null) {
            synchronized (GrabHistoryModelImpl.class) {
                instance = new GrabHistoryModelImpl();
            }
        }
        return instance;
    }

    @Override
    public Observable<UnilifeTotalResult<List<GrabHistoryBean>>> getGrabHistoryList(String body) {
        // The API object is looked up from RetrofitFactory again on every call instead of being
        // kept in a field.
        return RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.GRAB_GET_HISTORY_BASE)
                .getGrabHistoryList(body);
    }

}
