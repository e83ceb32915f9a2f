/*
 * Turns each call into a request observable from RetrofitFactory's API for the given base URL.
 * Nothing is sent until a caller subscribes, and no thread scheduling is applied here.
 */
package com.talvotec.module.login.model;

import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.login.body.EnginnerBean;
import com.talvotec.module.login.body.LoginBean;
import com.talvotec.module.login.body.LoginBody;

import rx.Observable;

/**
 * Login, engineer information and logout; the first argument of each call is the base URL.
 */
public class LoginModelImpl {
    public static LoginModelImpl instance;

    /**
     * Creates the shared instance on the first call and returns that same one afterwards.
     */
    public static LoginModelImpl getInstance() {
        if (instance == null) {
            synchronized (LoginModelImpl.class) {
                instance = new LoginModelImpl();
            }
        }
        return instance;
    }

    public Observable<DataTotalResult<LoginBean>> login(String url, LoginBody loginBody) {
        return RetrofitFactory.getInstance().getCustomHaierAPi(url).login(loginBody);
    }

    /**
     * LoginActivity passes its kept source id as userId.
     */
    public Observable<UnilifeTotalResult<EnginnerBean>> getEnginner(String url, String userId) {
        return RetrofitFactory.getInstance().getCustomHaierAPi(url).getEnginner(userId);
    }

    public Observable<DataTotalResult<String>> logout(String url) {
        return RetrofitFactory.getInstance().getCustomHaierAPi(url).logout();
    }
}
