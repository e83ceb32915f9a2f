/*
 * Callbacks that QuickRegisterPresenterImpl fires when its requests succeed or fail.
 */
package com.talvotec.module.pay.view;

import com.talvotec.base.IBaseView;

public interface QuickRegisterView extends IBaseView{
    void registerSuccess();
    void loadFaile();
    void loadFinish();

}
