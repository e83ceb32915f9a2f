package com.talvotec.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.talvotec.module.grab.GrabMessageEvent;
import com.talvotec.utils.L;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives the pushed messages (ACTION, the message JSON in EXTRA_MESSAGE) and posts them on the
 * EventBus: {"t":"grab","wId":"<work order id>","d":"<district code>","st":<push time ms>} as a
 * GrabMessageEvent for the grab list (st is the arrival time when the message has none), and
 * {"t":"pay",...} as a PayMessageEvent for the payment screens. Other messages are ignored.
 */
public class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION = "com.talvotec.action.PUSH_MESSAGE";
    public static final String EXTRA_MESSAGE = "message";
    public static final String TYPE_GRAB = "grab";
    public static final String TYPE_PAY = "pay";

    @Override
    public void onReceive(Context context, Intent intent) {
        String message = intent.getStringExtra(EXTRA_MESSAGE);
        L.d("push message: " + message);
        if (TextUtils.isEmpty(message)) {
            return;
        }
        GrabMessageEvent event;
        try {
            event = new Gson().fromJson(message, GrabMessageEvent.class);
        } catch (RuntimeException e) {
            L.e("push message unreadable: " + e);
            return;
        }
        if (event == null) {
            return;
        }
        if (TYPE_GRAB.equals(event.getT()) && !TextUtils.isEmpty(event.getWId())) {
            if (event.getSt() == 0) {
                event.setSt(System.currentTimeMillis());
            }
            EventBus.getDefault().post(event);
        } else if (TYPE_PAY.equals(event.getT())) {
            EventBus.getDefault().post(new PayMessageEvent());
        }
    }
}
