/*
 * Applies for leave through LeaveActivity opened from the My page. fill picks a type on the wheel
 * picker, two days and a reason, and submitting posts the request to the fake server. The first
 * test reads the request back in the list tab and its detail screen. The second checks that an end
 * before the start and a day in the past are refused, and the third that today is accepted as a
 * start day. Days are counted from now and compared as yyyy-MM-dd strings.
 */
package com.talvotec.module.leave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvotec.R;
import com.talvotec.module.my.MyScreens;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class LeaveActivityTest extends MyScreens {

    private static String day(Calendar c) {
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** Fills the form: the type at this place of the list, the two days and the reason. */
    private static void fill(LeaveActivity leave, int type, Calendar begin, Calendar end) {
        tap(leave, R.id.leave_type);
        // The wheel exists only after the leave types load, so the test waits for it before
        // choosing the item at index type.
        await("the leave types", () -> wheels().size() > 0);
        wheels().get(0).setCurrentItem(type);
        confirmPicker();
        tap(leave, R.id.leave_time);
        // Each pickDay follows the tap that opens its date picker: begin goes to leave_time, then
        // end to leave_time_end.
        pickDay(begin, 1900);
        tap(leave, R.id.leave_time_end);
        pickDay(end, 1900);
        type(leave, R.id.edittext, "家中有事");
    }

    @Test
    public void engineerAppliesForLeaveAndSeesTheRequest() {
        LeaveActivity leave = openFromMy(R.id.ll_my_leave, LeaveActivity.class);
        // Type index 1 is stored with categoryId lc-2 and shown as 病假. The leave runs from three
        // to four days ahead.
        fill(leave, 1, daysFromNow(3), daysFromNow(4));
        tap(leave, R.id.submit);
        awaitToast("提交成功");
        assertTrue(leave.isFinishing());
        List<JsonObject> mine = server.store().where("leaves", l -> "lc-2".equals(l.get("categoryId").getAsString()));
        assertEquals(1, mine.size());
        assertEquals("se-HR10001", mine.get(0).get("engineerId").getAsString());

        LeaveActivity again = Robolectric.buildActivity(LeaveActivity.class).setup().get();
        tap(again, R.id.radio02);
        ListView list = again.findViewById(R.id.listview);
        // The list then holds two requests with the new one at position 1, so its row is built
        // from the adapter at index 1.
        await("the requests", () -> list.getAdapter().getCount() == 2);
        TextView when = list.getAdapter().getView(1, null, list).findViewById(R.id.tv_request_time);
        assertEquals(day(daysFromNow(3)) + " - " + day(daysFromNow(4)), when.getText().toString());
        list.getAdapter().getView(1, null, list).performClick();
        LeaveDetailActivity detail = open(again, LeaveDetailActivity.class);
        await("the request", () -> "病假".equals(((TextView) detail.findViewById(R.id.type)).getText().toString()));
        assertEquals(day(daysFromNow(3)), ((TextView) detail.findViewById(R.id.time)).getText().toString());
        // A fresh request shows the status 待审批.
        assertEquals("待审批", ((TextView) detail.findViewById(R.id.status)).getText().toString());
    }

    @Test
    public void leaveEndingBeforeItStartsOrInThePastIsRefused() {
        LeaveActivity leave = openFromMy(R.id.ll_my_leave, LeaveActivity.class);
        // A start five days ahead with an end three days ahead fails the date-order check on
        // submit.
        fill(leave, 0, daysFromNow(5), daysFromNow(3));
        tap(leave, R.id.submit);
        awaitToast("开始时间不能大于结束时间，请重新选择");

        tap(leave, R.id.leave_time);
        // Yesterday is refused as soon as it is picked and leaves the start field empty, and
        // nothing reaches liquidity/vacation/apply.
        pickDay(daysFromNow(-1), 1900);
        awaitToast("请选择正确的日期");
        assertEquals("", ((TextView) leave.findViewById(R.id.leave_time)).getText().toString());
        assertEquals(0, server.store().posted("liquidity/vacation/apply").size());
    }

    @Test
    public void leaveCanStartToday() {
        LeaveActivity leave = openFromMy(R.id.ll_my_leave, LeaveActivity.class);
        tap(leave, R.id.leave_time);
        // Today counts as a valid start, so the field takes today's date.
        pickDay(daysFromNow(0), 1900);
        assertEquals(day(daysFromNow(0)), ((TextView) leave.findViewById(R.id.leave_time)).getText().toString());
    }
}
