/*
 * Resets a forgotten password in two steps. requestToGetCode sends the phone number to ask for a
 * verification code and starts the button's countdown once the server confirms. requestToChagePass
 * then validates the form and posts the account name, new password and code. Both requests run on
 * the io scheduler, deliver their results on the main thread, and show a cancelable loading dialog
 * that every outcome dismisses. A successful reset shows a toast and closes the screen one second
 * later.
 */
package com.talvotec.module.main;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.module.main.bean.CertificationCodeBean;
import com.talvotec.module.main.bean.ForgetPassBody;
import com.talvotec.module.main.bean.ForgetSubmitBody;
import com.talvotec.utils.ShowToast;
import com.talvotec.widget.CountDownButton;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForgetPassActivity extends TitleBarActivity {

    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.et_new_pass)
    EditText etNewPass;
    @BindView(R.id.et_again_pass)
    EditText etAgainPass;
    @BindView(R.id.et_new_phone)
    EditText etNewPhone;
    @BindView(R.id.et_user_verify_code)
    EditText etUserVerifyCode;
    @BindView(R.id.count_down_button)
    CountDownButton countDownButton;
    @BindView(R.id.et_count)
    EditText etCount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pass);
        ButterKnife.bind(this);
        setTitleBarText(getResources().getString(R.string.work_forget_pass));
    }

    @OnClick({R.id.count_down_button,R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.count_down_button:
                requestToGetCode();
                break;
            case R.id.tv_submit:
                requestToChagePass();
                break;
        }

    }

    private void requestToGetCode() {
        // The phone number is trimmed, so input made only of spaces is rejected before any request
        // is made.
        if (TextUtils.isEmpty(etNewPhone.getText().toString().trim())) {
            ShowToast.show(getResources().getString(R.string.phone_is_empty));
            return;
        }
        showCancelableLoading(getResources().getString(R.string.requsting));
        ForgetPassBody forgetPassBody = new ForgetPassBody();
        forgetPassBody.setMobile(etNewPhone.getText().toString().trim());
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.BASE_LOGIN_URL)
                .sendMessage(forgetPassBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DataTotalResult<CertificationCodeBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error only hides the loading dialog; the countdown does not
                        // start, so the user can ask again.
                        dismissLoading();
                    }

                    @Override
                    public void onNext(DataTotalResult<CertificationCodeBean> dataTotalResult) {
                        dismissLoading();
                        if ("true".equals(dataTotalResult.getSuccess())) {
                            ShowToast.show(getResources().getString(R.string.send_message_success));
                            // The countdown starts only after the server reports success.
                            countDownButton.countDown();
                        } else {
                            ShowToast.show(dataTotalResult.getError());

                        }
                    }
                });
    }

    private void requestToChagePass() {
        // These checks do not trim, so a field holding only spaces passes. The phone field is
        // required here even though only the account, new password and code go into the request
        // body.
        if (TextUtils.isEmpty(etCount.getText())
                || TextUtils.isEmpty(etNewPass.getText())
                || TextUtils.isEmpty(etAgainPass.getText())
                || TextUtils.isEmpty(etNewPhone.getText())
                || TextUtils.isEmpty(etUserVerifyCode.getText())) {
            ShowToast.show(getResources().getString(R.string.info_not_complete));
            return;
        } else if (!TextUtils.equals(etNewPass.getText(), etAgainPass.getText())) {
            ShowToast.show(getResources().getString(R.string.pass_not_like));
            return;
        }
        showCancelableLoading(getResources().getString(R.string.requsting));
        ForgetSubmitBody forgetSubmitBody = new ForgetSubmitBody();
        forgetSubmitBody.setLoginName(etCount.getText().toString());
        forgetSubmitBody.setNewPassword(etNewPass.getText().toString());
        forgetSubmitBody.setContent(etUserVerifyCode.getText().toString());
        RetrofitFactory.getInstance()
                .getCustomHaierAPiSession(HttpConstant.BASE_LOGIN_URL, mContext)
                .forgetPass(forgetSubmitBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DataTotalResult<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                    }

                    @Override
                    public void onNext(DataTotalResult<Object> statusDataTotalResult) {
                        dismissLoading();
                        if ("true".equals(statusDataTotalResult.getSuccess())) {
                            // Waits 1000 ms on the main thread before the toast and finish().
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ShowToast.show(getResources().getString(R.string.pass_update));
                                    finish();
                                }
                            }, 1000);
                        } else {
                            ShowToast.show(statusDataTotalResult.getError());

                        }
                    }
                });
    }
}
