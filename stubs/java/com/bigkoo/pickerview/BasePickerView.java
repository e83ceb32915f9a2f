/* Stand-in for Android-PickerView 3 (com.bigkoo.pickerview): the picker dialog: a bar with cancel, title and submit over a row of wheels. Clicking the submit view (tag "submit") hands the choice to the listener. Not the vendor's code. */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;

public abstract class BasePickerView {
    public static final String TAG_SUBMIT = "submit";
    public static final String TAG_CANCEL = "cancel";

    protected final Context context;
    private final Dialog dialog;
    private final LinearLayout wheels;
    private View clickView;

    /** Settings the builders share; null or 0 means the default. */
    static class Style {
        String cancelText = "取消";
        String submitText = "确定";
        String titleText = "";
        int contentSize = 18;
        int titleSize = 18;
        boolean outSideCancelable = true;
        boolean cyclic;
        int submitColor = Color.rgb(0x05, 0x7d, 0xff);
        int cancelColor = Color.rgb(0x05, 0x7d, 0xff);
        int titleBgColor = Color.rgb(0xf5, 0xf5, 0xf5);
        int bgColor = Color.WHITE;
        int dividerColor = Color.LTGRAY;
    }

    protected final Style style;

    BasePickerView(Context context, Style style) {
        this.context = context;
        this.style = style;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(style.titleBgColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText(style.cancelText, style.cancelColor, style.titleSize - 2);
        cancel.setTag(TAG_CANCEL);
        cancel.setOnClickListener(v -> dismiss());
        TextView title = barText(style.titleText, Color.BLACK, style.titleSize);
        title.setGravity(Gravity.CENTER);
        TextView submit = barText(style.submitText, style.submitColor, style.titleSize - 2);
        submit.setTag(TAG_SUBMIT);
        submit.setOnClickListener(v -> {
            onSubmit(clickView);
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setBackgroundColor(style.bgColor);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The window gets no slide animation here, while the library's picker slides up from the
        // bottom when shown and back down when dismissed.
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(style.outSideCancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView barText(String text, int color, int sp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /** Adds a wheel to the row; wheels share the width equally. */
    protected WheelView addWheel(String label) {
        WheelView wheel = new WheelView(context);
        wheel.setTextSize(style.contentSize);
        wheel.setCyclic(style.cyclic);
        wheel.setDividerColor(style.dividerColor);
        wheel.setLabel(label);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    protected void setWheelShown(WheelView wheel, boolean shown) {
        wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /** Called when the submit view is clicked, with the view given to show(View) or null. */
    protected abstract void onSubmit(View clickView);

    public void show() {
        show(null);
    }

    /** The view given here is handed back to the listener when the choice is submitted. */
    public void show(View clickView) {
        this.clickView = clickView;
        dialog.show();
    }

    /**
     * This closes the dialog at once; the library first plays its exit animation and removes the
     * picker only when that ends.
     */
    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
