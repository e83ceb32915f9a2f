package com.talvotec.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.talvotec.application.TalvotecApplication;

/**
 * The system soft keyboard.
 */
public class SoftInputUtil {

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Hides the soft keyboard that the field opened.
     */
    public static void closeKeybord(EditText editText) {
        imm(editText.getContext()).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * True while the input method is active for a view of the app.
     */
    public static boolean isKeybordActive() {
        return imm(TalvotecApplication.getContext()).isActive();
    }

    /**
     * True when the visible part of the window is clearly shorter than the screen, that is, a
     * soft keyboard covers the bottom of it.
     */
    public static boolean isSoftShowing(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        int screenHeight = decor.getRootView().getHeight();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        return screenHeight - visible.bottom > screenHeight / 4;
    }
}
