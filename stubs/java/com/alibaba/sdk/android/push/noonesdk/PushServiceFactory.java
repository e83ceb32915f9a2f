/* Stand-in for the Alibaba cloud push SDK (com.alibaba.sdk.android.push.noonesdk): a local push service whose registration succeeds with a device id made from the app and device. Not the vendor's code. */
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.nio.charset.Charset;
import java.util.UUID;

public class PushServiceFactory {

    /**
     * Every call succeeds here and onFailed is never called, unlike the SDK, whose calls can fail.
     */
    private static final CloudPushService SERVICE = new CloudPushService() {
        @Override
        public void register(Context context, final CommonCallback callback) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            final String deviceId = UUID.nameUUIDFromBytes((context.getPackageName() + ":" + androidId)
                    .getBytes(Charset.forName("UTF-8"))).toString().replace("-", "");
            if (callback == null) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(deviceId);
                }
            });
        }

        @Override
        public void turnOffPushChannel(CommonCallback callback) {
            answer(callback, "push channel off");
        }

        @Override
        public void unbindAccount(CommonCallback callback) {
            answer(callback, "account unbound");
        }

        private void answer(final CommonCallback callback, final String response) {
            if (callback == null) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(response);
                }
            });
        }
    };

    /**
     * An empty body in this stub, whereas the SDK's init sets up its push service.
     */
    public static void init(Context context) {
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
