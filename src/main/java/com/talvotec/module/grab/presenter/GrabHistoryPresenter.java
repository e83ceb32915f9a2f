/*
 * Contract for asking the presenter to load one user's grab history.
 */
package com.talvotec.module.grab.presenter;

public interface GrabHistoryPresenter {
    //获取抢单历史
    void presenterGetGrabHistory(String userId);
}
