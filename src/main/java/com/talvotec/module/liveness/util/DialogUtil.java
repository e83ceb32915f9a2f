/*
 * Shows a one-button alert that closes the Activity passed to the constructor. The Activity is
 * held in a field until onDestory clears it.
 */
package com.talvotec.module.liveness.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 普通弹窗，带一根按钮
 */
public class DialogUtil{

    private Activity activity;

    public DialogUtil(Activity activity){
        this.activity = activity;
    }

    /**
     * 弹窗，点击确认后关闭当前页面
     */
    public void showDialog(String msg){
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(msg)
                .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        // The field is read when the button is pressed, so it must still be set at
                        // that moment.
                        activity.finish();
                    }
                })
                .setCancelable(false)
                .create();
        dialog.show();
        VdsAgent.showDialog(dialog);
    }

    public void onDestory(){
        activity = null;
    }
}
