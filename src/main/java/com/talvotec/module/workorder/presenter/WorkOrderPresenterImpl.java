/*
 * Each public call shows a progress dialog, subscribes to the matching request of mDataManager,
 * and adds the subscription to mCompositeSubscription from BasePresenter. A reply or an error
 * closes the dialog before any view callback runs, and an error also shows a toast. The dialog is
 * kept in one field, so the latest call's dialog is the one that gets closed.
 */
package com.talvotec.module.workorder.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.talvotec.base.BasePresenter;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.module.workorder.body.AddOrderBean;
import com.talvotec.module.workorder.body.AddOrderBody;
import com.talvotec.module.workorder.body.FirstOrderBean;
import com.talvotec.module.workorder.body.FirstOrderBody;
import com.talvotec.module.workorder.body.SecondOrderBody;
import com.talvotec.module.workorder.view.WorkOrderView;

import rx.Subscriber;
import rx.Subscription;

/**
 * Sends the join-up and extended-warranty orders through the DataManager. The first argument of
 * each call is the base URL. A reply with flag "true" goes to the view's success callback, any
 * other reply to its fail callback with the server's message, a network error to onFailure.
 */
public class WorkOrderPresenterImpl extends BasePresenter<WorkOrderView> {
    private WorkOrderView workOrderView;
    private Context context;
    private ProgressDialog progressDialog;

    /**
     * The context shows both the dialog and the toast, so it must be able to host a dialog, such
     * as an Activity.
     */
    public WorkOrderPresenterImpl(Context context, WorkOrderView workOrderView) {
        this.context = context;
        this.workOrderView = workOrderView;
    }

    /**
     * Left empty: loading is driven only by the three submit calls.
     */
    @Override
    public void loadData(boolean pullToRefresh) {

    }

    public void FirstWorkOrder(String url, FirstOrderBody body) {
        // The dialog is opened before subscribing so that it is up while the request runs.
        showProgress();
        Subscription subscription = mDataManager.firstWorkOrder(url, body)
                .subscribe(new Subscriber<UnilifeTotalResult<FirstOrderBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error of the stream goes to failed, which closes the dialog and
                        // calls onFailure; no fail callback with a message is made.
                        failed(e);
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<FirstOrderBean> result) {
                        dismissProgress();
                        // Calling equals on the literal keeps a null flag from throwing: a reply
                        // whose flag is null or "false" goes to the fail callback with getMsg().
                        if ("true".equals(result.getFlag())) {
                            workOrderView.firstWorkOrderSuccess(result.getValues());
                        } else {
                            workOrderView.firstWorkOrderFail(result.getMsg());
                        }
                    }
                });
        // Collected with the other subscriptions in the inherited composite.
        mCompositeSubscription.add(subscription);
    }

    /**
     * Same flow as FirstWorkOrder; the success payload is the reply's String values.
     */
    public void SecondWorkOrder(String url, SecondOrderBody body) {
        showProgress();
        Subscription subscription = mDataManager.secondWorkOrder(url, body)
                .subscribe(new Subscriber<UnilifeTotalResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        failed(e);
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<String> result) {
                        dismissProgress();
                        if ("true".equals(result.getFlag())) {
                            workOrderView.secondWorkOrderSuccess(result.getValues());
                        } else {
                            workOrderView.secondWorkOrderFail(result.getMsg());
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Same flow again, with an AddOrderBean passed on success.
     */
    public void AddWorkOrder(String url, AddOrderBody body) {
        showProgress();
        Subscription subscription = mDataManager.addWorkOrder(url, body)
                .subscribe(new Subscriber<UnilifeTotalResult<AddOrderBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        failed(e);
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<AddOrderBean> result) {
                        dismissProgress();
                        if ("true".equals(result.getFlag())) {
                            workOrderView.addWorkOrderSuccess(result.getValues());
                        } else {
                            workOrderView.addWorkOrderFail(result.getMsg());
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    private void showProgress() {
        // Replaces the field with a new dialog that has an empty title and a fixed message.
        progressDialog = ProgressDialog.show(context, "", "正在提交...");
    }

    private void dismissProgress() {
        // Guards the case where no dialog has been shown yet.
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    private void failed(Throwable e) {
        dismissProgress();
        // The toast text is fixed whatever the Throwable was; the view receives the Throwable
        // itself.
        Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
        workOrderView.onFailure(e);
    }
}
