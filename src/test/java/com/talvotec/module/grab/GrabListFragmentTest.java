/*
 * Grabs pushed orders on the grab page of WorkActivity. push sends the broadcast the push receiver
 * listens for, and the grab list shows the order as a row. Tapping its button, or having auto grab
 * on, then assigns the order to HR10001 on the fake server. The helpers page, rows, push and
 * openGrabPage are shared with GrabHistoryFragmentTest. Pushed guids such as WO-6006 correspond to
 * store orders such as WO2406006.
 */
package com.talvotec.module.grab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talvotec.JobTest;
import com.talvotec.R;
import com.talvotec.application.TalvotecApplication;
import com.talvotec.module.desk.WorkActivity;
import com.talvotec.module.desk.WorkActivityTest;
import com.talvotec.receiver.PushMessageReceiver;
import com.talvotec.utils.SpUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Grabbing orders on the grab page of the order tab: pushed orders, by hand or automatically. */
@Config(qualifiers = "h3000dp")
public class GrabListFragmentTest extends JobTest {

    static <T extends Fragment> T page(WorkActivity work, Class<T> type) {
        // Returns the first fragment of the given class that the manager holds, so only pages
        // already added can be found. Otherwise the test fails with an AssertionError naming the
        // class.
        for (Fragment f : work.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The order arrives as the push service delivers it. */
    static void push(String orderGuid) {
        // The message is JSON with type grab, the order guid, the fixed code 330106 and the
        // current time in milliseconds, sent as the PushMessageReceiver extra.
        TalvotecApplication.getContext().sendBroadcast(new Intent(PushMessageReceiver.ACTION).putExtra(PushMessageReceiver.EXTRA_MESSAGE,
                "{\"t\":\"grab\",\"wId\":\"" + orderGuid + "\",\"d\":\"330106\",\"st\":" + System.currentTimeMillis() + "}"));
    }

    static RecyclerView rows(WorkActivity work) {
        return page(work, GrabListFragment.class).getView().findViewById(R.id.rv_grab_main);
    }

    static WorkActivity openGrabPage() {
        WorkActivity work = WorkActivityTest.openWork().get();
        // Tapping the grab tab after the work screen is built is what puts GrabListFragment in
        // place for page and rows.
        tapShown(work.findViewById(R.id.id_tab_grab_ll));
        return work;
    }

    @Test
    public void pushedOrderGrabbedByHand() {
        WorkActivity work = openGrabPage();
        push("WO-6006");
        await("pushed order listed", () -> rows(work).getChildCount() == 1);
        View row = rows(work).getChildAt(0);
        assertEquals("洗衣机 维修", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());

        // A manual grab assigns the order to HR10001 and leaves it pending, and the grabbed row
        // then shows its clock.
        row.findViewById(R.id.btn_grab_order).performClick();
        awaitToast("请求成功");
        await("grabbed row shows its clock", () -> rows(work).getChildAt(0).findViewById(R.id.ll_clock_img).getVisibility() == View.VISIBLE);
        assertEquals("HR10001", server.store().order("WO2406006").get("hsicrm_employeenumber").getAsString());
        assertEquals("pending", server.store().order("WO2406006").get("state").getAsString());
    }

    @Test
    public void autoGrabTakesAPushedOrderAndTogglesAreKept() {
        WorkActivity work = openGrabPage();
        GrabListFragment grab = page(work, GrabListFragment.class);
        CheckBox auto = grab.getView().findViewById(R.id.cb_auto_grab);
        CheckBox voice = grab.getView().findViewById(R.id.cb_voice);
        // Each click toggles its box once: auto grab turns on and voice turns off. Both labels
        // change and both choices are saved in SpUtils.
        auto.performClick();
        voice.performClick();
        assertEquals("自动抢单已开启", auto.getText().toString());
        assertEquals("语音播报已关闭", voice.getText().toString());
        assertTrue(SpUtils.getAutoGrab());
        assertFalse(SpUtils.getAutoVoice());

        push("WO-6007");
        // No tap is made here; the assignee changes only because auto grab is on when WO-6007
        // arrives.
        await("order grabbed on its own", () -> "HR10001".equals(server.store().order("WO2406007").get("hsicrm_employeenumber").getAsString()));
        awaitToast("请求成功");
    }

    @Test
    public void grabRefusedWhenTheOrderIsTaken() {
        WorkActivity work = openGrabPage();
        push("WO-6006");
        await("pushed order listed", () -> rows(work).getChildCount() == 1);
        // Another engineer takes the order between the push and the tap. The grab is refused, the
        // button stays visible and HR10002 keeps the order.
        server.store().order("WO2406006").addProperty("state", "pending");
        server.store().order("WO2406006").addProperty("hsicrm_employeenumber", "HR10002");

        rows(work).getChildAt(0).findViewById(R.id.btn_grab_order).performClick();
        awaitToast("手慢了,该工单已被抢");
        assertEquals(View.VISIBLE, rows(work).getChildAt(0).findViewById(R.id.btn_grab_order).getVisibility());
        assertEquals("HR10002", server.store().order("WO2406006").get("hsicrm_employeenumber").getAsString());
    }
}
