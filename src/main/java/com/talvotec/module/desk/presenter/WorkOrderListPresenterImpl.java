/*
 * Loads the work order list for a WorkOrderListView. getList asks mDataManager for the list with
 * the given URL and body, and a subscriber routes the reply to the view. A reply whose flag is
 * "true" delivers its values and total count through viewFinish. A reply with any other flag, or
 * an error in the stream, reaches onFailure; the first case is wrapped in a Throwable that carries
 * the server message. The subscription is kept in mCompositeSubscription from BasePresenter.
 */
package com.talvotec.module.desk.presenter;

import android.content.Context;

import com.talvotec.base.BasePresenter;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.module.desk.body.WorkOrderBean;
import com.talvotec.module.desk.body.WorkSheetBody;
import com.talvotec.module.desk.view.WorkOrderListView;

import java.util.List;

import rx.Subscriber;

public class WorkOrderListPresenterImpl extends BasePresenter<WorkOrderListView> implements WorkOrderListPresenter {
    private Context context;
    /**
     * This is the view passed to the constructor, and every callback below reports to this
     * reference.
     */
    private WorkOrderListView workOrderListView;


    public WorkOrderListPresenterImpl(Context context, WorkOrderListView workOrderListView) {
        this.context = context;
        this.workOrderListView = workOrderListView;
    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    @Override
    public void getList(String url,WorkSheetBody bodyBean) {
        // Adding the subscription to the composite keeps it with the presenter's other
        // subscriptions, so it can be unsubscribed together with them.
        mCompositeSubscription
                .add(mDataManager.getList(url,bodyBean)
                        .subscribe(
                                new Subscriber<UnilifeTotalResult<List<WorkOrderBean>>>() {
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Any error in the stream reaches the view unchanged.
                                        workOrderListView.onFailure(e);
                                    }

                                    @Override
                                    public void onNext(UnilifeTotalResult<List<WorkOrderBean>> tUnilifeTotalResult) {

                                        // Only a flag equal to "true" reaches viewFinish; any other
                                        // flag, null included, is reported through onFailure with
                                        // the server message.
                                        if ("true".equals(tUnilifeTotalResult.getFlag())) {
                                            workOrderListView.viewFinish(tUnilifeTotalResult.getValues(),tUnilifeTotalResult.getTotalCount());
                                        } else {
                                            workOrderListView.onFailure(new Throwable(tUnilifeTotalResult.getMsg()));
                                        }
                                    }
                                }
                        )
                );
    }

}
