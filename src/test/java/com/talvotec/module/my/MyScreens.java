package com.talvotec.module.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.BasePickerView;
import com.bigkoo.pickerview.lib.WheelView;
import com.talvotec.JobTest;
import com.talvotec.R;
import com.talvotec.module.main.MyActivity;
import com.talvotec.widget.StarView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Helpers of the tests of the screens reached from the personal centre (我的): log in, open the
 * personal centre tab and tap its rows, follow the intents the screens start, work the pickers.
 */
public abstract class MyScreens extends JobTest {

    /**
     * Runs what the last taps left on the main looper: ButterKnife's click listeners ignore every
     * click until the re-enable that a click posts has run, and that flag outlives the test.
     */

    /** Logs in as the seeded engineer and opens the personal centre tab. */
    protected static MyActivity openMy() {
        login("HR10001", "talvo123");
        return Robolectric.buildActivity(MyActivity.class).setup().get();
    }

    /**
     * Taps a view and lets the screen run what the tap posted, as between two taps of a user
     * (ButterKnife's listeners ignore a second click until then).
     */
    protected static void click(Activity a, int viewId) {
        a.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view of a screen and opens the screen that the tap starts, with its intent. */
    protected static <T extends Activity> T tapAndOpen(Activity from, int viewId, Class<T> screen) {
        from.findViewById(viewId).performClick();
        Intent next = awaitStarted(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Logs in, opens the personal centre, taps the row and opens the screen it starts. */
    protected static <T extends Activity> T openFromMy(int rowId, Class<T> screen) {
        return tapAndOpen(openMy(), rowId, screen);
    }

    /** The wheels of the picker shown last, in their order on screen. */
    protected static List<WheelView> wheels() {
        List<WheelView> found = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), found);
        }
        return found;
    }

    /** The texts of the dialog shown last, joined by new lines ("" when none shows). */
    protected static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        StringBuilder b = new StringBuilder();
        if (dialog != null && dialog.isShowing()) {
            texts(dialog.getWindow().getDecorView(), b);
        }
        return b.toString();
    }

    /** Taps the text (a button) with this label in the dialog shown last. */
    protected static void clickInDialog(String label) {
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    private static void texts(View v, StringBuilder b) {
        if (v instanceof TextView) {
            b.append(((TextView) v).getText()).append('\n');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), b);
            }
        }
    }

    private static void collect(View v, List<WheelView> found) {
        if (v instanceof WheelView) {
            found.add((WheelView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), found);
            }
        }
    }

    /** Turns the date wheels of the picker shown last to this day and confirms it. */
    protected static void pickDay(Calendar day, int firstYear) {
        List<WheelView> w = wheels();
        w.get(0).setCurrentItem(day.get(Calendar.YEAR) - firstYear);
        w.get(1).setCurrentItem(day.get(Calendar.MONTH));
        w.get(2).setCurrentItem(day.get(Calendar.DAY_OF_MONTH) - 1);
        confirmPicker();
    }

    /** Taps the confirm button of the picker shown last. */
    protected static void confirmPicker() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.getWindow().getDecorView().findViewWithTag(BasePickerView.TAG_SUBMIT).performClick();
    }

    /** A finger tap at a point of a view (in the view's own pixels). */
    protected static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A finger put down on a view (the popups act on that and close at once). */
    protected static void press(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    /** Taps a pie drawn in the middle of its view, at this angle (degrees clockwise from 3 o'clock). */
    protected static void tapPie(View pie, float degrees) {
        double r = Math.min(pie.getWidth(), pie.getHeight()) * 0.15;
        tap(pie, (float) (pie.getWidth() / 2.0 + r * Math.cos(Math.toRadians(degrees))),
                (float) (pie.getHeight() / 2.0 + r * Math.sin(Math.toRadians(degrees))));
    }

    /** The number of filled stars of a star view. */
    protected static int stars(StarView view) {
        int filled = 0;
        for (int id : new int[]{R.id.iv_start_one, R.id.iv_start_two, R.id.iv_start_three, R.id.iv_start_four, R.id.iv_start_five}) {
            ImageView star = view.findViewById(id);
            if (shadowOf(star.getDrawable()).getCreatedFromResId() == R.mipmap.icon_star) {
                filled++;
            }
        }
        return filled;
    }

    /** Measures and lays out a view at a phone's size, as a frame would (lists make their rows then). */
    protected static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
    }

    protected static Calendar daysFromNow(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return c;
    }
}
