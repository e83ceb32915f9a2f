/*
 * Opens on the login form with the kept login name filled in, and checks a kept token with the
 * server before asking for a password. Both paths end in the presenter's getEnginner call with the
 * kept source id. Its answer, getEnginnerInfo, stores the profile in SpUtils, starts MainActivity
 * and finishes this screen. Failures on either path come back through loginFail or onFailure,
 * which hide the loading dialog and leave the form in place.
 */
package com.talvotec.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.google.gson.Gson;
import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.calendar.BaseActivity;
import com.talvotec.module.login.body.EnginnerBean;
import com.talvotec.module.login.body.LoginBean;
import com.talvotec.module.login.body.LoginBody;
import com.talvotec.module.login.presenter.LoginPresenterImpl;
import com.talvotec.module.login.view.LoginView;
import com.talvotec.module.main.FaceRegisterActivity;
import com.talvotec.module.main.ForgetPassActivity;
import com.talvotec.module.main.MainActivity;
import com.talvotec.utils.L;
import com.talvotec.utils.PushUtil;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.SpUtils;

import java.io.IOException;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 登录: the launcher. A kept token that the server still accepts goes straight on; otherwise the
 * engineer logs in with account and password. The session and the engineer's profile are kept in
 * SpUtils, then MainActivity opens.
 */
public class LoginActivity extends BaseActivity implements LoginView {

    private EditText etAccount;
    private EditText etPassword;
    private LoginPresenterImpl loginPresenter;
    /**
     * The token check's subscription, kept so onDestroy can cancel it; it stays null when no token
     * was kept.
     */
    private Subscription tokenCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        etAccount = findViewById(R.id.et_account);
        etPassword = findViewById(R.id.et_password);
        etAccount.setText(SpUtils.getLoginName());
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
        findViewById(R.id.tv_forget_pass).setOnClickListener(v -> startActivity(new Intent(this, ForgetPassActivity.class)));
        findViewById(R.id.tv_register).setOnClickListener(v -> startActivity(new Intent(this, FaceRegisterActivity.class)));

        loginPresenter = new LoginPresenterImpl(this, this);
        loginPresenter.attachView(this);

        // An empty or missing token skips the server check, so the form simply waits for input.
        if (!TextUtils.isEmpty(SpUtils.getToken())) {
            checkToken();
        }
    }

    /**
     * Asks the server whether the kept token is still valid; a valid one reloads the profile and
     * goes on, a refused one is dropped and the form stays.
     */
    private void checkToken() {
        // On success the dialog stays up across both requests; only getEnginnerInfo or loginFail
        // dismisses it then.
        showLoading("登录中...");
        tokenCheck = RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.BASE_LOGIN_URL)
                .checkToken(SpUtils.getToken(), SpUtils.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DataTotalResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        // On a network error the token is kept, so the next launch checks it
                        // again.
                        L.e("checkToken: " + e);
                    }

                    @Override
                    public void onNext(DataTotalResult<String> result) {
                        // success is compared as the string "true"; anything else, including null,
                        // counts as refused.
                        if ("true".equals(result.getSuccess())) {
                            loginPresenter.getEnginner(HttpConstant.URL_MASTER, SpUtils.getSourceId());
                        } else {
                            // Clearing the token makes the empty check in onCreate skip this
                            // request on later launches.
                            SpUtils.setToken("");
                            dismissLoading();
                        }
                    }
                });
    }

    private void login() {
        String account = etAccount.getText().toString().trim();
        // The account is trimmed, but the password is sent exactly as typed, spaces included.
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(account)) {
            ShowToast.show("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ShowToast.show("请输入密码");
            return;
        }
        LoginBody body = new LoginBody();
        body.setLoginName(account);
        body.setPassword(password);
        // phoneId is the value PushUtil.getMac returns for this device.
        body.setPhoneId(PushUtil.getMac(this));
        showLoading("登录中...");
        loginPresenter.login(HttpConstant.BASE_LOGIN_URL, body);
    }

    @Override
    public void loginSuccess(LoginBean bean) {
        LoginBean.SysUserBean user = bean.getSysUser();
        // The token is stored even when sysUser is null. Then only the token changes, and
        // getEnginner below reads whatever source id an earlier login kept.
        SpUtils.setToken(bean.getToken());
        if (user != null) {
            SpUtils.setId(user.getId());
            SpUtils.setSourceId(user.getSourceId());
            SpUtils.setEnployeeNumber(user.getUserCode());
            SpUtils.setLoginName(user.getLoginName());
            SpUtils.setOrgCode(user.getOrgCode());
            SpUtils.setEmployeePosition(user.getPosition());
            // Gson writes the user's fields under their Java field names, so renaming a
            // SysUserBean field changes this stored JSON.
            SpUtils.setLoginInfo(new Gson().toJson(user));
        }
        loginPresenter.getEnginner(HttpConstant.URL_MASTER, SpUtils.getSourceId());
    }

    @Override
    public void getEnginnerInfo(EnginnerBean bean) {
        // If storing the whole profile fails, the error is only printed; the single fields below
        // are still saved and navigation goes on.
        try {
            SpUtils.setUserInfo(bean);
        } catch (IOException e) {
            e.printStackTrace();
        }
        SpUtils.setEnployeeName(bean.getHsicrm_name());
        SpUtils.setRegionCode(bean.getHsicrm_regioncode());
        SpUtils.setServicestationid(bean.getHsicrm_ss_servicestationid());
        SpUtils.setServicestationName(bean.getHsicrm_servicestationame());
        SpUtils.setKjtAccount(bean.getHsicrm_quickpayaccount());
        dismissLoading();
        // finish removes the login screen, so Back from MainActivity does not return here.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void loginFail(String msg) {
        dismissLoading();
        // Covers both a refused login and a failed engineer lookup; an empty or null message falls
        // back to a generic text.
        ShowToast.show(TextUtils.isEmpty(msg) ? "登录失败" : msg);
    }

    @Override
    public void logoutSuccess() {

    }

    @Override
    public void onFailure(Throwable throwable) {
        dismissLoading();
        L.e("login: " + throwable);
        ShowToast.show("网络连接失败,请重试");
    }

    @Override
    protected void onDestroy() {
        // Cancelling the token check keeps its callbacks from touching this finished activity.
        if (tokenCheck != null) {
            tokenCheck.unsubscribe();
        }
        loginPresenter.detachView();
        super.onDestroy();
    }
}
