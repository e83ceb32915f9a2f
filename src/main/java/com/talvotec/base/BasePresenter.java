package com.talvotec.base;

import com.talvotec.data.net.data.DataManager;

import rx.subscriptions.CompositeSubscription;

/**
 * Base of the presenters: holds the shared DataManager and the subscriptions of the requests, and
 * keeps the attached view until detachView, which also cancels the pending requests.
 */
public abstract class BasePresenter<V extends IBaseView> implements IBasePresenter<V> {
    protected DataManager mDataManager = DataManager.getInstance();
    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    protected V mView;

    @Override
    public void attachView(V view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
        mCompositeSubscription.clear();
    }

    public abstract void loadData(boolean pullToRefresh);
}
