/*
 * Lets the signed-in engineer replace their phone number in two server round trips. Tapping the
 * countdown button sends the typed new number and the engineer id from SpUtils to request a
 * verification code. On success the returned code and the number it was sent to are kept in code
 * and codePhone, and the button starts counting down. Tapping submit checks the typed code and
 * number against those two fields and only then asks the server to update the number, posting
 * UserInfoChangeEvent on success. The link under the form opens CertificationActivity instead.
 */
package com.talvotec.module.my;

import android.content.Intent;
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
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.module.main.CertificationActivity;
import com.talvotec.module.main.UserInfoChangeEvent;
import com.talvotec.module.my.body.UserInfoGetVerifyCodeBody;
import com.talvotec.utils.L;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.SpUtils;
import com.talvotec.widget.CountDownButton;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <p>
 * 用户信息编辑界面
 */
public class UserPhoneEditActivity extends TitleBarActivity {
    @BindView(R.id.tv_user_old_phone)
    TextView tvUserOldPhone;          // 旧手机号
    @BindView(R.id.et_user_verify_code)
    EditText etUserVerifyCode;         // 验证码输入
    @BindView(R.id.count_down_button)
    CountDownButton countDownButton;        //  验证码倒计时
    @BindView(R.id.et_user_new_phone)
    EditText etUserNewPhone;         // 新手机号输入
    @BindView(R.id.et_user_new_phone_verify)
    EditText etUserNewPhoneVerify;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;              // 提交
    @BindView(R.id.not_get_code)
    TextView notGetCode;            // 收不到验证码？
    /**
     * Verification code returned by the last successful send; it stays empty until then, which
     * submit treats as no code having been requested.
     */
    private String code = "";
    /**
     * Compared with the new-number field at submit, so changing the number after a code was sent
     * blocks submit until a new code is fetched for it.
     */
    private String codePhone = "";          // 验证码所发往的手机号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_phone_edit);
        ButterKnife.bind(this);
        setTitleBarText(getResources().getString(R.string.my_UserPhoneEdit));
    }


    @OnClick({R.id.count_down_button, R.id.tv_submit, R.id.not_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.count_down_button:
                requestToGetCode();
                break;
            case R.id.tv_submit:
                requestToChagePhoneNumber();
                break;
            case R.id.not_get_code:
                startActivity(new Intent(UserPhoneEditActivity.this, CertificationActivity.class));
                break;
        }
    }

    private void requestToGetCode() {
        // Only an empty new number after trimming is rejected; no format check is made before the
        // request.
        if (TextUtils.isEmpty(etUserNewPhone.getText().toString().trim())) {
            ShowToast.show(getResources().getString(R.string.my_phone_null));
            return;
        }
        // The loading dialog is closed in both onNext and onError, so either outcome of the
        // request dismisses it.
        showCancelableLoading(getResources().getString(R.string.progressing));
        UserInfoGetVerifyCodeBody userInfoRegisterBody = new UserInfoGetVerifyCodeBody();
        userInfoRegisterBody.setHsicrm_se_serviceengineerid(SpUtils.getSourceId());
        userInfoRegisterBody.setHsicrm_mobilephone(etUserNewPhone.getText().toString().trim());
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // the callbacks below can touch views and fields directly.
        RetrofitFactory.getInstance().getCustomHaierAPiSession(HttpConstant.URL_MASTER, mContext).getUserPhoneVerifyCode(userInfoRegisterBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UnilifeTotalResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        dismissLoading();
                        L.e(throwable.toString());
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<String> userPhoneVerifyCodeResult) {
                        dismissLoading();
                        // The flag is compared with the string "true"; any other value, null
                        // included, falls to the else branch and shows the server message.
                        if ("true".equals(userPhoneVerifyCodeResult.getFlag())) {
                            code = userPhoneVerifyCodeResult.getValues();
                            // Read from the request body rather than the field, so edits made
                            // while the request is in flight do not change which number the code
                            // is tied to.
                            codePhone = userInfoRegisterBody.getHsicrm_mobilephone();
                            ShowToast.show(getResources().getString(R.string.my_code_succeed));
                            // The countdown starts only after a successful send; a failed send
                            // leaves the button ready to tap again.
                            countDownButton.countDown();
                        } else {
                            ShowToast.show(userPhoneVerifyCodeResult.getMsg());
                        }
                    }
                });
    }

    private void requestToChagePhoneNumber() {
        if (TextUtils.isEmpty(etUserNewPhone.getText()) || TextUtils.isEmpty(etUserVerifyCode.getText().toString().trim())) {
            ShowToast.show(getResources().getString(R.string.my_info_null));
            return;
        }
        if (TextUtils.isEmpty(etUserVerifyCode.getText().toString().trim())) {
            ShowToast.show("验证码不能为空");
            return;
        }
        // code is empty until a send succeeds, so submit stays blocked before any code has been
        // requested.
        if (TextUtils.isEmpty(code)) {
            ShowToast.show("请点击发送验证码");
            return;
        }
        // Both must match: a code fetched for one number and then submitted with a different
        // number typed in is refused, even when the code itself is right.
        if (!etUserVerifyCode.getText().toString().trim().equals(code) || !etUserNewPhone.getText().toString().trim().equals(codePhone)) {
            ShowToast.show("验证码不正确");
            return;
        }
        showCancelableLoading(getResources().getString(R.string.progressing));
        // The update sends the employee number from SpUtils, not the engineer id used when the
        // code was requested.
        RetrofitFactory.getInstance().getCustomHaierAPiSession(HttpConstant.URL_UPDATE, mContext).updatePhone(etUserNewPhone.getText().toString().trim(), SpUtils.getEnployeeNumber())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DataTotalResult<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        dismissLoading();
                        L.e(throwable.toString());
                        ShowToast.show("修改手机号失败");
                    }

                    @Override
                    public void onNext(DataTotalResult<String> userInfoEditResultTotalResult) {
                        dismissLoading();
                        // Success is read from getSuccess here, not getFlag, because this call
                        // returns a DataTotalResult rather than a UnilifeTotalResult.
                        if ("true".equals(userInfoEditResultTotalResult.getSuccess())) {
                            // Posted only on success, so listeners elsewhere learn that the user
                            // info changed.
                            EventBus.getDefault().post(new UserInfoChangeEvent());
                            ShowToast.show("修改手机号成功");
                        } else {
                            ShowToast.show(userInfoEditResultTotalResult.getError());
                        }
                    }
                });
    }
}
