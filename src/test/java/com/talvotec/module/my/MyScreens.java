package com.talvotec.module.my;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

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

    /** Logs in as the seeded engineer and opens the personal centre tab. */
    protected static MyActivity openMy() {
        login("HR10001", "talvo123");
        return Robolectric.buildActivity(MyActivity.class).setup().get();
    }

    /** Logs in, opens the personal centre, taps the row and opens the screen it starts. */
    protected static <T extends Activity> T openFromMy(int rowId, Class<T> screen) {
        return tapAndOpen(openMy(), rowId, screen);
    }

    /** The wheels of the picker shown last, in their order on screen. */
    protected static List<WheelView> wheels() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return new ArrayList<>();
        }
        return viewsOfType(dialog.getWindow().getDecorView(), WheelView.class);
    }

    /** The visible texts of the dialog shown last, one a line ("" when none shows). */
    protected static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : "";
    }

    /** Taps the text (a button) with this label in the dialog shown last. */
    protected static void clickInDialog(String label) {
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /** Turns the date wheels of the picker shown last to this day and confirms it. */
    protected static void pickDay(Calendar day, int firstYear) {
        List<WheelView> w = wheels();
        w.get(0).setCurrentItem(day.get(Calendar.YEAR) - firstYear);
        w.get(1).setCurrentItem(day.get(Calendar.MONTH));
        w.get(2).setCurrentItem(day.get(Calendar.DAY_OF_MONTH) - 1);
        confirmPicker();
    }

    /** Taps a pie drawn in the middle of its view, at this angle (degrees clockwise from 3 o'clock). */
    protected static void tapPie(View pie, float degrees) {
        double r = Math.min(pie.getWidth(), pie.getHeight()) * 0.15;
        tapAt(pie, (float) (pie.getWidth() / 2.0 + r * Math.cos(Math.toRadians(degrees))),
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
