/*
 * Exercises the grab record page through the grab list. Each test opens the grab page of
 * WorkActivity, pushes WO-6006 (stored as WO2406006) and grabs it on the list page, then switches
 * to the history tab and refreshes it. The first test checks the listed record, the counter and
 * the detail intent a row starts. The second makes the grab fail and checks the total, success and
 * failure counters. The tall h3000dp screen lets the lists lay out their rows.
 */
package com.talvotec.module.grab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.talvotec.JobTest;
import com.talvotec.R;
import com.talvotec.module.desk.WorkActivity;
import com.talvotec.module.desk.body.WorkOrderBean;
import com.talvotec.module.detail.WorkOrderDetailActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The grab record page: the engineer's grabs, each opening its order. */
@Config(qualifiers = "h3000dp")
public class GrabHistoryFragmentTest extends JobTest {

    @Test
    public void grabbedOrderListedAndOpened() {
        WorkActivity work = GrabListFragmentTest.openGrabPage();
        GrabHistoryFragment history = GrabListFragmentTest.page(work, GrabHistoryFragment.class);
        TextView total = history.getView().findViewById(R.id.tv_all);
        // Before any grab the counter reads 总数：0, which also shows that the history page has
        // loaded.
        await("no grabs yet", () -> "总数：0".equals(total.getText().toString()));
        GrabListFragmentTest.push("WO-6006");
        await("pushed order listed", () -> GrabListFragmentTest.rows(work).getChildCount() == 1);
        GrabListFragmentTest.rows(work).getChildAt(0).findViewById(R.id.btn_grab_order).performClick();
        awaitToast("请求成功");

        // The test switches tabs and then forces a refresh so that the page loads the grab just
        // made.
        tapShown(work.findViewById(R.id.id_tab_history_ll));
        ((RefreshLayout) history.getView().findViewById(R.id.refreshLayout)).autoRefresh();
        RecyclerView rows = history.getView().findViewById(R.id.rv_grab_history);
        // One grab gives exactly one row, named after the customer of WO2406006.
        await("grab record listed", () -> rows.getChildCount() == 1);
        assertEquals("周女士", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("总数：1", total.getText().toString());

        rows.getChildAt(0).performClick();
        Intent detail = shadowOf(work).getNextStartedActivity();
        assertEquals(WorkOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the order as a serialized WorkOrderBean together with index
        // 0.
        assertEquals("WO2406006", ((WorkOrderBean) detail.getSerializableExtra("WorkOrderBean")).getHsicrm_workorderid());
        assertEquals(0, detail.getIntExtra("index", -1));
    }

    @Test
    public void lostGrabCountedAsFailed() {
        WorkActivity work = GrabListFragmentTest.openGrabPage();
        GrabHistoryFragment history = GrabListFragmentTest.page(work, GrabHistoryFragment.class);
        GrabListFragmentTest.push("WO-6006");
        await("pushed order listed", () -> GrabListFragmentTest.rows(work).getChildCount() == 1);
        // Making the order pending before the tap turns this into a lost grab. The server answers
        // 手慢了, and the record counts as failed: 总数：1, 成功：0, 失败：1.
        server.store().order("WO2406006").addProperty("state", "pending");
        GrabListFragmentTest.rows(work).getChildAt(0).findViewById(R.id.btn_grab_order).performClick();
        awaitToast("手慢了,该工单已被抢");

        tapShown(work.findViewById(R.id.id_tab_history_ll));
        ((RefreshLayout) history.getView().findViewById(R.id.refreshLayout)).autoRefresh();
        TextView total = history.getView().findViewById(R.id.tv_all);
        await("grab record counted", () -> "总数：1".equals(total.getText().toString()));
        assertEquals("成功：0", ((TextView) history.getView().findViewById(R.id.tv_yes)).getText().toString());
        assertEquals("失败：1", ((TextView) history.getView().findViewById(R.id.tv_not)).getText().toString());
    }
}
