/* Stand-in for the GrowingIO analytics SDK (com.growingio.android.sdk.autoburry): the auto-tracking hooks, each a no-op. Not the vendor's code. */
package com.growingio.android.sdk.autoburry;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.Toast;

/** Each hook runs after the real call it reports and does nothing here. */
public class VdsAgent {

    /**
     * No hook here records anything, unlike the GrowingIO SDK, where these calls feed its
     * automatic tracking of clicks, dialogs, pages and the like.
     */
    public static void onClick(Object listener, View view) {
    }

    public static void onClick(Object listener, DialogInterface dialog, int which) {
    }

    public static void lambdaOnClick(View view) {
    }

    public static void lambdaOnDialogClick(DialogInterface dialog, int which) {
    }

    public static void lambdaOnCheckedChangedCompoundButton(CompoundButton button, boolean checked) {
    }

    public static void onItemClick(Object listener, AdapterView<?> parent, View view, int position, long id) {
    }

    public static void onMenuItemClick(Object listener, MenuItem item) {
    }

    public static void handleClickResult(Boolean handled) {
    }

    public static void onSetViewVisibility(View view, int visibility) {
    }

    public static void showToast(Toast toast) {
    }

    public static void showDialog(Dialog dialog) {
    }

    public static void showAlertDialogBuilder(AlertDialog.Builder builder, AlertDialog dialog) {
    }

    public static void showAtLocation(PopupWindow window, View parent, int gravity, int x, int y) {
    }

    public static void showAsDropDown(PopupWindow window, View anchor, int xoff, int yoff) {
    }

    public static void showPopupMenu(PopupMenu menu) {
    }

    public static void onFragmentResume(Object fragment) {
    }

    public static void onFragmentPause(Object fragment) {
    }

    public static void onFragmentHiddenChanged(Object fragment, boolean hidden) {
    }

    public static void setFragmentUserVisibleHint(Object fragment, boolean isVisibleToUser) {
    }

    public static void onLocationChanged(Object listener, Object location) {
    }

    public static void onServiceStartCommand(Service service, Intent intent, int flags, int startId) {
    }

    public static void onBroadcastReceiver(BroadcastReceiver receiver, Context context, Intent intent) {
    }

    public static void loadUrl(View webView, String url) {
    }

    public static void loadDataWithBaseURL(View webView, String baseUrl, String data, String mimeType,
                                           String encoding, String historyUrl) {
    }
}
