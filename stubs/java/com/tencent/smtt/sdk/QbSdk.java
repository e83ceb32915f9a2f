/* Stand-in for the Tencent X5 web SDK (com.tencent.smtt.sdk): no X5 core exists here, so start-up reports that the system WebView is used. Not the vendor's code. */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class QbSdk {

    public interface PreInitCallback {
        void onViewInitFinished(boolean x5Loaded);

        void onCoreInitFinished();
    }

    public static void setDownloadWithoutWifi(boolean allowed) {
    }

    /** Answers on the main looper: the core is done and the X5 view is not loaded. */
    public static void initX5Environment(Context context, final PreInitCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCoreInitFinished();
                callback.onViewInitFinished(false);
            }
        });
    }
}
