/*
 * Lets the logged-in user change their password after confirming an SMS code. onCreate shows the
 * stored mobile number in tvCount. The count-down button sends that number to the login server to
 * request a code, and the countdown starts only once the server reports success. Submit checks
 * that all four inputs are filled and that the two new entries match, then sends the login name,
 * old and new password and the code to the update server, closing the screen on success. Both
 * requests return on the main thread and dismiss the cancelable loader first.
 */
package com.talvotec.module.my;

import android.os.Bundle;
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
import com.talvotec.module.main.bean.ChangePassBody;
import com.talvotec.module.main.bean.ForgetPassBody;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.SpUtils;
import com.talvotec.widget.CountDownButton;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangePassActivity extends TitleBarActivity {

    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.et_old_pass)
    EditText etOldPass;
    @BindView(R.id.et_new_pass)
    EditText etNewPass;
    @BindView(R.id.et_again_pass)
    EditText etAgainPass;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.count_down_button)
    CountDownButton countDownButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pass);
        ButterKnife.bind(this);
        setTitleBarText(getResources().getString(R.string.my_change_pass));

        // The mobile number comes from the saved user profile; requestToGetCode later reads it
        // back from this view rather than from storage.
        tvCount.setText(SpUtils.getUserInfo().getHsicrm_mobilephone());
    }

    @OnClick({R.id.count_down_button, R.id.tv_submit})
    public void onViewClicked(View view) {
        // One handler serves both clickable views, which are told apart by id; any other id falls
        // through and does nothing.
        switch (view.getId()) {
            case R.id.count_down_button:
                requestToGetCode();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }


    /**
     * 获取验证码
     */
    private void requestToGetCode() {
        showCancelableLoading(getResources().getString(R.string.requsting));
        ForgetPassBody body = new ForgetPassBody();
        // Trimmed so that stray spaces around the displayed number are not sent.
        body.setMobile(tvCount.getText().toString().trim());
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.BASE_LOGIN_URL)
                .sendMessage(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DataTotalResult<CertificationCodeBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed code request only closes the loader; no message is shown and
                        // the countdown does not start, so the user can tap again.
                        dismissLoading();
                    }

                    @Override
                    public void onNext(DataTotalResult<CertificationCodeBean> dataTotalResult) {
                        dismissLoading();
                        if ("true".equals(dataTotalResult.getSuccess())) {
                            ShowToast.show(getResources().getString(R.string.send_message_success));
                            // The countdown starts only after the server confirms the send.
                            countDownButton.countDown();
                        } else {
                            ShowToast.show(dataTotalResult.getError());
                        }
                    }
                });
    }

    private void submit() {
        // TextUtils.isEmpty treats null and zero length as empty, but a field holding only spaces
        // passes this check.
        if (TextUtils.isEmpty(etNewPass.getText()) || TextUtils.isEmpty(etAgainPass.getText())
                || TextUtils.isEmpty(etOldPass.getText()) || TextUtils.isEmpty(etVerifyCode.getText())) {
            ShowToast.show(getResources().getString(R.string.info_not_complete));
            return;
        }
        // Compares the untrimmed texts character by character, so trailing spaces in only one
        // field make the two entries differ.
        if (!TextUtils.equals(etNewPass.getText(), etAgainPass.getText())) {
            ShowToast.show(getResources().getString(R.string.pass_not_like));
            return;
        }

        showCancelableLoading(getResources().getString(R.string.requsting));
        ChangePassBody body = new ChangePassBody();
        // The login name is the stored employee number; the new password is trimmed, while the old
        // password and the code are sent as typed.
        body.setLoginName(SpUtils.getEnployeeNumber());
        body.setNewPassword(etNewPass.getText().toString().trim());
        body.setPassword(etOldPass.getText().toString());
        body.setContent(etVerifyCode.getText().toString());
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_UPDATE)
                .changePass(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DataTotalResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        ShowToast.show("密码修改失败");
                    }

                    @Override
                    public void onNext(DataTotalResult<String> dataTotalResult) {
                        dismissLoading();
                        if ("true".equals(dataTotalResult.getSuccess())) {
                            ShowToast.show("密码修改成功");
                            // Closes the screen only on a success flag of "true"; otherwise the
                            // server's error text is shown and the inputs stay for another
                            // attempt.
                            finish();
                        } else {
                            ShowToast.show(dataTotalResult.getError());
                        }
                    }
                });
    }
}
