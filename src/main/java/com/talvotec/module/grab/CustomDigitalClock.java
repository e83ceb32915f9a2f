package com.talvotec.module.grab;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A ticking clock text. With an end time (milliseconds since the epoch) it counts down the time
 * left as "mm:ss", tells the ClockListener once when five minutes or less remain and once when the
 * time is up, then stays at "00:00". Without an end time it shows the current time "HH:mm:ss".
 * It ticks every second while attached to a window.
 */
public class CustomDigitalClock extends TextView {

    private static final long FIVE_MINUTES = 5 * 60 * 1000;

    private long endTime;
    private boolean fiveMinutesTold;
    private boolean endTold;
    private boolean ticking;
    private ClockListener clockListener;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (!ticking) {
                return;
            }
            update();
            long now = SystemClock.uptimeMillis();
            postDelayed(this, 1000 - now % 1000);
        }
    };

    public CustomDigitalClock(Context context) {
        this(context, null);
    }

    public CustomDigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        update();
    }

    /**
     * The moment the countdown reaches zero, in milliseconds since the epoch.
     */
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Starts the reminders over for the current end time and shows it at once.
     */
    public void reSet() {
        fiveMinutesTold = false;
        endTold = false;
        update();
    }

    public void setClockListener(ClockListener clockListener) {
        this.clockListener = clockListener;
    }

    private void update() {
        if (endTime <= 0) {
            setText(new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date()));
            return;
        }
        long left = endTime - System.currentTimeMillis();
        if (left <= 0) {
            setText("00:00");
            if (!endTold) {
                endTold = true;
                if (clockListener != null) {
                    clockListener.timeEnd();
                }
            }
            return;
        }
        long seconds = (left + 999) / 1000;
        setText(String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60));
        if (left <= FIVE_MINUTES && !fiveMinutesTold) {
            fiveMinutesTold = true;
            if (clockListener != null) {
                clockListener.remainFiveMinutes();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ticking = true;
        ticker.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        ticking = false;
        removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }

    public interface ClockListener {
        void remainFiveMinutes();

        void timeEnd();
    }
}
