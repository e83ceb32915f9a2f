/*
 * Shows the engineer's quick-pay account and whether its authorisation holds, with one button
 * whose action follows that state. showState fills the texts and rebinds the button; after a token
 * check the presenter answers through loadFinish or loadFaile, which close the loading view and
 * redraw. The activity is both the presenter's context and its view, attached in onCreate and
 * detached in onDestroy.
 */
package com.talvotec.module.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.module.login.body.EnginnerBean;
import com.talvotec.module.pay.presnseter.QuickRegisterPresenterImpl;
import com.talvotec.module.pay.view.QuickRegisterView;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.SpUtils;

/**
 * The engineer's quick-pay (快捷通) account. Extra "type": 2 when the saved token was just found
 * valid (the account is shown as authorised and can be checked again), 1 when there is no token or
 * it failed (the account is not bound, or must be bound again through QuickCountRegisterActivity).
 */
public class QuickCountActivity extends TitleBarActivity implements QuickRegisterView {

    private TextView accountText;
    private TextView stateText;
    private Button actionButton;
    private QuickRegisterPresenterImpl quickRegisterPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_quick_count);
        setTitleBarText("快捷通账户");
        accountText = (TextView) findViewById(R.id.quick_count_account);
        stateText = (TextView) findViewById(R.id.quick_count_state);
        actionButton = (Button) findViewById(R.id.quick_count_action);
        quickRegisterPresenter = new QuickRegisterPresenterImpl(this, this);
        quickRegisterPresenter.attachView(this);
        // A missing extra counts as 1, the unauthorised state.
        showState(getIntent().getIntExtra("type", 1) == 2);
    }

    private void showState(boolean authorised) {
        // The account is read again on every call, so the text follows the stored value.
        String account = SpUtils.getKjtAccount();
        accountText.setText("快捷通账户：" + (TextUtils.isEmpty(account) ? "未绑定" : account));
        if (authorised) {
            stateText.setText("已授权");
            actionButton.setText("校验授权");
            // setOnClickListener replaces the earlier listener, so only the current state's action
            // runs.
            actionButton.setOnClickListener(v -> {
                showCancelableLoading("正在校验");
                quickRegisterPresenter.quickCheckToken(HttpConstant.URL_KJT, SpUtils.getKjtToken());
            });
        } else {
            stateText.setText(TextUtils.isEmpty(account) ? "未绑定快捷通账户" : "授权已失效,请重新绑定");
            actionButton.setText("去绑定");
            actionButton.setOnClickListener(v -> {
                // Without stored engineer data the registration screen is not opened.
                EnginnerBean user = SpUtils.getUserInfo();
                if (user == null) {
                    ShowToast.show("未获取到服务兵信息");
                    return;
                }
                Intent intent = new Intent(this, QuickCountRegisterActivity.class);
                intent.putExtra("name", user.getHsicrm_name());
                intent.putExtra("card", user.getHsicrm_idnumber());
                startActivity(intent);
                // The screen closes after starting registration, so back does not return to it.
                finish();
            });
        }
    }

    @Override
    public void loadFinish() {
        dismissLoading();
        ShowToast.show("授权有效");
        // A valid token redraws the authorised view with its check button.
        showState(true);
    }

    @Override
    public void loadFaile() {
        dismissLoading();
        // A failed check shows 去绑定; the state text depends on whether an account is stored.
        showState(false);
    }

    @Override
    public void registerSuccess() {
        dismissLoading();
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Only the loading view is closed; the state shown stays as it was.
        dismissLoading();
    }

    @Override
    protected void onDestroy() {
        quickRegisterPresenter.detachView();
        super.onDestroy();
    }
}
