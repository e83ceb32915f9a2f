/*
 * Returns each of the three order requests as an Observable built from the API that
 * RetrofitFactory gives for the base URL passed in. The body is passed on unchanged and no
 * scheduler is applied, so the subscriber picks the threads. One shared instance is made lazily by
 * getInstance.
 */
package com.talvotec.module.workorder.model;

import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.workorder.body.AddOrderBean;
import com.talvotec.module.workorder.body.AddOrderBody;
import com.talvotec.module.workorder.body.FirstOrderBean;
import com.talvotec.module.workorder.body.FirstOrderBody;
import com.talvotec.module.workorder.body.SecondOrderBody;

import rx.Observable;

/**
 * Creating work orders; the first argument of each call is the base URL.
 */
public class WorkOrderModelImpl {
    public static WorkOrderModelImpl instance;

    /**
     * Lazy creation: the first call builds the instance, and later calls return it.
     */
    public static WorkOrderModelImpl getInstance() {
        if (instance == null) {
            synchronized (WorkOrderModelImpl.class) {
                instance = new WorkOrderModelImpl();
            }
        }
        return instance;
    }

    public Observable<UnilifeTotalResult<AddOrderBean>> addWorkOrder(String url, AddOrderBody body) {
        // The API is fetched on every call, so each request can target a different base URL.
        return RetrofitFactory.getInstance().getCustomHaierAPi(url).addWorkOrder(body);
    }

    public Observable<UnilifeTotalResult<FirstOrderBean>> firstWorkOrder(String url, FirstOrderBody body) {
        return RetrofitFactory.getInstance().getCustomHaierAPi(url).firstWorkOrder(body);
    }

    public Observable<UnilifeTotalResult<String>> secondWorkOrder(String url, SecondOrderBody body) {
        return RetrofitFactory.getInstance().getCustomHaierAPi(url).secondWorkOrder(body);
    }
}
