/*
 * Supplies the work order list by passing the URL and body to the Retrofit API that
 * RetrofitFactory builds for that URL, through one shared instance.
 */
package com.talvotec.module.desk.model;

import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.desk.body.WorkOrderBean;
import com.talvotec.module.desk.body.WorkSheetBody;

import java.util.List;

import rx.Observable;

public class WorkOrderListModelImpl implements WorkOrderListModel {
    public static WorkOrderListModelImpl instance;

    /**
     * The first call that finds the field null creates the instance, and later calls return the
     * stored object.
     */
    public static WorkOrderListModelImpl getInstance() {
        if (instance == null) {
            synchronized (WorkOrderListModelImpl.class) {
                instance = new WorkOrderListModelImpl();
            }
        }
        return instance;
    }

    @Override
    public Observable<UnilifeTotalResult<List<WorkOrderBean>>> getList(String url,WorkSheetBody body) {
        return RetrofitFactory.getInstance().getCustomHaierAPi(url).getList(body);
    }
}
