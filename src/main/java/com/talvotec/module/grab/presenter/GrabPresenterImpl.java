/*
 * Loads grabbable work orders and submits grab requests, reporting the results to a GrabView. Both
 * methods subscribe to calls on the inherited data manager and add the subscription to the
 * inherited composite. A response flag equal to the string "true" counts as success. Network
 * errors from either call reach the view through onFailure, and so does a grab the server rejects.
 */
package com.talvotec.module.grab.presenter;

import android.content.Context;

import com.talvotec.base.BasePresenter;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.module.grab.body.GrabBody;
import com.talvotec.module.grab.body.GrabGetOneBody;
import com.talvotec.module.grab.body.GrabOrderBean;
import com.talvotec.module.grab.view.GrabView;
import com.talvotec.utils.L;

import java.util.List;

import rx.Subscriber;

public class GrabPresenterImpl extends BasePresenter<GrabView> implements GrabPresenter {
    private Context context;
    private GrabView grabView;

    public GrabPresenterImpl(Context context, GrabView grabView) {
        this.grabView = grabView;
        this.context = context;
    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    @Override
    public void grabSingle(String userId, GrabBody grabBody,GrabOrderBean grabOrderBean) {
        // grabOrderBean is not sent with the request. On success it is passed back to the view
        // unchanged, so the view gets the same order the caller supplied.
        mCompositeSubscription.add(mDataManager.grabSingle(userId, grabBody)
                .subscribe(new Subscriber<UnilifeTotalResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e.getMessage());
                        grabView.onFailure(e);
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<String> result) {
                        L.e(result.toString());
                        if ("true".equals(result.getFlag())) {
                            grabView.viewGrabSingle(grabOrderBean);
                        } else {
                            // A non-"true" flag becomes a Throwable that carries the server
                            // message, so rejected grabs and network errors go through the same
                            // view callback.
                            grabView.onFailure(new Throwable(result.getMsg()));
                        }
                    }
                }));

    }

    @Override
    public void getWorkOrderInfoQpd(String SupplierId, GrabGetOneBody body) {
        mCompositeSubscription.add(mDataManager.grabList(SupplierId, body)
                .subscribe(new Subscriber<UnilifeTotalResult<List<GrabOrderBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        grabView.onFailure(e);
                        L.e(e.getMessage());
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<List<GrabOrderBean>> result) {
                        L.e(result.getMsg());
                        if ("true".equals(result.getFlag())) {
                            // The values go to the view without a null check, and a non-"true"
                            // flag sends nothing to the view.
                            grabView.updataListOrderInfo(result.getValues());
                        }
                    }
                }));
    }
}
