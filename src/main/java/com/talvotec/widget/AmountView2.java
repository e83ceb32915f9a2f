/*
 * Builds a horizontal stepper in code as three text views: a "-" button, the value field and a "+"
 * button. Both buttons go through setAmount, which clamps the value and redraws the text.
 * getAmount reads the last clamped value.
 */
package com.talvotec.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A stepper for the length of a service visit in minutes: "-" and "+" change it by 30 between 30
 * and 480 minutes; it starts at 60. The middle shows the value, e.g. "90分钟".
 */
public class AmountView2 extends LinearLayout {

    private static final int STEP = 30;
    private static final int MIN = 30;
    private static final int MAX = 480;

    /**
     * Starts at 60 and changes only by STEP through setAmount, so it stays a multiple of 30 within
     * MIN..MAX.
     */
    private int amount = 60;
    private final TextView amountText;

    public AmountView2(Context context) {
        this(context, null);
    }

    public AmountView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView minus = button(context, "-");
        amountText = new TextView(context);
        amountText.setGravity(Gravity.CENTER);
        amountText.setTextColor(Color.BLACK);
        amountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        TextView plus = button(context, "+");
        // 36dp converted to pixels; the value field gets twice this width. At density 2 that is
        // 72px per button and 144px for the value.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());
        addView(minus, new LayoutParams(width, LayoutParams.WRAP_CONTENT));
        addView(amountText, new LayoutParams(width * 2, LayoutParams.WRAP_CONTENT));
        addView(plus, new LayoutParams(width, LayoutParams.WRAP_CONTENT));
        minus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setAmount(amount - STEP);
            }
        });
        plus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setAmount(amount + STEP);
            }
        });
        // Without this call the value field would stay blank until the first click instead of
        // showing "60分钟".
        showAmount();
    }

    private TextView button(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.parseColor("#FF1E88E5"));
        return view;
    }

    private void setAmount(int value) {
        // Clamps to MIN..MAX. At 480, "+" asks for 510 and stays at 480. At 30, "-" asks for 0 and
        // stays at 30.
        amount = Math.max(MIN, Math.min(MAX, value));
        showAmount();
    }

    private void showAmount() {
        amountText.setText(amount + "分钟");
    }

    /**
     * The chosen length in minutes.
     */
    public int getAmount() {
        return amount;
    }
}
