/*
 * Builds a fixed on-screen keyboard entirely in code, as four horizontal rows of TextView keys
 * stacked in a vertical LinearLayout, one key per string in ROWS. Each key's click passes its own
 * string to the single registered OnKeyListener, so the view only reports presses and the listener
 * decides what each one does.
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
 * The in-app keyboard for serial numbers: digits, capital letters, a delete key and a done key.
 * It does not type by itself; KeyBoardUtil connects it to an EditText.
 */
public class KeyboardView extends LinearLayout {

    public static final String KEY_DELETE = "删除";
    public static final String KEY_DONE = "完成";

    /**
     * Each string is both the key's label and the value passed to onKey, so changing a label
     * changes what listeners receive; KEY_DELETE and KEY_DONE are recognised by equals, not by
     * position.
     */
    private static final String[][] ROWS = {
            {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0"},
            {"Q", "W", "E", "R", "T", "Y", "U", "I", "O", "P"},
            {"A", "S", "D", "F", "G", "H", "J", "K", "L"},
            {"Z", "X", "C", "V", "B", "N", "M", KEY_DELETE, KEY_DONE}
    };

    /**
     * Read at click time, not at build time, so a listener set after construction still receives
     * presses; while it is null, presses are dropped.
     */
    private OnKeyListener onKeyListener;

    public KeyboardView(Context context) {
        this(context, null);
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#FFD1D5DB"));
        int gap = dp(3);
        setPadding(gap, gap, gap, gap);
        for (String[] row : ROWS) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            line.setGravity(Gravity.CENTER);
            for (final String key : row) {
                TextView button = new TextView(context);
                button.setText(key);
                button.setGravity(Gravity.CENTER);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                boolean special = KEY_DELETE.equals(key) || KEY_DONE.equals(key);
                button.setTextColor(special ? Color.WHITE : Color.BLACK);
                button.setBackgroundColor(KEY_DONE.equals(key) ? Color.parseColor("#FF1E88E5")
                        : KEY_DELETE.equals(key) ? Color.parseColor("#FF757575") : Color.WHITE);
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onKeyListener != null) {
                            onKeyListener.onKey(key);
                        }
                    }
                });
                // Width 0 with a weight shares the row's width by weight: the last row has seven
                // keys of weight 1 and two of 1.5, totalling 10 like the ten-key top row, so its
                // letter keys match the top row's width.
                LayoutParams params = new LayoutParams(0, dp(44), special ? 1.5f : 1f);
                params.setMargins(gap, gap, gap, gap);
                line.addView(button, params);
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnKeyListener(OnKeyListener onKeyListener) {
        this.onKeyListener = onKeyListener;
    }

    /**
     * Receives the pressed key: a character, KEY_DELETE or KEY_DONE.
     */
    public interface OnKeyListener {
        void onKey(String key);
    }
}
