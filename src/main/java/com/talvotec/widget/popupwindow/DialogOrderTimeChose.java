/*
 * Shows a bottom-sheet picker for a booking, with a wheel of 30 consecutive days starting today, a
 * wheel of half-hour slots and an AmountView2 for a quantity. The constructor stores its arguments
 * and calls init, which sets up the window, inflates the layout and then fills both wheels, so the
 * dialog is fully built once constructed. On confirm, the amount, the chosen day with its year and
 * the chosen time string go to OnClickConfirmListener.
 */
package com.talvotec.widget.popupwindow;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvotec.R;
import com.talvotec.application.TalvotecApplication;
import com.talvotec.widget.AmountView2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * des:预定时间选择
 */
public class DialogOrderTimeChose extends Dialog {

    private Context context;
    /**
     * Read when confirm is tapped, not when it is set; while it is null, confirm neither reports
     * nor closes the dialog.
     */
    private OnClickConfirmListener onClickConfirmListener;
    /**
     * Same entries as days, index for index, but with the year prefixed. The wheel shows days
     * while confirm reads this list, so both must keep the same length and order.
     */
    private List<String> datedDays = new ArrayList<>();
    private int postion = -1;
    private List<String> days = new ArrayList<>();
    private List<String> times = new ArrayList<>();

    private WheelView dayWheel;
    private WheelView timeWheel;
    private String startTime;

    public DialogOrderTimeChose(@NonNull Context context, String startTime, OnClickConfirmListener onClickConfirmListener) {
        super(context);
        this.context = context;
        this.startTime = startTime;
        setOnClickConfirmListener(onClickConfirmListener);
        init();
    }

    /**
     * Leaves the listener null, so confirm does nothing until setOnClickConfirmListener is called.
     */
    public DialogOrderTimeChose(@NonNull Context context) {
        this(context, null, null);
    }

    private void init() {
        // Must run before setContentView, because requestWindowFeature throws once content has
        // been added to the window.
        initWindow();
        View view = LayoutInflater.from(context).inflate(R.layout.bottom_dialog_time, null);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        // Runs after setContentView because its findViewById lookups search the dialog's content,
        // which exists only from then on.
        initContentView(view);
    }

    private void initContentView(View view) {
        TextView cancel = (TextView) findViewById(R.id.tv_cancel);
        TextView confirm = (TextView) findViewById(R.id.tv_confirm);
        TextView tv = (TextView) findViewById(R.id.tv_work_start_time);
        AmountView2 amountView = (AmountView2) findViewById(R.id.amount_view);
        initWheel();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (onClickConfirmListener != null) {
                    // Both wheels are non-cyclic and index straight into datedDays and times, so the
                    // date passed on is the year-prefixed form of the shown entry. The dialog
                    // closes here only when a listener is set.
                    onClickConfirmListener.click(amountView.getAmount(), datedDays.get(dayWheel.getCurrentItem()),times.get(timeWheel.getCurrentItem()));
                    dismiss();
                }
            }
        });
    }

    /**
     * 初始化轮子
     */
    private void initWheel() {
        // Starts at the current moment, so the first entry is today, and the loop moves it forward
        // one day per pass.
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < 30; i++) {
            // Calendar.MONTH counts from zero, hence the added 1. Because + runs left to right,
            // MONTH + 1 is summed as an int before 月 is appended, so MONTH 0 with DATE 7 gives
            // 1月7日.
            String day = calendar.get(Calendar.MONTH) + 1 + "月" + calendar.get(Calendar.DATE) + "日";
            days.add(day);
            datedDays.add(calendar.get(Calendar.YEAR) + "年" + day);
            // Adding by day rolls over month and year, so a 30-day run across the year end gets
            // the new year in datedDays.
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        // Runs for hours 1 to 23 with two slots each, giving 46 labels from 1:00 to 23:30 with no
        // zero padding. Slot k:00 sits at index 2k-2 and slot k:30 at index 2k-1.
        for (int i = 1; i < 24; i++) {
            times.add(i + ":00");
            times.add(i + ":30");
        }
        dayWheel = (WheelView) findViewById(R.id.wheelview01);
        timeWheel = (WheelView) findViewById(R.id.wheelview02);

        ArrayWheelAdapter adapter = new ArrayWheelAdapter(days);
        ArrayWheelAdapter adapter2 = new ArrayWheelAdapter(times);

        dayWheel.setAdapter(adapter);
        dayWheel.setCyclic(false);
        timeWheel.setAdapter(adapter2);
        timeWheel.setCyclic(false);

        dayWheel.setCurrentItem(0);
        // Uses the hour of the calendar that the day loop advanced by whole days. Hour 14 gives
        // index 14 * 2 - 1 = 27, which is 14:30, the later slot of that hour.
        timeWheel.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY) * 2 - 1);

    }

    private void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // The soft keyboard starts hidden and, if it is shown, pans the window rather than
        // resizing it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        WindowManager.LayoutParams params = window.getAttributes();

        context.getResources().getDisplayMetrics();

        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // A bottom sheet half as tall as TalvotecApplication.screenHeight.
        params.height = TalvotecApplication.screenHeight / 2;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        // 设置window动画
        window.setWindowAnimations(R.style.DialogIosInOut);
    }

    /**
     * Can replace the listener after construction, and the confirm handler uses the new one on the
     * next click.
     */
    public void setOnClickConfirmListener(OnClickConfirmListener onClickConfirmListener) {
        this.onClickConfirmListener = onClickConfirmListener;
    }

    /**
     * quality receives amountView.getAmount(), date receives an entry of datedDays, and time
     * receives an entry of times.
     */
    public interface OnClickConfirmListener {
        void click(int quality, String date, String time);
    }
}
