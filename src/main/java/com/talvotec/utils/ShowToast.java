/*
 * Shows short toasts from any thread. On the main thread the toast is made and shown at once; from
 * any other thread the same work is posted to the main looper.
 */
package com.talvotec.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvotec.application.TalvotecApplication;

/**
 * Short toasts from anywhere, shown through the application context on the main thread.
 */
public class ShowToast {

    public static void show(final String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            makeAndShow(msg);
        } else {
            // Toast has to be made on a thread with a Looper, so off-main callers hand the work to
            // the main looper instead of making it here.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    makeAndShow(msg);
                }
            });
        }
    }

    private static void makeAndShow(String msg) {
        Toast toast = Toast.makeText(TalvotecApplication.getContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
        // The toast is already showing; it is then passed to the GrowingIO agent as well.
        VdsAgent.showToast(toast);
    }
}
