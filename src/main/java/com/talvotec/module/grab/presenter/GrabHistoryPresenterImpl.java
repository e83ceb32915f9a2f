/*
 * Fetches a user's grab history and passes it to the view. presenterGetGrabHistory subscribes to
 * the data manager inherited from BasePresenter. Its subscriber forwards the list to the
 * GrabHistoryView given to the constructor only when the response flag is the string "true" and
 * the values are non-null. Errors are only logged, so the view receives no callback on failure.
 */
package com.talvotec.module.grab.presenter;

import android.content.Context;

import com.talvotec.base.BasePresenter;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.module.grab.body.GrabHistoryBean;
import com.talvotec.module.grab.view.GrabHistoryView;
import com.talvotec.utils.L;

import java.util.List;

import rx.Subscriber;

public class GrabHistoryPresenterImpl extends BasePresenter<GrabHistoryView> implements GrabHistoryPresenter {
    private Context context;
    /**
     * Held in this class's own field, and the subscriber's onNext reports to this instance.
     */
    private GrabHistoryView view;

    public GrabHistoryPresenterImpl(Context context, GrabHistoryView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    @Override
    public void presenterGetGrabHistory(String userId) {

        // Added to the inherited composite, so the request can be unsubscribed together with the
        // presenter's other subscriptions.
        mCompositeSubscription.add(mDataManager.getGrabHistoryList(userId)
                .subscribe(new Subscriber<UnilifeTotalResult<List<GrabHistoryBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        L.d(e.toString());
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<List<GrabHistoryBean>> result) {
                        L.d("ok onNext");
                        // A flag other than "true", including null, or a null list leaves the view
                        // untouched.
                        if ("true".equals(result.getFlag())) {
                            if (result.getValues() != null)
                                view.getGrabHistoryData(result.getValues());
                        }
                    }
                }));
    }
}
