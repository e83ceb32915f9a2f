package com.talvotec.module.detailhandle;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import com.talvotec.JobTest;

import org.robolectric.shadows.ShadowDialog;

/** Finds and taps what a screen shows, as a user would by reading it. */
final class Views {

    private Views() {
    }

    /** Lays the screen out (so that list rows exist) and returns the view showing this text, or null. */
    static View find(Activity a, String text) {
        return find(a.getWindow(), text);
    }

    /** The view of the latest dialog showing this text, or null. */
    static View inDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? null : find(d.getWindow(), text);
    }

    /** Lays the screen out as on a 1080 x 1920 display, so that lists and pagers make their rows. */
    static void layout(Activity a) {
        layout(a.getWindow());
    }

    private static void layout(Window w) {
        View root = w.getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static View find(Window w, String text) {
        layout(w);
        return JobTest.findShownText(w.getDecorView(), text);
    }

    /** Taps the text, or the row holding it when the row takes the tap. */
    static void tap(Activity a, String text) {
        tap(find(a, text), text);
    }

    /** Taps the text in the latest dialog. */
    static void tapInDialog(String text) {
        tap(inDialog(text), text);
    }

    private static void tap(View v, String text) {
        if (v == null) {
            throw new AssertionError("nothing shows " + text);
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }
}
