/* Stand-in for the AMap navigation SDK (com.amap.api.navi): the activity that hosts the navigation page: its loading dialogs, closing, and the mute flag. Not the vendor's code. */
package com.amap.api.navi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class AmapRouteActivity extends Activity {

    /** Whether voice guidance is muted; the page saves and reads it. */
    public static boolean isMuteMode;

    private final Map<String, ProgressDialog> loadingDialogs = new HashMap<>();

    public void showLoadingDialog(String tag) {
        if (isFinishing() || loadingDialogs.containsKey(tag)) {
            return;
        }
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("加载中...");
        dialog.setCancelable(true);
        dialog.show();
        loadingDialogs.put(tag, dialog);
    }

    public void removeLoadingDialog(String tag) {
        ProgressDialog dialog = loadingDialogs.remove(tag);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Closes the page and hands the bundle back to the caller. */
    public void closeScr(Bundle bundle) {
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }

    @Override
    protected void onDestroy() {
        for (ProgressDialog dialog : loadingDialogs.values()) {
            dialog.dismiss();
        }
        loadingDialogs.clear();
        super.onDestroy();
    }
}
