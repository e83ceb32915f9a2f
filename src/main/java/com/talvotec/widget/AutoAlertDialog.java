/*
 * Builds its whole layout in code. A vertical white panel holds the title, a message that starts
 * hidden, and a row of two equal buttons. Callers set the title, the content and the listener,
 * then call showDialog. The click handlers read the listener field when they run, so a listener
 * set after construction still takes effect.
 */
package com.talvotec.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A confirm dialog with a title, an optional message and 取消/确定 buttons. Each button closes
 * the dialog and then tells the OnAutoClickListener.
 */
public class AutoAlertDialog extends Dialog {

    private final TextView titleView;
    private final TextView contentView;
    private OnAutoClickListener onAutoClickListener;

    public AutoAlertDialog(Context context) {
        super(context);
        // Removes the window's own title bar. Android requires this before setContentView, which
        // is called at the end of the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16dp converted to pixels, e.g. 32px at density 2. The content view uses half of it as
        // its top gap.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        contentView = new TextView(context);
        contentView.setTextSize(15);
        contentView.setTextColor(Color.DKGRAY);
        contentView.setPadding(0, padding / 2, 0, 0);
        // Stays hidden until setContent receives non-empty text.
        contentView.setVisibility(View.GONE);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setPadding(0, padding, 0, 0);
        TextView cancel = button(context, "取消", Color.GRAY);
        TextView ok = button(context, "确定", Color.parseColor("#FF1E88E5"));
        // Width 0 with weight 1 on both buttons splits the row into equal halves.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is already closed when the listener is called. With no listener set,
                // the button only closes it.
                dismiss();
                if (onAutoClickListener != null) {
                    onAutoClickListener.clickCancel();
                }
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onAutoClickListener != null) {
                    onAutoClickListener.clickOk();
                }
            }
        });

        root.addView(titleView);
        root.addView(contentView);
        root.addView(buttons);
        setContentView(root);
    }

    private static TextView button(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(16);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    /**
     * Goes to this dialog's own title view, because the window title feature was removed in the
     * constructor.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * The message under the title; hidden when empty.
     */
    public void setContent(String content) {
        contentView.setText(content);
        // TextUtils.isEmpty counts both null and "" as empty, so either one hides the message.
        contentView.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }

    public void setOnAutoClickListener(OnAutoClickListener onAutoClickListener) {
        this.onAutoClickListener = onAutoClickListener;
    }

    /**
     * Shows the dialog; cancelable lets back and a touch outside close it without a callback.
     */
    public void showDialog(boolean cancelable) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        show();
    }

    public interface OnAutoClickListener {
        void clickOk();

        void clickCancel();
    }
}
