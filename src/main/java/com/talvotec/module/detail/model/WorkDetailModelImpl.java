/*
 * Thin wrapper that builds one request per call on the API that RetrofitFactory returns for the
 * given base URL. Each method returns the Observable unchanged, so callers choose threads and
 * handle errors. Only workOrderInfoSubmit and getSignTime add an authorization argument, built
 * from the token stored in SpUtils at call time.
 */
package com.talvotec.module.detail.model;

import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.detail.body.OrderTimeBody;
import com.talvotec.module.detail.body.SigntimeBody;
import com.talvotec.module.detail.body.WorkDetailBean;
import com.talvotec.module.detail.body.WorkHandleBody;
import com.talvotec.utils.SpUtils;

import rx.Observable;

/**
 * Work order detail, submit, appointment time and sign-in; the first argument of each call is the
 * base URL. Submit and sign-in carry the engineer's token as the other callers of those calls do.
 */
public class WorkDetailModelImpl {
    /**
     * Shared instance, null until the first getInstance call.
     */
    public static WorkDetailModelImpl instance;

    /**
     * Returns the shared instance, creating it on the first call.
     */
    public static WorkDetailModelImpl getInstance() {
        if (instance == null) {
            synchronized (WorkDetailModelImpl.class) {
                instance = new WorkDetailModelImpl();
            }
        }
        return instance;
    }

    /**
     * Sends only the order id and region code; no token is added.
     */
    public Observable<UnilifeTotalResult<WorkDetailBean>> getDetail(String url, String workorderid, String regioncode) {
        return RetrofitFactory.getInstance().getCustomHaierAPi(url).getDetail(workorderid, regioncode);
    }

    public Observable<UnilifeTotalResult<String>> workOrderInfoSubmit(String url, WorkHandleBody body) {
        // The token is read on every call, so a token saved after login is used without rebuilding
        // anything.
        return RetrofitFactory.getInstance().getCustomHaierAPi(url).workOrderInfoSubmit(body, "Bearer " + SpUtils.getToken());
    }

    public Observable<UnilifeTotalResult<String>> getOrderTime(String url, OrderTimeBody body) {
        // Unlike submit and sign-in, this call carries no token.
        return RetrofitFactory.getInstance().getCustomHaierAPi(url).getOrderTime(body);
    }

    public Observable<UnilifeTotalResult<String>> getSignTime(String url, SigntimeBody body) {
        return RetrofitFactory.getInstance().getCustomHaierAPi(url).getSignTime(body, "Bearer " + SpUtils.getToken());
    }
}
