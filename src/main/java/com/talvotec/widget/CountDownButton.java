/*
 * Runs one CountDownTimer at a time for the button. The timer ticks each second to update the
 * label and re-enables the button when it finishes. It is cancelled on a new countDown and on
 * detach.
 */
package com.talvotec.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The "get verification code" button: countDown() disables it for 60 seconds showing the seconds
 * left ("59s"), then enables it again as "重新获取".
 */
public class CountDownButton extends Button {

    private static final long TOTAL_MS = 60 * 1000;

    private CountDownTimer timer;

    public CountDownButton(Context context) {
        this(context, null);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void countDown() {
        // Stops a running countdown first so two timers never write the label at once.
        if (timer != null) {
            timer.cancel();
        }
        setEnabled(false);
        timer = new CountDownTimer(TOTAL_MS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down, so 59,999 ms left shows "59s".
                setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                setEnabled(true);
                setText("重新获取");
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer so it no longer updates a view that has left the window.
        if (timer != null) {
            timer.cancel();
        }
        super.onDetachedFromWindow();
    }
}
