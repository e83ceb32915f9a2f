/*
 * Presenter contract that binds to a view of type V and later releases it.
 */
package com.talvotec.base;

public interface IBasePresenter<V extends IBaseView> {

    void attachView(V view);

    void detachView();
}
