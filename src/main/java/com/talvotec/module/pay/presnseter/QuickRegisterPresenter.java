/*
 * Declares the three actions of the quick-register screen, each taking the target url.
 * QuickRegisterPresenterImpl reports their outcome to QuickRegisterView.
 */
package com.talvotec.module.pay.presnseter;

import com.talvotec.module.pay.body.QuickRegisterBody;
import com.talvotec.module.pay.body.UpdateCountBody;

public interface QuickRegisterPresenter {
    void quickCountRegister(String url,QuickRegisterBody quickRegisterBody);
    void updateEnginnerCount(String url,UpdateCountBody updateCountBody);
    void quickCheckToken(String url,String token);
}
