/*
 * Subscribes to the model's login, engineer and logout requests through mDataManager and adds each
 * subscription to mCompositeSubscription from BasePresenter. Answers go to the loginView field
 * rather than to the attached view, so callbacks reach the object passed to the constructor.
 * Server refusals and request errors take separate routes: onNext chooses between success and
 * loginFail, while each onError ends in onFailure.
 */
package com.talvotec.module.login.presenter;

import android.content.Context;

import com.talvotec.base.BasePresenter;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.module.login.body.EnginnerBean;
import com.talvotec.module.login.body.LoginBean;
import com.talvotec.module.login.body.LoginBody;
import com.talvotec.module.login.view.LoginView;
import com.talvotec.utils.ShowToast;

import rx.Subscriber;

/**
 * Password login, the engineer profile that follows it, and logout. Each call takes the base URL
 * first and answers on the LoginView given to the constructor.
 */
public class LoginPresenterImpl extends BasePresenter<LoginView> {
    private Context context;
    private LoginView loginView;

    public LoginPresenterImpl(Context context, LoginView loginView) {
        this.context = context;
        this.loginView = loginView;
    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    /**
     * loginSuccess with the session when the server accepts the account, else loginFail with the
     * server's message.
     */
    public void login(String url, LoginBody loginBody) {
        mCompositeSubscription.add(mDataManager.login(url, loginBody).subscribe(new Subscriber<DataTotalResult<LoginBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Any error of the request lands here, so the view sees onFailure, not loginFail.
                loginView.onFailure(e);
            }

            @Override
            public void onNext(DataTotalResult<LoginBean> result) {
                // Success needs both the string "true" and non-null data. A "true" answer with no
                // data is handled as a refusal and passes on the error text, which may be null.
                if ("true".equals(result.getSuccess()) && result.getData() != null) {
                    loginView.loginSuccess(result.getData());
                } else {
                    loginView.loginFail(result.getError());
                }
            }
        }));
    }

    /**
     * getEnginnerInfo with the profile of the engineer whose source id is given, else loginFail.
     */
    public void getEnginner(String url, String userId) {
        mCompositeSubscription.add(mDataManager.getEnginner(url, userId).subscribe(new Subscriber<UnilifeTotalResult<EnginnerBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                loginView.onFailure(e);
            }

            @Override
            public void onNext(UnilifeTotalResult<EnginnerBean> result) {
                // This answer type uses flag, values and msg instead of success, data and error,
                // under the same rule: "true" and non-null values, else loginFail.
                if ("true".equals(result.getFlag()) && result.getValues() != null) {
                    loginView.getEnginnerInfo(result.getValues());
                } else {
                    loginView.loginFail(result.getMsg());
                }
            }
        }));
    }

    /**
     * Calls logoutSuccess when the server answers "true"; a refusal only shows the error text in a
     * toast and never calls the view.
     */
    public void logout(String url) {
        mCompositeSubscription.add(mDataManager.logout(url).subscribe(new Subscriber<DataTotalResult<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The toast is shown here before onFailure, ahead of the view's own handling.
                ShowToast.show("网络连接失败,请重试");
                loginView.onFailure(e);
            }

            @Override
            public void onNext(DataTotalResult<String> result) {
                if ("true".equals(result.getSuccess())) {
                    loginView.logoutSuccess();
                } else {
                    ShowToast.show("" + result.getError());
                }
            }
        }));
    }
}
