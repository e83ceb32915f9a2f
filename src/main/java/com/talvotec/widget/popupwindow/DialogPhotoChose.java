/*
 * Shows a full-width bottom sheet only as tall as its content, offering four actions. Cancel
 * closes it, while capture, gallery and documents each call the matching OnPhotoChoseClickListener
 * method. Those three do not dismiss the dialog, so closing it after a choice is left to the
 * listener or caller, and with no listener set they do nothing. Construction builds the whole
 * dialog in order: window setup, then layout inflation, then button wiring.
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

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvotec.R;

public class DialogPhotoChose extends Dialog {

    private Context context;
    private OnPhotoChoseClickListener onPhotoChoseClickListener;

    /**
     * Leaves the listener null, so only cancel responds until setOnPhotoChoseClickListener is
     * called.
     */
    public DialogPhotoChose(@NonNull Context context) {
        this(context, null);
    }

    public DialogPhotoChose(@NonNull Context context, OnPhotoChoseClickListener onPhotoChoseClickListener) {
        super(context);
        this.context = context;
        setOnPhotoChoseClickListener(onPhotoChoseClickListener);
        init();
    }

    private void init() {
        // Window features are requested before setContentView, which Android requires.
        // findViewById in initContentView then works because the content is already set.
        initWindow();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_photo, null);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        initContentView(view);
    }

    private void initContentView(View view) {
        TextView cancel = (TextView) findViewById(R.id.tv_cancel);
        TextView capture = (TextView) findViewById(R.id.tv_capture);
        TextView gallery = (TextView) findViewById(R.id.tv_gallery);
        TextView documents = (TextView) findViewById(R.id.tv_documents);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Cancel is the only button that closes this dialog.
                dismiss();
            }
        });
        capture.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The listener is read at click time, so one set after construction is used, and
                // the dialog stays open after this call.
                if (onPhotoChoseClickListener != null) {
                    onPhotoChoseClickListener.clickCapture();
                }
            }
        });
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (onPhotoChoseClickListener != null) {
                    onPhotoChoseClickListener.clickGallery();
                }
            }
        });
        documents.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (onPhotoChoseClickListener != null) {
                    onPhotoChoseClickListener.clickDocuments();
                }
            }
        });
    }

    private void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Hides the status bar while the sheet is visible.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        WindowManager.LayoutParams params = window.getAttributes();

        context.getResources().getDisplayMetrics();

        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Unlike the two dialogs sized to half of TalvotecApplication.screenHeight, this one takes
        // only the height its layout needs.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        // 设置window动画
        window.setWindowAnimations(R.style.DialogIosInOut);
    }

    /**
     * May be called at any time, since each click handler checks the listener for null when
     * tapped.
     */
    public void setOnPhotoChoseClickListener(OnPhotoChoseClickListener onPhotoChoseClickListener) {
        this.onPhotoChoseClickListener = onPhotoChoseClickListener;
    }

    /**
     * Each method maps to one button and is called with no arguments, once per tap.
     */
    public interface OnPhotoChoseClickListener {
        void clickCapture();

        void clickGallery();

        void clickDocuments();
    }
}
