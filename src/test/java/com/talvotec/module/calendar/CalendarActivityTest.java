/*
 * Drives booking in the week calendar. The to-book page's calendar link opens CalendarActivity. A
 * tap on tomorrow's column opens a chooser of unbooked orders, and confirming books the chosen
 * order on the fake server. A second tap on the same point then lands on the booked event and
 * opens its detail. The other test checks that an order required inside an existing booking is
 * still counted as left to arrange.
 */
package com.talvotec.module.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.TextView;

import com.alamkanak.weekview.WeekView;
import com.google.gson.JsonObject;
import com.talvotec.JobTest;
import com.talvotec.R;
import com.talvotec.module.desk.WorkActivity;
import com.talvotec.module.desk.WorkActivityTest;
import com.talvotec.module.desk.body.WorkOrderBean;
import com.talvotec.module.detail.WorkDetailActivity;
import com.talvotec.utils.TimeConflictUtil;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The week calendar, from the list of orders to book: book an order on a free slot, open a booked one. */
public class CalendarActivityTest extends JobTest {

    /**
     * Counts the adapter's items rather than the laid-out rows, and gives 0 while the page has no
     * adapter, so await can poll before loading ends.
     */
    static int listed(WorkActivity work, int page) {
        RecyclerView list = WorkActivityTest.page(work, page).findViewById(R.id.recycleview);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Draws the week (where its days and hours lie) and taps it at a point of tomorrow's column. */
    static void tapTomorrow(WeekView week) {
        week.draw(new Canvas(Bitmap.createBitmap(week.getWidth(), week.getHeight(), Bitmap.Config.ARGB_8888)));
        // A fixed point of the drawn grid, half the width and 60% down, which the tests expect to
        // fall in tomorrow's column.
        float x = week.getWidth() / 2f;
        float y = week.getHeight() * 0.6f;
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart, make a single tap, not a long press or a
        // scroll.
        week.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        week.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Moving the clock forward lets the work queued by the tap run before the test looks for a
        // dialog or a started screen.
        advance(500);
    }

    @Test
    public void orderBookedOnAFreeSlotThenOpened() {
        WorkActivity work = WorkActivityTest.openWork().get();
        // Both the to-book page (0) and the in-service page (1) must list their two orders before
        // the calendar opens.
        await("orders cached", () -> listed(work, 0) == 2 && listed(work, 1) == 2);
        tapShown(WorkActivityTest.page(work, 0).findViewById(R.id.calendar_text));
        Intent started = shadowOf(work).getNextStartedActivity();
        assertEquals(CalendarActivity.class.getName(), started.getComponent().getClassName());

        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, started).setup().get();
        TextView toArrange = calendar.findViewById(R.id.tv_num);
        // tv_num holds the count of orders left to arrange: one before booking.
        assertEquals("1", toArrange.getText().toString());
        WeekView week = calendar.findViewById(R.id.weekView);
        tapTomorrow(week);
        Dialog chose = ShadowDialog.getLatestDialog();
        assertTrue(chose.isShowing());
        RecyclerView orders = chose.findViewById(R.id.rv_work_chose_list);
        // The chooser lists one row, the order that is still unbooked.
        assertEquals(1, orders.getChildCount());
        orders.getChildAt(0).performClick();
        chose.findViewById(R.id.tv_confirm).performClick();
        awaitToast("预约成功");
        // After the success toast the count drops to 0 without reopening the screen.
        assertEquals("0", toArrange.getText().toString());
        JsonObject booked = server.store().order("WO2406010");
        assertEquals("booked", booked.get("state").getAsString());
        // day(1) is tomorrow as yyyy-MM-dd, so the stored service time must fall on the tapped
        // day.
        assertTrue(booked.get("hsicrm_servicetime").getAsString().startsWith(WorkActivityTest.day(1)));

        tapTomorrow(week);
        List<?> boxes = ReflectionHelpers.getField(week, "mEventRects");
        // mEventRects is private and read by reflection; it needs one box for each order that
        // TimeConflictUtil holds.
        assertEquals(TimeConflictUtil.getInstance().getOrdersAll().size(), boxes.size());
        Intent detail = shadowOf(calendar).getNextStartedActivity();
        assertEquals(WorkDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("WO2406010", ((WorkOrderBean) detail.getSerializableExtra("WorkOrderBean")).getHsicrm_workorderid());
        // Index 1 is the in-service page, matching the numbering in WorkActivityTest.page.
        assertEquals(1, detail.getIntExtra("index", -1));
    }

    @Test
    public void anOrderWantedWithinABookingIsLeftToArrange() {
        // Sets WO2406010's required time to today at 14:30, a time the test expects inside an
        // existing booking.
        server.store().order("WO2406010").addProperty("hsicrm_requireservicetime", WorkActivityTest.day(0) + " 14:30:00");
        WorkActivity work = WorkActivityTest.openWork().get();
        await("orders cached", () -> listed(work, 0) == 2 && listed(work, 1) == 2);
        tapShown(WorkActivityTest.page(work, 0).findViewById(R.id.calendar_text));
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, shadowOf(work).getNextStartedActivity()).setup().get();
        assertEquals("1", ((TextView) calendar.findViewById(R.id.tv_num)).getText().toString());
    }
}
