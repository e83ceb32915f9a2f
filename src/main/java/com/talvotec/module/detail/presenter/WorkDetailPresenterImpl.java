/*
 * Carries out the work-detail requests by calling the base presenter's data manager and turning
 * each asynchronous result into view callbacks and short toasts. Every method subscribes once and
 * adds the subscription to the inherited composite, so one unsubscribe on the composite stops them
 * together. A result counts as a success only when its flag equals the string "true". Any other
 * flag, including null, takes the failure path. Only getDetail shows a progress dialog, and both
 * of its result callbacks cancel it.
 */
package com.talvotec.module.detail.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvotec.base.BasePresenter;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.module.detail.body.OrderTimeBody;
import com.talvotec.module.detail.body.SigntimeBody;
import com.talvotec.module.detail.body.WorkDetailBean;
import com.talvotec.module.detail.body.WorkHandleBody;
import com.talvotec.module.detail.view.WorkDetailView;

import rx.Subscriber;
import rx.Subscription;

/**
 * Listens to user actions from the work detail UI, retrieves the data and updates the
 * UI as required.
 */

public class WorkDetailPresenterImpl extends BasePresenter<WorkDetailView> implements WorkDetailPresenter {
    /**
     * Kept separately from the base class's view type parameter; every result in this class is
     * delivered through this reference.
     */
    private WorkDetailView workDetailView;
    /**
     * Used to build the progress dialog and every toast, so it must be a context able to host a
     * dialog.
     */
    private Context context;
    /**
     * Holds the dialog from the most recent getDetail call; whichever callback runs cancels the
     * dialog this field refers to at that moment.
     */
    ProgressDialog progressDialog;

    public WorkDetailPresenterImpl(Context context, WorkDetailView workDetailView) {
        this.context = context;
        this.workDetailView = workDetailView;
    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    @Override
    public void getDetail(String workId, String userId, String roleId) {
        // Shown before subscribing so it covers the whole request; the empty title leaves only the
        // loading message.
        progressDialog = ProgressDialog.show(context, "", "数据加载...");
        Subscription subscription = mDataManager.getWorkDetail(workId, userId, roleId)
                .subscribe(new Subscriber<UnilifeTotalResult<WorkDetailBean>>() {
                    // Nothing is needed on completion, because the dialog is already cancelled in
                    // onNext or onError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error path dismisses the loading dialog first, mirroring onNext.
                        if (progressDialog != null) {
                            progressDialog.cancel();
                        }
                        Toast toast = Toast.makeText(context, "网络数据加载失败", Toast.LENGTH_SHORT);
                        toast.show();
                        // Reports the toast to the VdsAgent SDK after it has been shown.
                        VdsAgent.showToast(toast);
                        // Passes the original error on, so the view sees the actual cause of a
                        // transport failure.
                        workDetailView.onFailure(e);
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<WorkDetailBean> workDetailBeanUnilifeTotalResult) {
                        if (progressDialog != null) {
                            progressDialog.cancel();
                        }
                        // Comparing from the literal keeps a null flag from throwing. A flag of
                        // "false" or null simply falls into the else branch.
                        if ("true".equals(workDetailBeanUnilifeTotalResult.getFlag())) {
                            workDetailView.viewDetail(workDetailBeanUnilifeTotalResult.getValues());
                        } else {
                            // The view gets a bare Throwable with no message here; the server's
                            // message reaches the user only through the toast below.
                            workDetailView.onFailure(new Throwable());
                            Toast toast = Toast.makeText(context, workDetailBeanUnilifeTotalResult.getMsg(), Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);

                        }
                    }
                });
        // Registering with the composite lets a single unsubscribe on it stop this request along
        // with the others.
        mCompositeSubscription.add(subscription);

    }

    @Override
    public void workOrderInfoSubmit(String workId, WorkHandleBody body) {
        // No dialog is shown here; the view receives both outcomes and decides how to present
        // them.
        Subscription subscription = mDataManager.workOrderInfoSubmit(workId, body)
                .subscribe(new Subscriber<UnilifeTotalResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the error's message is forwarded, and that message can be null.
                        workDetailView.workCompleted(e.getMessage());
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<String> stringUnilifeTotalResult) {
                        // The whole result is forwarded without checking its flag, so the view
                        // must inspect the flag itself.
                        workDetailView.workComplete(stringUnilifeTotalResult);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * body is final because the anonymous subscriber reads it after the request returns.
     */
    @Override
    public void getOrderTime(String workId, final OrderTimeBody body) {
        Subscription subscription = mDataManager.getOrderTime(workId, body)
                .subscribe(new Subscriber<UnilifeTotalResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error shows a fixed failure toast only; the view is not
                        // notified.
                        Toast toast = Toast.makeText(context, "预约失败", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);

                    }

                    @Override
                    public void onNext(UnilifeTotalResult<String> stringUnilifeTotalResult) {
                        // The server's message is toasted whether or not the flag reports success.
                        Toast toast = Toast.makeText(context, stringUnilifeTotalResult.getMsg(), Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                        if ("true".equals(stringUnilifeTotalResult.getFlag())) {
                            // On success the view receives the time and duration from the request
                            // body that was sent, not values taken from the response.
                            workDetailView.setOrderTime(body.getHsicrm_servicetime(), body.getHsicrm_timeduration());
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void getSignTime(String workId, SigntimeBody body) {
        Subscription sub = mDataManager.getSignTime(workId, body)
                .subscribe(new Subscriber<UnilifeTotalResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Forwards only the error's message, which may be null.
                        workDetailView.signFailed(e.getMessage());
                    }

                    // This parameter shadows the outer request body, so inside this method body
                    // means the server result.
                    @Override
                    public void onNext(UnilifeTotalResult<String> body) {
                        // Only a flag of exactly "true" counts as signed. Otherwise the server's
                        // message is toasted and the view gets no callback.
                        if("true".equals(body.getFlag())){
                            workDetailView.signed();
                        }else{
                            Toast toast = Toast.makeText(context, body.getMsg(), Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }
                });
        mCompositeSubscription.add(sub);
    }
}
