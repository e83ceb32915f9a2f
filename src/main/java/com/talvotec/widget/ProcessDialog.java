/*
 * Builds a small dialog in code with a progress spinner beside a message TextView; setTitle is
 * redirected to that TextView, and showDialog sets the cancel behaviour before showing.
 */
package com.talvotec.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A waiting dialog: a spinner and a message (set with setTitle).
 */
public class ProcessDialog extends Dialog {

    private final TextView messageView;

    public ProcessDialog(Context context) {
        super(context);
        // The window feature must be requested before setContentView adds content, and with the
        // title bar removed, messageView is the only place the text appears.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);
        root.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setTextSize(15);
        messageView.setTextColor(Color.DKGRAY);
        messageView.setPadding(padding, 0, 0, 0);
        root.addView(messageView);
        setContentView(root);
    }

    /**
     * Callers set the waiting message with the usual setTitle call, which lands in messageView.
     */
    @Override
    public void setTitle(CharSequence title) {
        messageView.setText(title);
    }

    /**
     * Shows the dialog; cancelable lets back and a touch outside close it.
     */
    public void showDialog(boolean cancelable) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        show();
    }
}
