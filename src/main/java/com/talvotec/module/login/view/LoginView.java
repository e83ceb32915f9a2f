/*
 * Callbacks a login screen receives: a LoginBean on successful login, a message on failure, an
 * EnginnerBean through getEnginnerInfo, and a signal when logout succeeds.
 */
package com.talvotec.module.login.view;

import com.talvotec.base.IBaseView;
import com.talvotec.module.login.body.EnginnerBean;
import com.talvotec.module.login.body.LoginBean;

public interface LoginView extends IBaseView {
    void loginSuccess( LoginBean bean);
    void loginFail(String msg);
    void getEnginnerInfo(EnginnerBean bean);
    void logoutSuccess();
}
