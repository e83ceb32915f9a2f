package com.talvotec.utils;

import android.content.Context;
import android.os.Environment;
import android.os.SystemClock;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.growingio.android.sdk.collection.GrowingIO;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Push and analytics calls plus small checks shared by the screens.
 */
public class PushUtil {

    /**
     * Two clicks closer than this count as one.
     */
    private static final long MIN_CLICK_DELAY_TIME = 1000;

    private static long lastClickTime;

    /**
     * Tracks a plain analytics event.
     */
    public static void setTrack(String eventName) {
        GrowingIO.getInstance().track(eventName, new JSONObject());
    }

    /**
     * Tracks an order event with the order number, service type and product category.
     */
    public static void growingIo(String eventName, String listId, String serviceType, String productId) {
        try {
            JSONObject gio = new JSONObject();
            gio.put("listID", listId);
            gio.put("serviceTypeClck", serviceType);
            gio.put("productID", productId);
            GrowingIO.getInstance().track(eventName, gio);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tracks an event of an order with a result text.
     */
    public static void growingIo(String listId, String eventName, String result) {
        try {
            JSONObject gio = new JSONObject();
            gio.put("listID", listId);
            gio.put("result", result);
            GrowingIO.getInstance().track(eventName, gio);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tracks a file event of an order.
     */
    public static void growingIoFile(String eventName, String listId) {
        try {
            JSONObject gio = new JSONObject();
            gio.put("listID", listId);
            GrowingIO.getInstance().track(eventName, gio);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * True when this click follows the previous one within a second, so double taps act once.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        long gap = now - lastClickTime;
        boolean fast = lastClickTime != 0 && gap >= 0 && gap < MIN_CLICK_DELAY_TIME;
        lastClickTime = now;
        return fast;
    }

    /**
     * An 11-digit mainland mobile number.
     */
    public static boolean validatePhoneNumber(String phone) {
        return PhoneUtil.validatePhoneNumber(phone);
    }

    /**
     * True when text contains a digit 0-9.
     */
    public static boolean hasDigit(String text) {
        return text != null && text.matches(".*\\d.*");
    }

    /**
     * The Wi-Fi MAC address of the device ("02:00:00:00:00:00" when it cannot be read).
     */
    public static String getMac(Context context) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null) {
                    break;
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : mac) {
                    if (builder.length() > 0) {
                        builder.append(':');
                    }
                    builder.append(String.format("%02X", b & 0xff));
                }
                return builder.toString();
            }
        } catch (SocketException | NullPointerException e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    /**
     * Folder of downloaded installers: "Talvotec" on external storage.
     */
    public static String getApkPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Talvotec";
    }

    /**
     * Stops push delivery to this device (on logout).
     */
    public static void turnOffPush() {
        PushServiceFactory.getCloudPushService().turnOffPushChannel(new LogCallback("turnOffPush"));
    }

    /**
     * Detaches this device from the account and tags it was bound to (on logout).
     */
    public static void unBindTag() {
        PushServiceFactory.getCloudPushService().unbindAccount(new LogCallback("unBindTag"));
    }

    private static class LogCallback implements CommonCallback {
        private final String action;

        LogCallback(String action) {
            this.action = action;
        }

        @Override
        public void onSuccess(String response) {
            L.d(action + " success: " + response);
        }

        @Override
        public void onFailed(String errorCode, String errorMessage) {
            L.e(action + " failed: " + errorCode + " " + errorMessage);
        }
    }
}
