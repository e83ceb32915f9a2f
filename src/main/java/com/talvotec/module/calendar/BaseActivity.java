package com.talvotec.module.calendar;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.talvotec.widget.ProcessDialog;

/**
 * Base of the app's screens: holds the activity as mContext and one loading dialog. The plain
 * loading dialog cannot be dismissed by the user; the cancelable one closes on back or an outside
 * touch. Only one loading dialog is shown at a time, and it is closed when the screen is destroyed.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * This activity, set at the start of onCreate.
     */
    protected Context mContext;

    private ProcessDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    public void showLoading() {
        showLoading("加载中...");
    }

    public void showLoading(String message) {
        showLoadingDialog(message, false);
    }

    public void showCancelableLoading() {
        showCancelableLoading("加载中...");
    }

    public void showCancelableLoading(String message) {
        showLoadingDialog(message, true);
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void showLoadingDialog(String message, boolean cancelable) {
        if (isFinishing()) {
            return;
        }
        dismissLoading();
        loadingDialog = new ProcessDialog(this);
        loadingDialog.setTitle(message);
        loadingDialog.showDialog(cancelable);
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        super.onDestroy();
    }
}
