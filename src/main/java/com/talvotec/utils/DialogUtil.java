/*
 * Holds one static progress dialog and one static alert dialog, so any screen can show or dismiss
 * the latest of each without keeping its own reference.
 */
package com.talvotec.utils;

import android.content.Context;

import com.talvotec.widget.AutoAlertDialog;
import com.talvotec.widget.ProcessDialog;

public class DialogUtil {
	public static ProcessDialog processDialog;
	public static AutoAlertDialog autoAlertDialog;

	/**
	 * 等待转圈dialog
	 *
	 */
	public static void showNetDialog(Context context, String message, boolean isCancelable) {
		// Dismisses the current spinner first; replacing the field without this would leave the
		// old dialog showing with nothing left to dismiss it.
		dissmissNetDialog();
		processDialog = new ProcessDialog(context);
		processDialog.setTitle(message);
		processDialog.showDialog(isCancelable);
	}

	/**
	 * 消失等待dialog
	 *
	 */
	public static void dissmissNetDialog() {
		if (null != processDialog) {
			processDialog.dismiss();
		}
	}

	public static void showAlertDialog(Context context, String title, String msg, boolean isCancelable, AutoAlertDialog.OnAutoClickListener otherClickListener) {
		// Unlike the spinner, an existing alert is not dismissed before the field is replaced.
		autoAlertDialog = new AutoAlertDialog(context);
		autoAlertDialog.setTitle(title);
		autoAlertDialog.setContent(msg);
		autoAlertDialog.setOnAutoClickListener(otherClickListener);
		autoAlertDialog.showDialog(isCancelable);
	}

	public static void dissmissAlertDialog() {
		if (null != autoAlertDialog) {
			autoAlertDialog.dismiss();
		}
	}
}
